/*
 * Connects Main1Fragment to its inflated layout. The constructor looks up the list and seven
 * buttons in source, assigns the list to the fragment's field, and gives each button a debounced
 * listener that forwards to the fragment's onClick. Each button is also kept in its own field so
 * unbind can later remove its listener. unbind works only once: it drops the target, nulls the
 * fragment's list, clears every listener, and throws IllegalStateException if it is called again.
 */
package com.braderia.teacher.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderia.teacher.R;

public class Main1Fragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private Main1Fragment target;

  private View view2131362269;

  private View view2131362270;

  private View view2131362271;

  private View view2131362272;

  private View view2131362273;

  private View view2131362274;

  private View view2131361884;

  public Main1Fragment_ViewBinding(final Main1Fragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no RecyclerView under R.id.list, rather than leaving the field null.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // The description string names the binding in the error that findRequiredView raises when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.menu1, "method 'onClick'");
    view2131362269 = view;
    // The debouncing listener drops any click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu2, "method 'onClick'");
    view2131362270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu3, "method 'onClick'");
    view2131362271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu4, "method 'onClick'");
    view2131362272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu5, "method 'onClick'");
    view2131362273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu6, "method 'onClick'");
    view2131362274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add button shares the menu buttons' onClick, and the fragment tells them apart by view
    // id.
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
    Main1Fragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    // Removing each listener ends the anonymous listener's hold on the fragment it captured.
    view2131362269.setOnClickListener(null);
    view2131362269 = null;
    view2131362270.setOnClickListener(null);
    view2131362270 = null;
    view2131362271.setOnClickListener(null);
    view2131362271 = null;
    view2131362272.setOnClickListener(null);
    view2131362272 = null;
    view2131362273.setOnClickListener(null);
    view2131362273 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
    view2131361884.setOnClickListener(null);
    view2131361884 = null;
  }
}
