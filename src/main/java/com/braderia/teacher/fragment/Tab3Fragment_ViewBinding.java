/*
 * Binds Tab3Fragment to its inflated layout. It looks up tab1, tab2 and list by id, casts them and
 * stores them in the fragment's fields. Clicks on tab1, tab2, make and add are all routed to the
 * fragment's single onClick, which switches on the view id. unbind undoes every step, and it may
 * be called only once.
 */
package com.braderia.teacher.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderia.teacher.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public class Tab3Fragment_ViewBinding implements Unbinder {
  private Tab3Fragment target;

  /**
   * These views are kept so unbind can remove their listeners. make and add have no field in the
   * fragment, so these references are the only handles to them.
   */
  private View tab1View;

  private View tab2View;

  private View makeView;

  private View addView;

  public Tab3Fragment_ViewBinding(final Tab3Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onClick'");
    target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", QMUIAlphaTextView.class);
    tab1View = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onClick, so one tap
    // cannot start the ad twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onClick'");
    target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", QMUIAlphaTextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is only assigned to a field. It gets no click listener here, because item taps go
    // through the adapter.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.make, "method 'onClick'");
    makeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Tab3Fragment target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.list = null;

    // Listeners are detached so the views no longer call back into the fragment.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    makeView.setOnClickListener(null);
    makeView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
