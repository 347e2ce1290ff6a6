/*
 * Generated ButterKnife binder for ArticleDetailActivity2. The constructor finds the top bar, web
 * view and banner container in the source view tree and assigns them, and it fails if any view is
 * absent or has another type. unbind nulls them and may run only once.
 */
package com.braderia.teacher.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderia.teacher.R;
import com.braderia.teacher.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleDetailActivity2_ViewBinding implements Unbinder {
  private ArticleDetailActivity2 target;

  public ArticleDetailActivity2_ViewBinding(ArticleDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity2_ViewBinding(ArticleDetailActivity2 target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    // Resolved through the pickmedialib R class, matching the id in the activity's annotation.
    target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ArticleDetailActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.webView = null;
    target.bannerView = null;
  }
}
