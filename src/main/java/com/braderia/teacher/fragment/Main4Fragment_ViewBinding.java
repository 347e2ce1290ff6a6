/*
 * Binds Main4Fragment to its layout. The constructor fetches list1 and the three buttons from
 * source, assigns list1, and gives each button a debounced listener that forwards to the
 * fragment's onClick. unbind clears target, list1 and each listener once, and throws
 * IllegalStateException if it is called again.
 */
package com.braderia.teacher.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderia.teacher.R;

public class Main4Fragment_ViewBinding implements Unbinder {
  private Main4Fragment target;

  private View view2131362685;

  private View view2131362686;

  private View view2131362320;

  public Main4Fragment_ViewBinding(final Main4Fragment target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks R.id.list1 or if that view is not a RecyclerView.
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.zhishi, "method 'onClick'");
    view2131362685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ziliao, "method 'onClick'");
    view2131362686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button fields are kept only so unbind can reach the same views and remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.note, "method 'onClick'");
    view2131362320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Main4Fragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list1 = null;

    view2131362685.setOnClickListener(null);
    view2131362685 = null;
    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131362320.setOnClickListener(null);
    view2131362320 = null;
  }
}
