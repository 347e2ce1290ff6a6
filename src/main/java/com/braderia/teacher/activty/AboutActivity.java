/*
 * Shows a static about screen from the about_ui layout, with a title and a back button that closes
 * the activity.
 */
package com.braderia.teacher.activty;

import butterknife.BindView;

import com.braderia.teacher.R;
import com.braderia.teacher.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    /**
     * Assigned by AboutActivity_ViewBinding from R.id.topbar.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.about_ui;
    }
}
