/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that showRule sets. The agreement always comes from a bundled asset. The policy is first fetched
 * from the server and falls back to the bundled policy page when the request fails, returns
 * another code, or carries no text. After each page load, JavaScript calls pass the company and
 * app names into the page.
 */
package com.braderia.teacher.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.braderia.teacher.R;
import com.braderia.teacher.base.BaseActivity;
import com.braderia.teacher.entity.ApiConfig;
import com.braderia.teacher.entity.PolicyModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {
    /**
     * Values for the "type" extra; init treats anything other than ShowPolicy as the user
     * agreement.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement = 1;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing extra defaults to 0, so the policy is shown.
        int type = getIntent().getIntExtra("type", 0);
        WebSettings webSettings = webView.getSettings();
        // Needed so the evaluateJavascript calls made after loading can run the page's functions.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });

                // The extra notice is injected only when the channel resource equals this fixed
                // value.
                if ("vivo".equals(getString(R.string.channel))) {
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            }
        });
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }



        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }


    private void getPolicy() {
        // The loading indicator is hidden in onNext, onError and onComplete, so it closes however
        // the request ends.
        showLoading("加载中...");
        // Sends the package name as the only form field. The reply is parsed into PolicyModel and
        // delivered on the main thread, tied to this activity's lifecycle.
        RxHttp.postForm(ApiConfig.getPolicy)
                .add("umengid","com.braderia.teacher")
                .asClass(PolicyModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyModel>() {
                    @Override
                    public void onNext(PolicyModel model) {
                        hideLoading();
                        if (model.code == PolicyModel.SUCCESSCODE){
                            if (model.obj != null) {
                                String privContent = model.obj.privContent;
                                if (!TextUtils.isEmpty(privContent)) {
                                    // fromHtml parses the server's HTML and toString keeps only
                                    // its text, which is then loaded as an HTML document with no
                                    // base URL.
                                    CharSequence content = Html.fromHtml(privContent);
                                    String htmlStr = content.toString();
                                    webView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
                                }else {
                                    webView.loadUrl("file:///android_asset/privacy_policy.html");

                                }

                            }else {
                                webView.loadUrl("file:///android_asset/privacy_policy.html");

                            }

                        }else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");

                        }



                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }

}
