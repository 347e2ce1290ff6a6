/*
 * Assigns MoreActivity2's four view fields from a view tree and clears them in unbind. The
 * one-argument constructor uses the window's decor view as the root, and each lookup throws if its
 * id is missing or has the wrong type. A second unbind call throws because the target has already
 * been cleared.
 */
package com.braderia.teacher.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderia.teacher.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreActivity2_ViewBinding implements Unbinder {
  private MoreActivity2 target;

  @UiThread
  public MoreActivity2_ViewBinding(MoreActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity2_ViewBinding(MoreActivity2 target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // bannerView is the one field looked up with the library's R id, so the layout must contain a
    // FrameLayout with that library id.
    target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.list = null;
    target.bannerView = null;
    target.smartRefreshLayout = null;
  }
}
