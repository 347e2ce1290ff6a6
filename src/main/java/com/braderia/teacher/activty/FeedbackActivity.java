/*
 * Feedback form with two text fields and a banner ad; submitting needs at least one non-blank
 * field, then shows a toast and closes the screen.
 */
package com.braderia.teacher.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderia.teacher.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;

public class FeedbackActivity extends AdActivity {
    @BindView(com.braderia.teacher.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.braderia.teacher.R.id.etContent1)
    EditText etContent1;
    @BindView(com.braderia.teacher.R.id.etContent)
    EditText etContent;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    @Override
    protected void init() {
        // The back button goes on the left with the app's own icon and reuses the topbar_right_btn
        // id.
        topBar.addLeftImageButton(com.braderia.teacher.R.mipmap.back_white_icon, com.braderia.teacher.R.id.topbar_right_btn)
                .setOnClickListener(v -> finish());
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.style_two_banner));
    }

    @Override
    protected int getContentViewId() {
        return com.braderia.teacher.R.layout.activity_feedback;
    }

    /**
     * The generated binder wires this through a debouncing listener, so quick repeat taps do not
     * each trigger it.
     */
    @OnClick(com.braderia.teacher.R.id.btnSubmit)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case com.braderia.teacher.R.id.btnSubmit:
                String qq = etContent1.getText().toString();
                String contact = etContent.getText().toString();
                // If both fields are blank after trimming, the screen stays open; for example "  "
                // and "" is rejected, while "" and "a" passes.
                if (qq.trim().isEmpty() && contact.trim().isEmpty()) {
                    Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
}
