/*
 * Attaches NoteShowActivity's list, top bar and add button by id from a given root, by default the
 * window's decor view, and sets them to null in unbind. A missing view, or one of another type,
 * makes the lookup throw.
 */
package com.braderia.teacher.activty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderia.teacher.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class NoteShowActivity_ViewBinding implements Unbinder {
  private NoteShowActivity target;

  @UiThread
  public NoteShowActivity_ViewBinding(NoteShowActivity target) {
    // Uses the activity's whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteShowActivity_ViewBinding(NoteShowActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", QMUIAlphaImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteShowActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.topbar = null;
    target.add = null;
  }
}
