/*
 * Binds SettingFragment to its layout. The constructor looks up the top bar and the notice icon as
 * fields, and attaches debounced click listeners to the icon and four other views, all forwarding
 * to viewClick. The clicked views are kept in fields so unbind can remove each listener. unbind
 * runs once: it clears target, both fragment fields and every listener, and a second call throws
 * IllegalStateException.
 */
package com.braderia.teacher.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderia.teacher.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 设置页面
 */

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View view2131362380;

  private View view2131362121;

  private View view2131362356;

  private View view2131362212;

  private View view2131361800;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // topBar is bound as a field only and gets no listener.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // The notice icon is both a field and a click source, so the view is fetched once, then cast,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    // castView throws if the view is not an ImageView, so a layout that swaps in another widget
    // type fails here at bind time.
    target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    view2131362380 = view;
    // Debounced: a second click that arrives before the first one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // feedback, policy, layoutPrivacy and about are click sources only, and their fields are kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    view2131362121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    view2131362356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    view2131362212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'viewClick'");
    view2131361800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.qib_user_notice = null;

    // Removing the listeners ends the anonymous listeners' hold on the fragment.
    view2131362380.setOnClickListener(null);
    view2131362380 = null;
    view2131362121.setOnClickListener(null);
    view2131362121 = null;
    view2131362356.setOnClickListener(null);
    view2131362356 = null;
    view2131362212.setOnClickListener(null);
    view2131362212 = null;
    view2131361800.setOnClickListener(null);
    view2131361800 = null;
  }
}
