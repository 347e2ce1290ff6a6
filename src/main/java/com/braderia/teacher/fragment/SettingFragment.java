/*
 * Routes taps to the feedback page, the two rule pages and the about page, and drives a notice
 * toggle backed by TTAdManagerHolder. init sets the toggle's icon from getNoticeState. Each tap
 * flips the icon and the stored state together through updateNotice, so the two stay matched. The
 * toggle is shown only for one build channel.
 */
package com.braderia.teacher.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderia.teacher.R;
import com.braderia.teacher.activty.AboutActivity;
import com.braderia.teacher.activty.FeedbackActivity;
import com.braderia.teacher.activty.PrivacyActivity;
import com.braderia.teacher.ad.TTAdManagerHolder;
import com.braderia.teacher.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 设置页面
 */

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected void init() {
        // The icon shows the stored state at startup, so it matches what the next tap will flip.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        // Compares the channel string resource with a fixed literal, and any other channel hides
        // the toggle with GONE so it takes no space in the layout.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.qib_user_notice, R.id.about})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback://意见反馈
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.policy:
                // policy opens the ShowUserAgreement page and layoutPrivacy opens the ShowPolicy
                // page, and the constant decides what PrivacyActivity shows.
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;
            case R.id.qib_user_notice://个性化推荐开关
                // Reads the current state and writes its opposite: true becomes false with the
                // close icon, false becomes true with the open icon, each followed by a short
                // toast.
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }
}
