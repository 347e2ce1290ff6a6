/*
 * Drives the photo screen in a Robolectric run with native graphics, opened with the first
 * ID-photo spec and type 2. Picking an album image with ads off posts it to the body_seg address
 * from the system properties and hands the resulting PNG to EditActivity. With ads on and an app
 * id, the picked JPEG goes to EditActivity instead. The tests also cover an unreachable service, a
 * shutter press with no face, a start without a spec, and a camera whose frames carry no face
 * data. pickFromAlbum supplies the image for the first three tests.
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
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.net.Uri;
import android.view.TextureView;
import android.widget.TextView;

import com.braderia.teacher.activty.EditActivity;
import com.braderia.teacher.activty.PhotographActivity;
import com.braderia.teacher.ad.AdConfig;
import com.braderia.teacher.util.ThisUtils;
import com.braderia.teacher.view.camera2.Camera2HelperFace;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

/** PhotographActivity's album pick through BodySeg and the stand-in body_seg, and its refusals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotographTest {
    /**
     * Opened once per class and stopped in stopServer; it answers the body_seg requests of every
     * test here.
     */
    private static HttpServer server;
    /**
     * Holds the address that TestSupport.startServer wrote into teacher.bodySegUrl, so open can
     * restore it before each test.
     */
    private static String bodySegUrl;
    private PhotographActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer(null);
        // Captured here because serviceDownShowsTheErrorAndStays overwrites the same system
        // property with a dead port.
        bodySegUrl = System.getProperty("teacher.bodySegUrl");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void open() {
        AdConfig.adDisable = true;
        // Restores the working address that an earlier test may have replaced.
        System.setProperty("teacher.bodySegUrl", bodySegUrl);
        Intent intent = new Intent(App.getContext(), PhotographActivity.class)
                .putExtra("IdPhotoModel", ThisUtils.getIdPhotoModels(0).get(0)).putExtra("type", 2);
        activity = Robolectric.buildActivity(PhotographActivity.class, intent).setup().get();
        assertEquals("当前规格：一寸", ((TextView) activity.findViewById(R.id.tv_model)).getText().toString());
    }

    @Test
    public void albumPickWithAdsOffGoesThroughBodySegToEdit() throws Exception {
        // pickFromAlbum does not run the main looper, so the progress dialog is still up when
        // checked.
        pickFromAlbum();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // 制作中
        // Runs the looper while the HTTP call completes, until the activity has started its next
        // screen or 300 rounds have passed.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", -1));
        String path = next.getStringExtra("path");
        // The cut-out is written into the app's cache path as a PNG, not next to the picked file.
        assertTrue(path, path.startsWith(App.getContext().getCachePath()) && path.endsWith(".png"));
        byte[] png = Files.readAllBytes(new File(path).toPath());
        // Bytes 1 to 3 of every PNG file spell PNG, so this tells the format apart from the JPEG
        // that was picked.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        Bitmap cut = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The result keeps the 60 by 80 size of the picked bitmap.
        assertEquals(60, cut.getWidth());
        assertEquals(80, cut.getHeight());
        // the grey backdrop is cut away, the figure standing on the bottom edge keeps its colour
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)));
        // Both sample points lie in the grey area outside the 15..45 by 20..80 rectangle, so they
        // must be fully transparent.
        assertEquals(0, Color.alpha(cut.getPixel(57, 77)));
        // Point (30, 77) lies inside the figure's rectangle, which was filled with rgb(200, 150,
        // 100).
        int figure = cut.getPixel(30, 77);
        assertEquals(255, Color.alpha(figure));
        // A tolerance of 30 absorbs the JPEG loss at quality 90.
        assertEquals(200, Color.red(figure), 30);
        assertEquals(100, Color.blue(figure), 30);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsOnWithAppIdOpensEditWithThePickedPhoto() throws Exception {
        // With ads on and an app id set, the pick skips the cut-out and goes straight to editing.
        AdConfig.setAdAppId("5001001");
        AdConfig.adDisable = false;
        File picked = pickFromAlbum();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("path");
        // The equal byte length shows the picked JPEG was passed on as it was, not re-encoded.
        assertTrue(path, path.endsWith(".jpg") && new File(path).length() == picked.length());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceDownShowsTheErrorAndStays() throws Exception {
        // Binding port 0 gets a free port; closing the socket leaves nothing listening there, so
        // the request is refused.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("teacher.bodySegUrl", "http://127.0.0.1:" + port + "/body_seg");
        pickFromAlbum();
        Dialog making = ShadowDialog.getLatestDialog();
        // Waits until a newer dialog replaces the progress dialog, which is where the error shows.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != making);
        assertFalse(making.isShowing());
        assertTrue(TestSupport.shows("抠图失败"));
        // Nothing is started and the screen stays open, so the user can try again.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shootingWithNoFaceRefuses() {
        // No camera is registered in this test, so no face has been reported when the shutter is
        // pressed.
        activity.findViewById(R.id.qib_photograph).performClick();
        assertTrue(TestSupport.shows("未检测到人脸，请保持正脸看向镜头"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openedWithoutASpecClosesAndIsDestroyed() {
        // Built without an intent, so the IdPhotoModel extra is missing and the activity finishes
        // while it is set up.
        ActivityController<PhotographActivity> bare = Robolectric.buildActivity(PhotographActivity.class).setup();
        assertTrue(bare.get().isFinishing());
        // Runs the rest of the lifecycle, so finishing early must not break pause, stop or
        // destroy.
        bare.pause().stop().destroy();
    }

    @Test
    public void cameraWithoutFaceDetectionTakesTheShot() throws Exception {
        // a front camera with no face detection; the texture view's surface comes up and the preview starts
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The shadow CameraManager lists this as camera "0" with only its lens facing set, so no
        // face-detection modes are advertised.
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(activity.getSystemService(CameraManager.class)).addCamera("0", front);
        TextureView view = activity.findViewById(R.id.auto_fit_texture_view);
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        // Calls the listener directly so the camera helper opens the camera and builds its preview
        // session.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 720, 1280);
        // The helper's private fields are read by reflection; a non-null session means the preview
        // has started.
        Camera2HelperFace camera = ReflectionHelpers.getField(activity, "mCamera2HelperFace");
        TestSupport.waitUntil(() -> ReflectionHelpers.getField(camera, "mCaptureSession") != null);
        // its preview frames carry an empty face list, which says nothing of the face
        CameraCaptureSession session = ReflectionHelpers.getField(camera, "mCaptureSession");
        CaptureRequest.Builder preview = ReflectionHelpers.getField(camera, "mPreviewBuilder");
        CameraCaptureSession.CaptureCallback frames = ReflectionHelpers.getField(camera, "mCaptureCallback");
        // Feeds one completed preview frame whose face statistics are an empty array.
        frames.onCaptureCompleted(session, preview.build(),
                TotalCaptureResultBuilder.newBuilder().set(CaptureResult.STATISTICS_FACES, new Face[0]).build());
        TestSupport.idle();
        activity.findViewById(R.id.qib_photograph).performClick();
        // With no dialog at all, the shutter press went through without the no-face tip.
        assertNull(ShadowDialog.getLatestDialog()); // no 未检测到人脸 tip
    }

    /**
     * Clicks qib_album and answers the picker with a real 60x80 JPEG, a figure on plain grey (main looper not run:
     * answers wait).
     */
    private File pickFromAlbum() throws Exception {
        // ARGB_8888 at 60 by 80 matches the size the body_seg test expects back.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0xD8, 0xD8, 0xD8));
        // The rectangle spans x 15..45 and y 20..80, so the figure is 30 by 60 and reaches the
        // bottom edge.
        new Canvas(bitmap).drawRect(new Rect(15, 20, 45, 80), new Paint() {{ setColor(Color.rgb(200, 150, 100)); }});
        File file = new File(App.getContext().getFilesDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.findViewById(R.id.qib_album).performClick();
        // Takes the picker intent from the for-result list.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The same start also sits in the plain started list; removing it here means a later
        // getNextStartedActivity returns EditActivity.
        shadowOf(activity).getNextStartedActivity(); // the picker, also listed as started
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the picker with RESULT_OK and a file URI to the JPEG, as a gallery app would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }
}
