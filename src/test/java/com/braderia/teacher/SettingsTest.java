/*
 * Opens MainActivity, takes the sixth fragment in its fragment manager (expected to be
 * SettingFragment) and clicks the rows of its view. Each row test checks the screen started from
 * the main activity and often builds it from that intent. The feedback form, the agreement and
 * privacy pages and the notice switch are each checked; the privacy test swaps the RxHttp base URL
 * to a closed port to force the asset fallback. The server started once per class answers the
 * privacy-policy request.
 */
package com.braderia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.braderia.teacher.activty.AboutActivity;
import com.braderia.teacher.activty.FeedbackActivity;
import com.braderia.teacher.activty.PrivacyActivity;
import com.braderia.teacher.ad.AdConfig;
import com.braderia.teacher.ad.TTAdManagerHolder;
import com.braderia.teacher.fragment.SettingFragment;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import rxhttp.wrapper.param.RxHttp;

/** The 我的 tab (SettingFragment in MainActivity): feedback, agreement, privacy policy, ad switch, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static HttpServer server;
    private MainActivity main;
    private View page;

    @BeforeClass
    public static void startServer() throws Exception {
        // Points teacher.baseUrl at the local server so the privacy policy can be fetched.
        server = TestSupport.startServer(null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void openSettings() {
        AdConfig.adDisable = true;
        main = Robolectric.setupActivity(MainActivity.class);
        // Runs the main looper so the fragments are attached and their views created.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 5 of the manager's fragment list is the setting page; the check below fails if the
        // order changes.
        Fragment setting = main.getSupportFragmentManager().getFragments().get(5);
        assertTrue(setting instanceof SettingFragment);
        page = setting.requireView();
    }

    /** Clicks a view, then runs the looper so butterknife's (static) click debounce lets the next click through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a row of the page and returns the screen it starts. */
    private Intent click(int id, Class<?> opens) {
        click(page.findViewById(id));
        // The row's click handler starts the next screen from the main activity, so the intent is
        // read from there.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void feedbackRefusesEmptyFieldsAndAcceptsOneFilled() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, click(R.id.feedback, FeedbackActivity.class)).setup().get();
        // With no text entered, submit shows a toast and keeps the form open.
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.etContent)).setText("希望增加错题导出");
        // A single filled field is enough for submit to succeed and close the form.
        click(feedback.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void userAgreementLoadsItsAsset() {
        Intent intent = click(R.id.policy, PrivacyActivity.class);
        // Type 1 selects the user agreement, which loads from a bundled asset file.
        assertEquals(1, intent.getIntExtra("type", -1));
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView webView = privacy.findViewById(R.id.webView);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void privacyPolicyComesFromTheServerElseFromTheAsset() throws Exception {
        Intent intent = click(R.id.layoutPrivacy, PrivacyActivity.class);
        // Type 0 selects the privacy policy, which is fetched and then loaded as HTML data.
        assertEquals(0, intent.getIntExtra("type", -1));
        ShadowWebView web = shadowOf((WebView) Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView));
        // The fetch runs off the main thread, so the looper is run until the page data arrives.
        TestSupport.waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<p>本应用（教师资格证）非常重视用户的个人信息和隐私保护。本政策说明我们如何收集、使用和保护您的信息。</p>"));

        int closedPort;
        // Bound to loopback on a free port and closed at once, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Changes the RxHttp base URL for this run, so the second page's request fails.
        RxHttp.setBaseUrl("http://127.0.0.1:" + closedPort + "/m/");
        ShadowWebView down = shadowOf((WebView) Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView));
        TestSupport.waitUntil(() -> down.getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/privacy_policy.html", down.getLastLoadedUrl());
        // On failure the page loads the asset URL and never receives HTML data.
        assertNull(down.getLastLoadDataWithBaseURL());
    }

    @Test
    public void noticeSwitchFlipsTheStoredStateAndIcon() {
        ImageView notice = page.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The stored state starts as on, shown by the open icon.
        assertTrue(TTAdManagerHolder.getNoticeState());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
        // Each click flips both the stored state and the icon's drawable.
        click(notice);
        assertFalse(TTAdManagerHolder.getNoticeState());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        click(notice);
        assertTrue(TTAdManagerHolder.getNoticeState());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aboutRowOpensAbout() {
        // Only checks that the about screen starts and sets up without throwing.
        Robolectric.buildActivity(AboutActivity.class, click(R.id.about, AboutActivity.class)).setup();
    }
}
