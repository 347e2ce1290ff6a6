/*
 * Shows a single-column list of home items and seven shortcut buttons, and turns each tap into a
 * deferred action. A tap records the choice in mView or mItem and calls showVideoAd. The
 * navigation itself runs later, in fragmentAdClose, which reads both fields, opens the matching
 * screen and clears them, so each tap is used once. The list and the buttons are wired in by
 * Main1Fragment_ViewBinding before init runs.
 */
package com.braderia.teacher.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderia.teacher.R;
import com.braderia.teacher.activty.ArticleDetailActivity2;
import com.braderia.teacher.activty.NoteActivity;
import com.braderia.teacher.activty.SubjectTestActivity;
import com.braderia.teacher.ad.AdFragment;
import com.braderia.teacher.adapter.Main1Adapter;
import com.braderia.teacher.decoration.GridSpaceItemDecoration;
import com.braderia.teacher.entity.HomeModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class Main1Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;

    private Main1Adapter mAdapter;
    /**
     * Button tapped before the ad, set by onClick and read then cleared in fragmentAdClose.
     */
    private View mView;
    /**
     * List item tapped before the ad; fragmentAdClose looks at it only when mView is null.
     */
    private HomeModel mItem;

    @Override
    protected void init() {
        initList();
    }

    private void initList() {
        // The adapter's data set is the list returned by HomeModel.getHome().
        mAdapter = new Main1Adapter(HomeModel.getHome());
        // A span count of 1 puts one item in each row, giving a plain vertical list.
        list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Spacing is given in dp and converted by dp2px, so 14 dp becomes 42 px on a screen with
        // density 3.0.
        list.addItemDecoration(new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(getContext(), 14), QMUIDisplayHelper.dp2px(getContext(), 0)));
        list.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Stores the item instead of opening it, because the detail screen opens only after
            // the ad, in fragmentAdClose.
            mItem = mAdapter.getItem(position);
            showVideoAd();
        });
    }

    @Override
    protected void fragmentAdClose() {
        super.fragmentAdClose();
        // Posting moves the action onto the list's UI message queue, so it runs after the current
        // callback has returned.
        list.post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    // A button choice beats a list item: if both were set before the ad closed,
                    // only the button's screen opens and the item is dropped.
                    switch (mView.getId()) {
                        case R.id.menu1:
                            // Each of the six menu buttons maps to a fixed test type from 1 to 6
                            // with its own title.
                            SubjectTestActivity.startTest(getActivity(), 1, "新手特训");
                            break;
                        case R.id.menu2:
                            SubjectTestActivity.startTest(getActivity(), 2, "每日演练");
                            break;
                        case R.id.menu3:
                            SubjectTestActivity.startTest(getActivity(), 3, "快速练习");
                            break;
                        case R.id.menu4:
                            SubjectTestActivity.startTest(getActivity(), 4, "高频题库");
                            break;
                        case R.id.menu5:
                            SubjectTestActivity.startTest(getActivity(), 5, "冲刺密卷");
                            break;
                        case R.id.menu6:
                            SubjectTestActivity.startTest(getActivity(), 6, "错题练习");
                            break;
                        // The add button opens NoteActivity with the extra pos set to 0.
                        case R.id.add:
                            Intent it = new Intent(getContext(), NoteActivity.class);
                            it.putExtra("pos", 0);
                            startActivity(it);
                            break;
                    }
                } else if (mItem != null) {
                    ArticleDetailActivity2.showDetail(getContext(), mItem, 1);
                }
                // Both fields are cleared whatever the outcome, so a later ad close with no new
                // tap opens nothing.
                mView = null;
                mItem = null;
            }
        });
    }

    @OnClick({R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5, R.id.menu6, R.id.add})
    public void onClick(View view) {
        mView = view;
        showVideoAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main1;
    }
}
