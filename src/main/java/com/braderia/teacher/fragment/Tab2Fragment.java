/*
 * Shows a cover-flow list of videos and an add button, with taps deferred until after a video ad.
 * Tapping an item's image stores the video in mItem, tapping add stores the view in mView, and
 * each then calls showVideoAd. fragmentAdClose plays the stored video or opens NoteActivity, then
 * clears both fields.
 */
package com.braderia.teacher.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderia.teacher.R;
import com.braderia.teacher.activty.NoteActivity;
import com.braderia.teacher.activty.SimplePlayer;
import com.braderia.teacher.ad.AdFragment;
import com.braderia.teacher.adapter.Tab2Adapter;
import com.braderia.teacher.entity.VideoModel;
import com.braderia.teacher.view.RecyclerCoverFlow;

/**
 * 视频课堂
 */
public class Tab2Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerCoverFlow list;

    private Tab2Adapter mAdapter;
    private View mView;
    private VideoModel mItem;

    @Override
    protected void init() {
        initList();
    }

    @OnClick(R.id.add)
    public void onClick(View view) {
        mView = view;
        showVideoAd();
    }

    private void initList() {
        mAdapter = new Tab2Adapter(VideoModel.getVideo());
        list.setAdapter(mAdapter);
        // Only the child view R.id.iv is registered, so the child click listener fires for the
        // image and not for a tap on the rest of the item.
        mAdapter.addChildClickViewIds(R.id.iv);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mItem = mAdapter.getItem(position);
            showVideoAd();
        });
    }

    @Override
    protected void fragmentAdClose() {
        list.post(new Runnable() {
            @Override
            public void run() {
                // Here the video choice wins over the button, the reverse of the order
                // Main1Fragment uses.
                if (mItem != null) {
                    // Plays the video using the stored item's name and url.
                    SimplePlayer.playVideo(getContext(), mItem.name, mItem.url);
                } else if (mView != null) {
                    Intent it = new Intent(getContext(), NoteActivity.class);
                    it.putExtra("pos", 0);
                    startActivity(it);
                }
                mItem = null;
                mView = null;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videolesson_ui;
    }

}
