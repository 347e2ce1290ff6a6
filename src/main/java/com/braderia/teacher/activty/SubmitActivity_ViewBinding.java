/*
 * Finds SubmitActivity's top bar, list and banner container by id, and sends clicks on the submit
 * button to viewClick through a debouncing listener; unbind sets the fields to null and detaches
 * that listener, and may run only once.
 */
package com.braderia.teacher.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderia.teacher.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SubmitActivity_ViewBinding implements Unbinder {
  private SubmitActivity target;

  /**
   * Keeps the submit button so unbind can remove its click listener.
   */
  private View view7f080364;

  public SubmitActivity_ViewBinding(SubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitActivity_ViewBinding(final SubmitActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'viewClick'");
    view7f080364 = view;
    // The debouncing listener ignores a repeat tap that arrives before the first is handled, so
    // the result screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list = null;
    target.bannerView = null;

    // Removing the listener drops the anonymous class that captured target.
    view7f080364.setOnClickListener(null);
    view7f080364 = null;
  }
}
