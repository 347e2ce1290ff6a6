/*
 * Runs LauncherActivity against a local HTTP server and checks how the ad configuration it fetches
 * changes the statics of AdConfig and AdActivity. It also checks the video-ad gate that sits in
 * front of page opens. serve writes a JSON body to a temporary file, starts a server for it
 * through TestSupport and points RxHttp at the URL in the teacher.baseUrl system property. launch
 * then builds the launcher and returns the class name of the screen it starts. AdConfig and
 * AdActivity keep their state in statics, so reset restores adDisable, AdDelay and lastWatchVideo
 * before each test, and stop shuts the server down after it.
 */
package com.braderia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.braderia.teacher.activty.LauncherActivity;
import com.braderia.teacher.activty.NoteActivity;
import com.braderia.teacher.activty.NoteShowActivity;
import com.braderia.teacher.activty.SubjectTestActivity;
import com.braderia.teacher.ad.AdActivity;
import com.braderia.teacher.ad.AdConfig;
import com.braderia.teacher.fragment.Main1Fragment;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import rxhttp.wrapper.param.RxHttp;

/** LauncherActivity's ad config from the stand-in server, AdConfig, and showVideoAd's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class LauncherAdsTest {
    /**
     * The id fields shared by both config responses; each value is checked below against the
     * AdConfig getter it must end up in.
     */
    private static final String IDS = "\"appName\":\"5001001\",\"huawei\":\"887001001\",\"vivo\":\"945001001\","
            + "\"xiaomi\":\"945001003\",\"oppo\":\"945001002\",\"three\":\"945001004\",\"status\":\"1\"";
    /**
     * The folder is new for each test and deleted after it, so newFile("config.json") does not
     * clash across tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set either by serve or by the failing-server test; stop acts only when one was started.
     */
    private HttpServer server;

    @Before
    public void reset() {
        // These statics survive between tests in one JVM, and other test classes set adDisable to
        // true.
        AdConfig.adDisable = false;
        AdActivity.AdDelay = 0;
        AdActivity.lastWatchVideo = 0;
    }

    @After
    public void stop() {
        if (server != null) {
            // A delay of zero closes the server at once.
            server.stop(0);
        }
    }

    private void serve(String json) throws Exception {
        File config = tmp.newFile("config.json");
        Files.write(config.toPath(), json.getBytes(StandardCharsets.UTF_8));
        server = TestSupport.startServer(config);
        // RxHttp's base URL is global and must be set before launch so the launcher's request
        // reaches this server.
        RxHttp.setBaseUrl(System.getProperty("teacher.baseUrl"));
    }

    private static String launch() throws Exception {
        // setup runs create, start and resume, which is where the config request is sent.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The request finishes asynchronously, so the test polls until the launcher has started
        // its next screen.
        TestSupport.waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertTrue(launcher.isFinishing());
        // The started intent is consumed, so each call of launch reads a fresh start.
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean adsStarted() {
        // Reads Robolectric's captured log for the 广告TAG tag; an entry reading 开始初始化 is taken as
        // the sign that ad initialization ran.
        return ShadowLog.getLogsForTag("广告TAG").stream().anyMatch(l -> l.msg.equals("开始初始化"));
    }

    @Test
    public void closeAdTurnsAdsOffAndOpensMain() throws Exception {
        // closeAd 1 under the package-name key turns ads off and skips ad initialization, and the
        // launcher still goes on to MainActivity.
        serve("{\"com.braderia.teacher\":{\"code\":200,\"closeAd\":1,\"obj\":{" + IDS + "}}}");
        assertEquals(MainActivity.class.getName(), launch());
        assertTrue(AdConfig.adDisable);
        assertFalse(adsStarted());
    }

    @Test
    public void idsAreStoredSplashFailsAndNextLaunchAsksWithTheAppId() throws Exception {
        // Two entries: one under the package-name key for the first launch and one under the
        // app-id key 5001001. They differ only in baidu, which shows the second launch which key
        // was queried.
        serve("{\"com.braderia.teacher\":{\"code\":200,\"closeAd\":0,\"vacation\":1,\"obj\":{" + IDS + ",\"baidu\":\"1\"}},"
                + "\"5001001\":{\"code\":200,\"closeAd\":0,\"vacation\":1,\"obj\":{" + IDS + ",\"baidu\":\"7\"}}}");
        assertEquals(MainActivity.class.getName(), launch());
        assertTrue(adsStarted());
        assertFalse(AdConfig.adDisable);
        // Each obj field maps to one getter: appName to the app id, huawei to splash, vivo to
        // video, xiaomi to dialog, oppo to banner and three to the 600x150 banner.
        assertEquals("5001001", AdConfig.getAdAppId());
        assertEquals("887001001", AdConfig.getSplashCodeId());
        assertEquals("945001001", AdConfig.getVideoCodeId());
        assertEquals("945001003", AdConfig.getDialogCodeId());
        assertEquals("945001002", AdConfig.getBannerCodeId());
        assertEquals("945001004", AdConfig.getBannerCodeId_600x150());
        assertEquals(1, AdConfig.vacation);
        // baidu 1 in the first entry gives an AdDelay of 60 000 ms, so the value is read as
        // minutes and multiplied by 60 × 1000.
        assertEquals(60 * 1000, AdActivity.AdDelay);

        // 第二次启动：用存下的 appId 去查，只有那条配置的 baidu 是 7 分钟
        assertEquals(MainActivity.class.getName(), launch());
        // 7 × 60 × 1000 = 420 000 ms.
        assertEquals(7 * 60 * 1000, AdActivity.AdDelay);
    }

    @Test
    public void serverDownTriesThreeTimesThenOpensMain() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        // Port 0 lets the OS pick a free loopback port; the handler counts each request and
        // answers it with HTTP 500.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            tries.incrementAndGet();
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // serve is not used here, so the base URL is built from the chosen port with the /m/ path
        // prefix.
        RxHttp.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
        assertEquals(MainActivity.class.getName(), launch());
        // Exactly three requests reach the server before the launcher gives up, turns ads off and
        // still opens MainActivity.
        assertEquals(3, tries.get());
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void videoAdOpensThePageAtOnceWhenOffAndAfterTheFailedVideoWhenOn() throws Exception {
        // A video code id is present, so the first case isolates the effect of adDisable.
        AdConfig.setVideoCodeId("945001001");
        AdConfig.adDisable = true;
        NoteShowActivity notes = Robolectric.setupActivity(NoteShowActivity.class);
        notes.findViewById(R.id.add).performClick();
        // With ads off, onlyOneVideo is still true after the click, and NoteActivity starts once
        // the looper idles.
        assertTrue(AdActivity.onlyOneVideo);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NoteActivity.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());

        // 广告开：先请求激励视频，替身不出广告，失败后才打开页面
        AdConfig.adDisable = false;
        // MainActivity's first fragment must be Main1Fragment, whose menu1 button passes through
        // the video gate.
        Activity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = ((MainActivity) main).getSupportFragmentManager().getFragments().get(0);
        assertTrue(home instanceof Main1Fragment);
        home.requireView().findViewById(R.id.menu1).performClick();
        // Right after the click onlyOneVideo is false and nothing has started, so the page is
        // waiting on the video request.
        assertFalse(AdActivity.onlyOneVideo);
        assertNull(shadowOf(main).peekNextStartedActivity());
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SubjectTestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the video fails, onlyOneVideo is true again and lastWatchVideo stays 0, so a
        // failed video is not counted as watched.
        assertTrue(AdActivity.onlyOneVideo);
        assertEquals(0, AdActivity.lastWatchVideo);

        // 刚看过视频(间隔内)：不再请求视频
        AdActivity.AdDelay = 60 * 1000;
        // With lastWatchVideo set to now and AdDelay at one minute, the next click falls inside
        // the interval.
        AdActivity.lastWatchVideo = System.currentTimeMillis();
        // Pending main-thread work is drained so the earlier page's state is settled before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        notes.findViewById(R.id.add).performClick();
        // Inside the interval the click skips the video, and NoteActivity starts after idle, just
        // as it does with ads off.
        assertTrue(AdActivity.onlyOneVideo);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NoteActivity.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
    }
}
