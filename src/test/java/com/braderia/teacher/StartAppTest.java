/*
 * Runs the app's start as a launcher would: StartActivity shows the privacy dialog, agreeing
 * starts LauncherActivity, and that calls the local config server before opening MainActivity. The
 * first test draws each of these screens into a PNG under target/screens. Other tests check that
 * disagreeing closes the app and that a second launch after agreeing skips the dialog.
 */
package com.braderia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.braderia.teacher.activty.LauncherActivity;
import com.braderia.teacher.activty.StartActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, as a launcher runs it: StartActivity, the privacy dialog, LauncherActivity asking the stand-in config
 * server, MainActivity. Saves a PNG of each screen under target/screens (mvn test -Dtest=StartAppTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // LauncherActivity reads its config from the base URL this sets.
        server = TestSupport.startServer(null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void firstLaunchAgreeGoesThroughLauncherToMain() throws Exception {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is drawn from its own window, since it is not part of the activity's view
        // tree.
        screenshot("1-PrivacyDialog", dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.btn_agree).performClick();

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing starts the launcher and closes the start screen.
        assertTrue(start.isFinishing());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        screenshot("2-LauncherActivity", launcher.getWindow().getDecorView());
        // The launcher moves on only after the config request has been answered, so the looper
        // runs until it starts something.
        TestSupport.waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);

        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Lets the main screen finish its layout before it is drawn.
        TestSupport.idle();
        screenshot("3-MainActivity", mainActivity.getWindow().getDecorView());
    }

    @Test
    public void disagreeClosesTheApp() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(start.isFinishing());
        // Disagreeing closes the start screen and starts nothing.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        Robolectric.setupActivity(StartActivity.class);
        // Agrees once, so the choice is stored for the next StartActivity in this test.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        // Clears the recorded dialogs so the null check below only sees what the second launch
        // shows.
        ShadowDialog.reset();

        StartActivity again = Robolectric.setupActivity(StartActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The second start screen opens the launcher directly, without any dialog.
        assertFalse(again.isDestroyed());
    }

    private static void screenshot(String name, View view) throws Exception {
        // The bitmap matches the view's laid-out size; a view with zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // substring(2) drops the ordering prefix such as "1-" from the printed name.
        System.out.println("screen: " + name.substring(2) + " -> " + file.getPath());
    }
}
