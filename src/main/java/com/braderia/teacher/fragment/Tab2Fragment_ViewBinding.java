/*
 * Binds Tab2Fragment to its layout. It finds the RecyclerCoverFlow list and the add button in
 * source, assigns list, and sets a debounced listener on add that forwards to onClick. unbind
 * clears target, list and the listener once, and calling it again throws IllegalStateException.
 */
package com.braderia.teacher.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderia.teacher.R;
import com.braderia.teacher.view.RecyclerCoverFlow;

/**
 * 视频课堂
 */
public class Tab2Fragment_ViewBinding implements Unbinder {
  private Tab2Fragment target;

  private View view2131361884;

  public Tab2Fragment_ViewBinding(final Tab2Fragment target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.list is missing or is not a RecyclerCoverFlow.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerCoverFlow.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view2131361884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Tab2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    // Removing the listener ends its hold on the fragment.
    view2131361884.setOnClickListener(null);
    view2131361884 = null;
  }
}
