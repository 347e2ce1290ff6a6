// Stand-in for the Pangle ad SDK's TTRewardVideoAd (never handed out: the stand-in serves no ad).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTRewardVideoAd {

    interface RewardAdInteractionListener {
        void onAdClose();

        void onVideoError();
    }

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);
}
