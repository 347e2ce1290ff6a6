package com.braderia.teacher;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import android.os.Looper;
import android.view.View;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Starts the stand-in servers on loopback and points the app's settings at them; waits on the main looper; reads the latest dialog. */
public final class TestSupport {

    private TestSupport() {
    }

    public static HttpServer startServer(File config) throws IOException {
        // Port 0 lets the system pick a free port; the real one is read back from the address.
        HttpServer server = StubServer.start(0, config);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("teacher.baseUrl", base + "m/");
        System.setProperty("teacher.bodySegUrl", base + "rest/2.0/image-classify/v1/body_seg");
        return server;
    }

    /** Runs what the main looper has due in the next 100 ms. */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper (and its clock) until done holds, while worker threads answer. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 100 ms looper time plus a 10 ms real sleep. That is about 3 s of
        // wall time and 30 s of looper time before giving up.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checked again so that a timeout fails the test instead of falling through.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Whether the latest dialog shows the text. */
    public static boolean shows(String tip) {
        ArrayList<View> found = new ArrayList<>();
        // Throws NullPointerException when no dialog has been shown. A view matches when its text
        // contains tip, case ignored; an empty tip matches nothing.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, tip, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
