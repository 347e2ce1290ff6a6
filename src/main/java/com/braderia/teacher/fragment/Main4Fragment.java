/*
 * Shows a two-row, horizontally scrolling list of articles loaded from the database, plus three
 * shortcut buttons. As in Main1Fragment, every tap is deferred until after a video ad. onClick or
 * the item listener stores the choice in mView or mItem and calls showVideoAd. fragmentAdClose
 * then opens the matching screen and clears both fields, and a button choice takes precedence over
 * an item.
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
import com.braderia.teacher.activty.MoreActivity2;
import com.braderia.teacher.activty.NoteShowActivity;
import com.braderia.teacher.ad.AdFragment;
import com.braderia.teacher.adapter.Main4Adapter;
import com.braderia.teacher.entity.HomeModel;
import com.braderia.teacher.util.SQLdm;
import com.braderia.teacher.util.ThisUtils;

import java.util.List;

public class Main4Fragment extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;

    private Main4Adapter mAdapter;
    private View mView;
    private HomeModel mItem;

    @Override
    protected void init() {
        initList();
    }

    @OnClick({R.id.zhishi, R.id.ziliao, R.id.note})
    public void onClick(View view) {
        mView = view;
        showVideoAd();
    }

    private void initList() {
        // Loads the rows for the category string given here through SQLdm, then passes them
        // through ThisUtils.getList before they reach the adapter.
        List<HomeModel> models = SQLdm.queryTab4List("考点资讯");
        mAdapter = new Main4Adapter(ThisUtils.getList(models));
        // With HORIZONTAL orientation the span count of 2 sets the number of rows, and items fill
        // each column top to bottom, so 5 items take 3 columns.
        list1.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        list1.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mItem = mAdapter.getItem(position);
            showVideoAd();
        });
    }

    @Override
    protected void fragmentAdClose() {
        super.fragmentAdClose();
        // Posted so that navigation starts from the UI queue after the close callback returns.
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    // zhishi and ziliao open MoreActivity2, each with its own title, and note
                    // opens NoteShowActivity with no extras.
                    switch (mView.getId()) {
                        case R.id.zhishi:
                            MoreActivity2.start(getContext(), "考点知识");
                            break;
                        case R.id.ziliao:
                            MoreActivity2.start(getContext(), "考点资料");
                            break;
                        case R.id.note:
                            startActivity(new Intent(getContext(), NoteShowActivity.class));
                            break;
                    }
                } else if (mItem != null) {
                    // Passes 2 as the last argument, where Main1Fragment passes 1.
                    ArticleDetailActivity2.showDetail(getContext(), mItem, 2);
                }
                // Cleared on every path, so each tap leads to at most one navigation.
                mView = null;
                mItem = null;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main4;
    }
}
