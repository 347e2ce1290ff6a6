/*
 * Fragment base that runs AdActivity's shared rewarded-video logic and calls fragmentAdClose when
 * the ad ends or is skipped.
 */
package com.braderia.teacher.ad;

import com.braderia.teacher.base.BaseFragment;

/**
 * 带激励视频的 Fragment，视频逻辑与 AdActivity 共用
 */
public abstract class AdFragment extends BaseFragment {

    public void showVideoAd() {
        AdActivity.showVideoAd(requireActivity(), this::fragmentAdClose);
    }

    //视频关闭、加载失败或不需要看视频时回调
    protected void fragmentAdClose() {
    }
}
