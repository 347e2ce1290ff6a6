// 代替 NiceVideoPlayer (com.xiao.nicevideoplayer，无仓库提供)：用 android.media.MediaPlayer + TextureView 播放，
// 只有 SimplePlayer 用到的成员；全屏时把画面移到 Activity 的 android.R.id.content 里。
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    private final FrameLayout container;
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private TxVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private int playerType;
    private boolean prepared;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The type is stored but never read, so playback always uses MediaPlayer. The library uses
     * this value to choose between IjkPlayer and the native MediaPlayer.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) container.removeView(this.controller);
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Called on an existing player, this resumes playback. The library's start acts only from the
     * idle state and leaves resuming to restart.
     */
    public void start() {
        if (mediaPlayer != null) {
            // 暂停或播完后继续
            if (prepared) mediaPlayer.start();
            update();
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            update();
        });
        mediaPlayer.setOnCompletionListener(mp -> update());
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            Log.e("NiceVideoPlayer", "play " + url, e);
            release();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            update();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Only the view is moved here. The library also hides the action bar and turns the activity to
     * landscape.
     */
    public void enterFullScreen() {
        if (fullScreen) return;
        Context context = getContext();
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        removeView(container);
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
        update();
    }

    public void exitFullScreen() {
        if (!fullScreen) return;
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = false;
        update();
    }

    public void release() {
        exitFullScreen();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
        prepared = false;
        update();
    }

    private void update() {
        if (controller != null) controller.update();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
