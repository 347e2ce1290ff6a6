// Stand-in for com.gcssloop.widget.PagerGridLayoutManager (pager-layoutmanager, not served): one item a page
// (the app only uses 1 row x 1 column), the layout handed on to androidx LinearLayoutManager.
package com.gcssloop.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends LinearLayoutManager {
    private PageListener pageListener;
    private int pageSize = -1;
    private int pageIndex = -1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    /**
     * rows and columns are not used here, unlike the library, which lays out a rows-by-columns
     * grid on each page.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        super(null, orientation, false);
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    // PagerGridSnapHelper 每次只翻一页
    public void setAllowContinuousScroll(boolean allowContinuousScroll) {
    }

    public void scrollToPage(int pageIndex) {
        scrollToPosition(pageIndex);
        selectPage(pageIndex);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (!state.isPreLayout() && state.getItemCount() != pageSize) {
            pageSize = state.getItemCount();
            if (pageListener != null) pageListener.onPageSizeChanged(pageSize);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) selectPage(findFirstCompletelyVisibleItemPosition());
    }

    private void selectPage(int index) {
        if (index != RecyclerView.NO_POSITION && index != pageIndex) {
            pageIndex = index;
            if (pageListener != null) pageListener.onPageSelect(index);
        }
    }
}
