/*
 * Base activity that gates rewarded video ads and loads banner ads through TTAdSdk. Video requests
 * from activities and from AdFragment share the static showVideoAd, and with it static state:
 * lastWatchVideo and AdDelay enforce a minimum gap between videos, and onlyOneVideo drops a second
 * request while one is in flight. Each path that ends a request resets onlyOneVideo and runs the
 * caller's onClose. Banners load only when the SDK is already initialized, and the container is
 * hidden on any failure.
 */
package com.braderia.teacher.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.braderia.teacher.base.BaseActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

/**
 * 带广告的页面：激励视频、二级页 banner
 */
public abstract class AdActivity extends BaseActivity {

    //上次看完激励视频的时间
    public static long lastWatchVideo = 0;
    //true：可以请求视频；请求中为 false，防止重复请求
    public static boolean onlyOneVideo = true;
    //两次激励视频的最小间隔(毫秒)
    public static int AdDelay = 0;

    public void showVideoAd() {
        // Passes adCloseCallBack as the continuation, so subclasses override that hook to carry on
        // after the ad.
        showVideoAd(this, this::adCloseCallBack);
    }

    //视频关闭、加载失败或不需要看视频时回调
    protected void adCloseCallBack() {
    }

    /**
     * Activity 与 AdFragment 共用：看激励视频，结束后执行 onClose
     */
    static void showVideoAd(Activity activity, Runnable onClose) {
        // Skips the ad and continues at once when ads are off, no video id is stored, or the gap
        // is too short; e.g. with AdDelay 60000 and a video closed 20000 ms ago, 20000 < 60000 so
        // onClose runs immediately.
        if (AdConfig.adDisable || TextUtils.isEmpty(AdConfig.getVideoCodeId())
                || System.currentTimeMillis() - lastWatchVideo < AdDelay) {
            onClose.run();
            return;
        }
        // A request is already in flight, so this call is dropped and its caller gets no callback.
        if (!onlyOneVideo) {
            return;
        }
        // Cleared before loading and set back to true on init failure, load error, video error and
        // close; without that reset, later requests would be dropped.
        onlyOneVideo = false;
        if (TTAdSdk.isInitSuccess()) {
            loadVideoAd(activity, onClose);
        } else {
            // The SDK may not be ready yet, so it is initialized first and loading continues only
            // from the success callback.
            TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    loadVideoAd(activity, onClose);
                }

                @Override
                public void fail(int code, String msg) {
                    onlyOneVideo = true;
                    onClose.run();
                }
            });
        }
    }

    private static void loadVideoAd(Activity activity, Runnable onClose) {
        // Asks for an image size equal to the full screen in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getVideoCodeId())
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(activity), UIUtils.getScreenHeight(activity))
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onlyOneVideo = true;
                onClose.run();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        // Only a normal close records the time, so the AdDelay gap counts from the
                        // last finished video and a video error does not start it.
                        lastWatchVideo = System.currentTimeMillis();
                        onlyOneVideo = true;
                        onClose.run();
                    }

                    @Override
                    public void onVideoError() {
                        onlyOneVideo = true;
                        onClose.run();
                    }
                });
                // Shown as soon as it loads, on the activity that asked for it.
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /**
     * 二级页 banner：banner 放横幅广告，secondBanner 放 600x150 广告(配置了才放)
     */
    public void showSecondPageAd_TwoBanner(ViewGroup banner, ViewGroup secondBanner) {
        loadBanner(banner, AdConfig.getBannerCodeId());
        // The second slot is optional: it loads only when a container is passed and a 600x150 id
        // is configured; otherwise it is left untouched.
        if (secondBanner != null && !TextUtils.isEmpty(AdConfig.getBannerCodeId_600x150())) {
            loadBanner(secondBanner, AdConfig.getBannerCodeId_600x150());
        }
    }

    private void loadBanner(ViewGroup container, String codeId) {
        if (container == null) {
            return;
        }
        // Unlike video ads, banners do not initialize the SDK themselves; if it is not ready the
        // container is simply hidden.
        if (AdConfig.adDisable || TextUtils.isEmpty(codeId) || !TTAdSdk.isInitSuccess()) {
            container.setVisibility(View.GONE);
            return;
        }
        // Width is the full screen width in dp, converted by UIUtils, and the height is passed as
        // 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(this), 0)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The activity may have finished while the request was in flight, so a late result
                // is dropped and the container hidden.
                if (ads == null || ads.isEmpty() || isFinishing()) {
                    container.setVisibility(View.GONE);
                    return;
                }
                // Only the first returned ad is rendered.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Old views are removed so a reload replaces the previous banner instead
                        // of stacking a second one.
                        container.removeAllViews();
                        container.addView(view);
                        container.setVisibility(View.VISIBLE);
                    }
                });
                ad.render();
            }
        });
    }
}
