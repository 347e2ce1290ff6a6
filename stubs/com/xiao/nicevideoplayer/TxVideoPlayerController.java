// 代替 NiceVideoPlayer 的 TxVideoPlayerController (com.xiao.nicevideoplayer，无仓库提供)：
// 标题、播放/暂停和全屏按钮，用代码构建（无布局）
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {

    private NiceVideoPlayer player;
    private final TextView title;
    private final ImageView playPause;
    private final TextView fullScreen;

    public TxVideoPlayerController(Context context) {
        this(context, null);
    }

    /**
     * NiceVideoPlayer's own controller also has a seek bar, position and duration text and a
     * loading view, and none of these exist here.
     */
    public TxVideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playPause = new ImageView(context);
        playPause.setImageResource(android.R.drawable.ic_media_play);
        playPause.setOnClickListener(v -> {
            if (player.isPlaying()) player.pause();
            else player.start();
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullScreen = new TextView(context);
        fullScreen.setText("全屏");
        fullScreen.setTextColor(Color.WHITE);
        fullScreen.setPadding(pad, pad, pad, pad);
        fullScreen.setOnClickListener(v -> {
            if (player.isFullScreen()) player.exitFullScreen();
            else player.enterFullScreen();
        });
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    void update() {
        playPause.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        fullScreen.setText(player.isFullScreen() ? "退出全屏" : "全屏");
    }
}
