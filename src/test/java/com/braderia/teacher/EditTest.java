/*
 * Robolectric tests with native graphics for EditActivity on a 600x1000dp screen. Each test starts
 * from a 120x160 patterned PNG and the first ID photo spec, 一寸 at 295x413. open() writes the PNG
 * and launches the activity with type, path and spec extras. It then waits until the bitmap is
 * loaded and the frame is laid out. The tests click editor buttons and check background colours,
 * smoothing, outfit merging, the eraser round trip and the saved file's size. open() sets
 * controller, activity and image, which the helpers use, so each test calls it first.
 */
package com.braderia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.braderia.teacher.activty.EditActivity;
import com.braderia.teacher.activty.EraserActivity;
import com.braderia.teacher.ad.AdConfig;
import com.braderia.teacher.util.ImageUtils;
import com.braderia.teacher.util.ThisUtils;
import com.braderia.teacher.view.EraseImageView;
import com.braderia.teacher.view.stickers.StickerView;
import com.braderia.teacher.view.zoom.SuperImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** EditActivity's background, beauty, outfit, eraser and save, on a real striped PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h1000dp")
public class EditTest {
    /**
     * Kept so that the outfit test can recreate the activity.
     */
    private ActivityController<EditActivity> controller;
    private EditActivity activity;
    private SuperImageView image;

    @Before
    public void ads() {
        AdConfig.adDisable = true;
    }

    @Test
    public void backgroundFollowsTypeOrThePickedColour() throws Exception {
        // The type extra picks the starting background. Types 0 and 1 give fixed colours; type 2
        // gives white plus six colour choices, and clicking the fourth repaints the frame.
        assertEquals(Color.parseColor("#0191FF"), background(open(0)));
        assertEquals(Color.parseColor("#FE0000"), background(open(1)));
        ViewGroup colours = open(2).findViewById(R.id.recycler_bg);
        assertEquals(6, colours.getChildCount());
        assertEquals(Color.WHITE, background(activity));
        colours.getChildAt(3).performClick();
        assertEquals(Color.parseColor("#394A58"), background(activity));
    }

    @Test
    public void smoothingChangesPixelsAndZeroRestores() throws Exception {
        // A non-zero smoothing level replaces the shown bitmap. Level 0 must bring back the very
        // same original object, not just an equal copy.
        open(2).findViewById(R.id.qib_beauty).performClick();
        Bitmap original = image.getOriginalBitmap();
        slide(300);
        assertFalse(image.getBitmap().sameAs(original));
        slide(0);
        assertSame(original, image.getBitmap());
    }

    @Test
    public void outfitIsMergedIntoThePhoto() throws Exception {
        open(2).findViewById(R.id.qib_change).performClick();
        StickerView stickers = activity.findViewById(R.id.sticker_view);
        View pager = activity.findViewById(R.id.qvp_change); // page 女装 first
        TestSupport.waitUntil(() -> pager.findViewById(R.id.recycler_edit_change) != null
                && ((ViewGroup) pager.findViewById(R.id.recycler_edit_change)).getChildCount() == 6);
        ((ViewGroup) pager.findViewById(R.id.recycler_edit_change)).getChildAt(0).performClick();
        assertFalse(stickers.isNoneSticker());
        assertEquals(View.VISIBLE, stickers.getVisibility());
        Bitmap before = ImageUtils.getViewBitmap(image);
        activity.findViewById(R.id.qib_change_sure).performClick();
        assertEquals(before.getWidth(), image.getBitmap().getWidth());
        assertFalse(image.getBitmap().sameAs(before));
        assertTrue(stickers.isNoneSticker());
        assertEquals(View.GONE, stickers.getVisibility());

        // the screen is recreated (rotation): the framework brings the outfit pages back
        EditActivity again = controller.recreate().get();
        again.findViewById(R.id.qib_change).performClick();
        TestSupport.waitUntil(() -> again.findViewById(R.id.recycler_edit_change) != null
                && ((ViewGroup) again.findViewById(R.id.recycler_edit_change)).getChildCount() == 6);
    }

    @Test
    public void eraserClearsPixelsAndHandsThemBack() throws Exception {
        open(0);
        activity.findViewById(R.id.qib_erase).performClick();
        // The erase button starts EraserActivity for a result and shares the shown bitmap through
        // the static mEraseBitmap as the same object.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertSame(image.getBitmap(), EditActivity.mEraseBitmap);
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, intent).setup().get();
        EraseImageView view = eraser.findViewById(R.id.eraser_image_view);
        TestSupport.waitUntil(() -> view.getWidth() > 0);
        // The stroke runs along the middle row, from 60 px left of centre to 60 px right. The
        // checked pixel (60, 80) is the middle of the 120x160 photo.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - 60, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x + 60, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x + 60, y, 0));
        eraser.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        assertTrue(eraser.isFinishing());
        // Before the result is delivered, the editor still shows an opaque pixel while the shared
        // bitmap is already cleared. EditActivity only takes the erased bitmap once the result
        // arrives.
        assertEquals(255, Color.alpha(image.getBitmap().getPixel(60, 80)));
        assertEquals(0, Color.alpha(EditActivity.mEraseBitmap.getPixel(60, 80)));
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(0, Color.alpha(image.getBitmap().getPixel(60, 80)));
        // After the result, the erased bitmap is both the shown and the original bitmap.
        assertSame(image.getBitmap(), image.getOriginalBitmap());
    }

    @Test
    public void saveAsksStorageThenWritesTheSpecSize() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard"); // the device's shared storage, all-files access not granted
        // MODE_DEFAULT with no granted permission keeps all-files access off, so saving goes
        // through the settings-screen path in MyPermissionsUtils.
        shadowOf(App.getContext().getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                App.getContext().getApplicationInfo().uid, App.getContext().getPackageName(), AppOpsManager.MODE_DEFAULT);
        open(2);
        View save = activity.findViewById(R.id.topbar_right_btn);
        int dialogs = ShadowDialog.getShownDialogs().size();
        save.performClick();
        Intent access = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, access.getAction());
        shadowOf(activity).receiveResult(access, Activity.RESULT_CANCELED, null); // came back, access still off
        // Coming back with access still off must show no new dialog, so the save does not
        // continue.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        save.performClick();
        access = shadowOf(activity).getNextStartedActivityForResult().intent;
        // With the permission granted, the re-check after returning finds it held, and the save
        // goes on to the format dialog.
        shadowOf(App.getContext()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(activity).receiveResult(access, Activity.RESULT_CANCELED, null); // came back granted: save goes on
        ArrayList<View> jpg = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(jpg, "JPG", View.FIND_VIEWS_WITH_TEXT);
        ((View) jpg.get(0).getParent()).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(App.getContext().getImgPath()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The saved image has the spec size of 295x413, not the 120x160 source size.
        assertEquals(295, bitmap.getWidth());
        assertEquals(413, bitmap.getHeight());
    }

    /** Opens EditActivity with the spec 一寸 (295x413) and a 120x160 striped PNG; waits for Glide and layout. */
    private EditActivity open(int type) throws Exception {
        int[] pixels = new int[120 * 160];
        // Pixel i sits at x = i % 120 and y = i / 120. Since 480 = 4 * 120, i / 480 equals y / 4,
        // which gives a checkerboard of 4x4 squares. Example: (5, 0) has 1 + 0 odd, so it takes
        // the second colour.
        for (int i = 0; i < pixels.length; i++) pixels[i] = (i % 120 / 4 + i / 480) % 2 == 0 ? 0xFF3060A0 : 0xFFE0C0A0;
        File file = new File(App.getContext().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        controller = Robolectric.buildActivity(EditActivity.class, new Intent(App.getContext(), EditActivity.class).putExtra("type", type)
                .putExtra("path", file.getPath()).putExtra("IdPhotoModel", ThisUtils.getIdPhotoModels(0).get(0))).setup();
        activity = controller.get();
        image = activity.findViewById(R.id.image_view);
        View frame = activity.findViewById(R.id.fl_edit); // 1.5 x 295x413
        // 442 and 619 are 1.5 times 295 and 413, which are 442.5 and 619.5, with the fraction
        // dropped.
        TestSupport.waitUntil(() -> image.getBitmap() != null && frame.getWidth() == 442 && frame.getHeight() == 619);
        return activity;
    }

    private static int background(Activity activity) {
        // The frame background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) activity.findViewById(R.id.fl_edit).getBackground()).getColor();
    }

    /** Sets 磨皮 and lets go, then waits for the photo shown to change. */
    private void slide(int progress) throws Exception {
        SeekBar bar = activity.findViewById(R.id.sb_beauty);
        Bitmap shown = image.getBitmap();
        bar.setProgress(progress);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it directly. The
        // wait then ends only when a different bitmap object is shown.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        TestSupport.waitUntil(() -> image.getBitmap() != shown);
    }
}
