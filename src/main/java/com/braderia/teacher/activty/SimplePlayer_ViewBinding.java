/*
 * Attaches SimplePlayer's top bar, video player and banner container by id from a given root, by
 * default the window's decor view, and sets them to null in unbind. A missing view, or one of
 * another type, makes the lookup throw.
 */
package com.braderia.teacher.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderia.teacher.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class SimplePlayer_ViewBinding implements Unbinder {
  private SimplePlayer target;

  @UiThread
  public SimplePlayer_ViewBinding(SimplePlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimplePlayer_ViewBinding(SimplePlayer target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    // The banner id comes from the picker library's resources, matching the field's binding in
    // SimplePlayer.
    target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplePlayer target = this.target;
    // Calling unbind again after the target is cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.videoPlayer = null;
    target.bannerView = null;
  }
}
