/*
 * Binds the result screen's six view fields by id and sends clicks on the retry and continue
 * buttons to btnClick through debouncing listeners; unbind sets the fields to null, detaches both
 * listeners, and throws if called twice.
 */
package com.braderia.teacher.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderia.teacher.R;
import com.braderia.teacher.view.CircleProgress;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TestResultActivity_ViewBinding implements Unbinder {
  private TestResultActivity target;

  /**
   * Keeps the retry button so unbind can remove its listener.
   */
  private View view7f0801cc;

  /**
   * Keeps the continue button so unbind can remove its listener.
   */
  private View view7f080364;

  public TestResultActivity_ViewBinding(TestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestResultActivity_ViewBinding(final TestResultActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.circleprogress = Utils.findRequiredViewAsType(source, R.id.circleprogress, "field 'circleprogress'", CircleProgress.class);
    target.rightCount = Utils.findRequiredViewAsType(source, R.id.rightCount, "field 'rightCount'", TextView.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.totalCount, "field 'totalCount'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    // The local view is reused for each button, and each button is also stored in its own field
    // for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.retryBtn, "method 'btnClick'");
    view7f0801cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'btnClick'");
    view7f080364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, which lets btnClick tell the buttons apart by id.
        target.btnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestResultActivity target = this.target;
    // Clearing target on the first call makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list = null;
    target.circleprogress = null;
    target.rightCount = null;
    target.totalCount = null;
    target.bannerView = null;

    // Detaching both listeners releases the final target they captured.
    view7f0801cc.setOnClickListener(null);
    view7f0801cc = null;
    view7f080364.setOnClickListener(null);
    view7f080364 = null;
  }
}
