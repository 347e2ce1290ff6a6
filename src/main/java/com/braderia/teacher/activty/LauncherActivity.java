/*
 * Runs the launch splash screen: it loads the ad configuration from the server, decides whether
 * ads are off, then shows a splash ad or goes straight to MainActivity. Control flows from init to
 * one of two config requests (queryAdMethod or initAdConfig); both write the static AdConfig and
 * AdActivity fields, retry on network errors through the shared loadCount, and always end in
 * showMain. After a 500 ms delay, showMain either starts Umeng and the ad SDK and calls
 * loadSplashAd, or calls goToMainActivity. Every exit path, whether from an SDK failure, a load
 * error, a timeout, a skip or the end of the ad, goes through goToMainActivity, which starts
 * MainActivity and finishes this screen.
 */
package com.braderia.teacher.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.braderia.teacher.MainActivity;
import com.braderia.teacher.R;
import com.braderia.teacher.ad.AdActivity;
import com.braderia.teacher.ad.AdConfig;
import com.braderia.teacher.ad.TTAdManagerHolder;
import com.braderia.teacher.ad.UIUtils;
import com.braderia.teacher.base.BaseActivity;
import com.braderia.teacher.entity.AdConfigModel;
import com.braderia.teacher.entity.ApiConfig;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * BaseActivity calls getContentViewId for the layout and init for the startup logic; the splash
 * container is filled by LauncherActivity_ViewBinding.
 */
public class LauncherActivity extends BaseActivity {
    /**
     * Holds the splash view handed over by the ad SDK; it is emptied before each add and again in
     * onDestroy.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 1000 * 3;
    private boolean mIsHalfSize = false;//设置开发者使用区域为一半高宽，仅供测试使用
    private TTAdNative mTTAdNative;
    /**
     * Retry counter shared by queryAdMethod and initAdConfig; starting at 1, a failed request
     * retries while the count is 2 or less, so at most three requests are sent before showMain
     * runs anyway.
     */
    private int loadCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before a content view is set, so the no-title and
        // fullscreen settings come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // If the launch intent only brings an existing task to the front, the screen closes at
        // once without fetching config or showing an ad.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets these static AdActivity fields on every fresh launch, before any config request
        // can change other ad state.
        AdActivity.lastWatchVideo = 0;
        AdActivity.onlyOneVideo = true;
        // An app id of "1" or an empty splash code id means no usable stored config, so the config
        // is fetched with the fixed package-name key; otherwise the stored app id is used as the
        // key.
        if ("1".equals(AdConfig.getAdAppId()) ||
                TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            //走默认
            queryAdMethod();
        } else {
            initAdConfig();//配置过
        }
    }

    private void initUmeng() {
        // The channel passed to Umeng is the same R.string.channel value that the config parsing
        // uses as a map key.
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the exit animation for every finish, including the one in
        // goToMainActivity.
        overridePendingTransition(0, 0);
    }

    private void showMain() {
        // An empty splash code id forces ads off even if the server response enabled them, so no
        // SDK request is made with an empty slot id.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            //开屏广告id是空，就不做任何请求了
            AdConfig.adDisable = true;
        }
        // The 500 ms delay gives the launch screen time before any SDK work, and adDisable is read
        // only when the delay ends.
        new Handler().postDelayed(() -> {
            // Umeng is started only on the path where ads are enabled.
            if (!AdConfig.adDisable) {
                initUmeng();
                //加载广告
                Log.i("广告TAG", "开始初始化");
                //step2:在合适的时机加载开屏广告，用来预加载广告，
                //注意设置合适的超时时间。尽可能是2s内拉回广告
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    loadSplashAd();
                } else {
                    // Initialises the SDK only when it is not already up, and loads the splash ad
                    // from the success callback so the load never runs before init ends.
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.i("广告TAG", "初始化失败");
                            // An SDK init failure turns ads off for the rest of the session, since
                            // other screens read the same static flag.
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        }, 500);
    }

    private void queryAdMethod() {
        // The result is delivered on the main thread and bound to this activity's lifecycle
        // through RxLife, so UI and getString calls in onNext are allowed.
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", "com.braderia.teacher")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {

                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        // A non-200 code or a missing obj map leaves every code id as it was and
                        // sets adDisable only from closeAd.
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> da = adConfigModel.getObj();
                            if (da != null) {
                                // Each ad slot id is read from a fixed key in the returned map; a
                                // missing key stores null for that slot.
                                AdConfig.setAdAppId(da.get("appName"));
                                AdConfig.setSplashCodeId(da.get("huawei"));
                                AdConfig.setVideoCodeId(da.get("vivo"));
                                AdConfig.setDialogCodeId(da.get("xiaomi"));
                                AdConfig.setBannerCodeId(da.get("oppo"));
                                AdConfig.setBannerCodeId_600x150(da.get("three"));
                                String channel = getString(R.string.channel);
                                // The rule has three branches. With closeAd -1, or any channel
                                // other than huawei and vivo, ads are off when the map value under
                                // the channel name equals "1.1", ignoring case. For huawei and
                                // vivo, ads are off only when closeAd is 1. For example, channel
                                // "xiaomi" with closeAd 0 and a value of "1.1" turns ads off.
                                if (adConfigModel.getCloseAd() == -1) {//什么都不是配默认
                                    AdConfig.adDisable = "1.1".equalsIgnoreCase(da.get(getString(R.string.channel)));
                                } else if ("huawei".equals(channel) || "vivo".equals(channel)) {//华为、vivo特殊处理
                                    AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                } else {//其他的走默认
                                    AdConfig.adDisable = "1.1".equalsIgnoreCase(da.get(getString(R.string.channel)));
                                }
                                // The steps override each other in order: first the model value,
                                // then status "0" forces 0, then meizu "1" or "2" wins last. For
                                // example, vacation 1 with status "0" and meizu "2" gives 2.
                                AdConfig.vacation = adConfigModel.getVacation();

                                String state = da.get("status");
                                if ("0".equals(state)) {//0默认宅 1 渠道
                                    AdConfig.vacation = 0;
                                }

                                String meizu = da.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = 2;
                                }
                                String baidu = da.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        // The value is in minutes and is turned into milliseconds,
                                        // so "5" gives 300000; a value that cannot be parsed
                                        // leaves AdDelay unchanged.
                                        AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        // showMain runs after each response, whatever its code.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure after the retries are used up continues with whatever AdConfig
                        // already holds.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount = loadCount + 1;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initAdConfig() {
        // Uses the stored app id as the key and, unlike queryAdMethod, does not overwrite any ad
        // slot ids.
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", AdConfig.getAdAppId())  //用得渠道
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {

                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> da = adConfigModel.getObj();
                            if (da != null) {
                                String state = da.get("status");
                                // This rule is checked before the channel rules. It only changes
                                // the outcome for huawei and vivo: with status "0" and a channel
                                // value of "1.1", ads are off even when closeAd is 0.
                                if ("0".equals(state) &&
                                        "1.1".equalsIgnoreCase(da.get(getString(R.string.channel)))) {//0宅 1 渠道
                                    AdConfig.adDisable = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    if (adConfigModel.getCloseAd() == -1) {//什么都不是配默认
                                        AdConfig.adDisable = "1.1".equalsIgnoreCase(da.get(getString(R.string.channel)));
                                    } else if ("huawei".equals(channel) || "vivo".equals(channel)) {//华为、vivo特殊处理
                                        AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                                    } else {//其他的走默认
                                        AdConfig.adDisable = "1.1".equalsIgnoreCase(da.get(getString(R.string.channel)));
                                    }
                                }

                                // Same order as in queryAdMethod: the model value, then status "0"
                                // forces 0, then meizu has the final say.
                                AdConfig.vacation = adConfigModel.getVacation();
                                if ("0".equals(state)) {//0默认宅 1 渠道
                                    AdConfig.vacation = 0;
                                }
                                String meizu = da.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = 2;
                                }
                                String baidu = da.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Draws on the same loadCount as queryAdMethod, so retries already used by
                        // one request count against the other.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount = loadCount + 1;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The express size is given in dp (screen width, and screen height converted from pixels),
        // while the image size uses the raw pixel values.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int widthPixels = UIUtils.getScreenWidthInPx(LauncherActivity.this);
        int heightPixels = UIUtils.getScreenHeight(LauncherActivity.this);
        float expressViewHeight = UIUtils.px2dip(this, heightPixels);
        // When set, both heights shrink to four fifths; for example, 2000 px becomes 1600 px.
        if (mIsHalfSize) {
            //为了测试expressViewHeight在不足一屏的时候的适配效果
            expressViewHeight = expressViewHeight * 4 / 5f;
            heightPixels = (int) (heightPixels * 4 / 5f);
        }

        // A new ad native is created for each load and tied to this activity as its context.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        //step4:创建开屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(widthPixels, heightPixels)
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // A load error or a timeout after AD_TIME_OUT (3000 ms) both fall through to
            // MainActivity.
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                // A null ad returns without navigating and without attaching listeners.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the activity is still alive and the container is
                // bound; otherwise the app goes straight to MainActivity, although listeners are
                // still set on the ad below.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With ads marked off, the splash still shows but neither the container nor
                    // the ad view takes clicks or input.
                    if (AdConfig.adDisable) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        // Skip and the end of the countdown both leave for MainActivity, so either
                        // event ends the splash.
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // A download listener is attached only to ads whose interaction type is an app
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Flips to true on the first active-download callback and stays true.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * 跳转到主页面
     */
    final void goToMainActivity() {
        // mContext comes from BaseActivity; finish after startActivity removes the splash from the
        // back stack and, through the override, skips the exit animation.
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        // Detaches the ad view so the container no longer holds it once the activity is destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

}
