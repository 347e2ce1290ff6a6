/*
 * Binds SubjectTestActivity's three view fields by id under a root view, and sets them back to
 * null on unbind; the one-argument constructor uses the window's decor view as the root.
 */
package com.braderia.teacher.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderia.teacher.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SubjectTestActivity_ViewBinding implements Unbinder {
  private SubjectTestActivity target;

  public SubjectTestActivity_ViewBinding(SubjectTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectTestActivity_ViewBinding(SubjectTestActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // The bannerView id comes from the pickmedialib R class, while topbar and list come from the
    // app's R class.
    target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SubjectTestActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list = null;
    target.bannerView = null;
  }
}
