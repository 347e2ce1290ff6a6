/*
 * Plays one video under a top bar with a banner ad. playVideo packs a title and a source path into
 * the intent, and init reads them back to set the title, attach a controller to the player and
 * start playback. Leaving the screen releases the player through its manager, and the back key
 * leaves full screen before it closes the activity.
 */
package com.braderia.teacher.activty;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.braderia.teacher.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * 简单播放器
 */
public class SimplePlayer extends AdActivity {
    /**
     * The imported R is the picker library's, so app resources are named by their full package
     * here and below.
     */
    @BindView(com.braderia.teacher.R.id.video_player)
    NiceVideoPlayer videoPlayer;


    public static void playVideo(Context context,String title, String playpath) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title",title);
        intent.putExtra("url",playpath);
        context.startActivity(intent);
    }
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(com.braderia.teacher.R.id.topbar)
    QMUITopBarLayout topBar;
    @Override
    protected void init() {

        initVideoPlayer();

    }

    private void initVideoPlayer() {
        String title = getIntent().getStringExtra("title");
        String playpath = getIntent().getStringExtra("url");
        topBar.setTitle(title);
        topBar.addLeftImageButton(com.braderia.teacher.R.mipmap.back_white_icon,com.braderia.teacher.R.id.topbar_right_btn).setOnClickListener(v -> finish());

        videoPlayer.setPlayerType(222); // IjkPlayer or MediaPlayer
        videoPlayer.setUp(playpath, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();

        showSecondPageAd_TwoBanner(bannerView, findViewById(com.braderia.teacher.R.id.container));
    }

    @Override
    protected void onDestroy() {
        // Releases the player held by the shared manager before the base class tears the activity
        // down.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // While in full screen, back only restores the normal view and the activity stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }

    @Override
    protected int getContentViewId() {
        return com.braderia.teacher.R.layout.activity_simple_play;
    }

}
