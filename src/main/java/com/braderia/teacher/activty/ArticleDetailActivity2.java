/*
 * Displays an article in a web view above a banner ad. showDetail packs a HomeModel and a source
 * type into the Intent, and init reads them back, sets the title and calls getArticle. getArticle
 * parses the HTML with Jsoup on a background thread and strips some spans, links and fixed
 * phrases. It also resizes images and truncates at trailing markers, then posts the result to the
 * UI thread to load into the web view.
 */
package com.braderia.teacher.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.braderia.teacher.ad.AdActivity;
import com.braderia.teacher.entity.HomeModel;
import com.braderia.teacher.util.ThisUtils;
import com.braderia.teacher.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity2 extends AdActivity {
    @BindView(com.braderia.teacher.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.braderia.teacher.R.id.webView)
    ProgressWebView webView;
    /**
     * This id comes from the imported pickmedialib R class, while the other two use the app's R.
     */
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * The model is read back with getSerializableExtra, so it travels as a Serializable extra;
     * type decides how model.content is read in getArticle.
     */
    public static void showDetail(Context context, HomeModel model, int type) {
        Intent intent = new Intent(context, ArticleDetailActivity2.class);
        intent.putExtra("model", model);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return com.braderia.teacher.R.layout.web_ui;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HomeModel model = (HomeModel) getIntent().getSerializableExtra("model");
        // Defaults to 1, so a missing extra treats content as an assets path.
        int type = getIntent().getIntExtra("type", 1);
        topBar.setTitle(model.title);
        getArticle(model.content, type);

        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.style_two_banner));
    }

    /**
     * Loads and cleans up the article HTML, then shows it in the web view.
     * @param url  assets file path when type is 1, otherwise the HTML content itself
     * @param type 1 reads from assets; 2 also prefixes image sources without "http:" or "https:" with "http:"
     */
    private void getArticle(String url, int type) {
        showLoading("加载中...");
        // Parsing and string work run off the main thread; every UI update below goes through
        // topBar.post so it runs on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document document = null;
                    if (type==1){
                         document = Jsoup.parse(ThisUtils.getStringFromAssets(url));
                    }else{
                        document = Jsoup.parse(url);
                    }

                    // Removes spans whose style attribute equals these exact strings; different
                    // spacing or an extra property does not match.
                    Elements span1 = document.select("span[style=color:#0000ff;]");
                    span1.remove();
                    Elements span2 = document.select("span[style=text-align: right;]");
                    span2.remove();
                    Elements span3 = document.select("span[style=color: rgb(0, 0, 255);]");
                    span3.remove();

                    Elements span4 = document.select("span[style=color:#ff0000;]");
                    span4.remove();
                    // Each image loses its inline style and is sized to full width with automatic
                    // height.
                    Elements imgs = document.getElementsByTag("img");
                    for (Element element : imgs) {
                        element.removeAttr("style");
                        String src = element.attr("src");

                        if (type==2){
                            if (!src.startsWith("http:") && !src.startsWith("https:")){
                                src="http:"+src;
                            }
                            element.attr("src", src).attr("width", "100%").attr("height", "auto");
                        }else{
                            element.attr("width", "100%").attr("height", "auto");

                        }



                    }
                    // Without href, the link text stays visible but cannot be tapped.
                    Elements links = document.getElementsByTag("a");
                    for (Element linkElement : links) {
                        linkElement.removeAttr("href");
                    }
                    Elements elements1 = document.getElementsByClass("reply-read");
                    if (elements1 != null) {
                        elements1.remove();
                    }
                    // Phrase removal works on the serialized HTML string and replaces every
                    // occurrence.
                    String s = document.html();
                    if (s.contains("举报/反馈")) {
                        s = s.replace("举报/反馈", "");
                    }
                    if (s.contains("中公教育解析")) {
                        s = s.replace("中公教育解析", "");
                    }
                    if (s.contains("点击查看")) {
                        s = s.replace("点击查看", "");
                    }
                    // Each marker cuts the string at its first occurrence, in sequence, so the
                    // text ends before whichever marker appears earliest. For example, with one
                    // marker at index 500 and another at 300, only the first 300 characters
                    // remain.
                    if (s.contains("注：")) {
                        int index = s.indexOf("注：");
                        s = s.substring(0, index);
                    }
                    if (s.contains("相关公告：")) {
                        int index = s.indexOf("相关公告：");
                        s = s.substring(0, index);
                    }

                    if (s.contains("扫描下方二维码，或搜索")) {
                        int index = s.indexOf("扫描下方二维码，或搜索");
                        s = s.substring(0, index);
                    }


                    // Copied into an effectively final local so the anonymous Runnable can capture
                    // it.
                    String finalResult = s;
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();

                            // Loaded as UTF-8 text/html, with no base URL or history URL.
                            webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // Any exception in the steps above hides the loading indicator and shows an
                    // error tip instead of the article.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showErrorTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

}
