/*
 * A horizontal RecyclerView whose LinearSnapHelper settles the nearest item at the centre. After
 * every layout and scroll it rescales each attached child, so size falls linearly with the child's
 * distance from the view's centre, down to MIN_SCALE.
 */
package com.braderia.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊式横向列表：居中的一项原尺寸，两边的按离中心的距离缩小
 */
public class RecyclerCoverFlow extends RecyclerView {

    private static final float MIN_SCALE = 0.8f;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scaleChildren();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scaleChildren();
    }

    private void scaleChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Distance is measured in child widths and capped at 1. Math.max keeps a zero-width
            // child from causing a division by zero.
            float fraction = Math.min(1f, Math.abs(center - childCenter) / Math.max(1, child.getWidth()));
            // Example: a 200 px child centred 100 px off the middle has fraction 0.5, so its scale
            // is 1 - 0.2 * 0.5 = 0.9. A child one width or more away stays at 0.8.
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
