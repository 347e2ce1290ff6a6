/*
 * Exercises the note flow: NoteActivity saves or edits a note, Tab4Fragment (the fifth
 * MainActivity page) and NoteShowActivity list notes, and long presses delete them. The assertions
 * read the stored notes back through LitePal. Activities are opened through start, which records
 * each controller in opened so that destroyAll can run every one down to destroy after the test.
 * The lists are opened before notes change in other activities, so the tests show that the lists
 * refresh. rows idles the main looper and reads each laid-out row, falling back to the empty-state
 * row's first child so that 暂无笔记 appears as one entry.
 */
package com.braderia.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braderia.teacher.activty.NoteActivity;
import com.braderia.teacher.activty.NoteShowActivity;
import com.braderia.teacher.ad.AdConfig;
import com.braderia.teacher.entity.NoteModel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding, editing and deleting notes; the 笔记 tab (Tab4Fragment) and NoteShowActivity list them. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Every controller built by start, in order; pickedImageIsSavedWithTheNote recreates the last
     * one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Reset before each test because this flag is a static that LauncherAdsTest turns back on.
        AdConfig.adDisable = true;
    }

    @After
    public void destroyAll() { // EventBus
        // Each controller is driven through pause, stop and destroy, so its activity's teardown
        // runs before the next test begins.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void savedNoteIsListedFirstInBothLists() throws Exception {
        // Both lists are open before any note exists, so the assertions below show they refresh
        // rather than load afresh.
        MainActivity main = start(MainActivity.class, null);
        View tab4 = tab4(main);
        View show = start(NoteShowActivity.class, null).findViewById(android.R.id.content);
        // With no notes, the list holds a single empty-state row.
        assertEquals(List.of("暂无笔记"), rows(tab4));

        tab4.findViewById(R.id.add).performClick();
        // next waits for Tab4's add button to start NoteActivity, then opens it with that same
        // intent.
        NoteActivity note = next(main);
        // A new note is stamped with today's date in the English MMM d, yyyy pattern.
        assertEquals(new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(new Date()), text(note, R.id.time));
        save(note, "第一条");
        // A successful save finishes the editor and shows the 保存成功 toast.
        assertTrue(note.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        show.findViewById(R.id.add).performClick();
        // The second note comes from NoteShowActivity's own add button; its context is the
        // activity that starts the editor.
        save(next((Activity) show.getContext()), "第二条");

        // Both lists put the newer note first.
        assertEquals(List.of("第二条", "第一条"), rows(tab4));
        assertEquals(List.of("第二条", "第一条"), rows(show));
    }

    @Test
    public void emptyTextIsRefused() {
        // Saving empty text shows a dialog with 请输入内容, keeps the editor open and stores nothing.
        NoteActivity note = save(add(), "");
        ArrayList<View> tip = new ArrayList<>();
        // The tip is found by its text anywhere in the latest dialog's decor view.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(tip, "请输入内容", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tip.size());
        assertFalse(note.isFinishing());
        assertTrue(notes().isEmpty());
    }

    @Test
    public void editingReplacesTheNote() throws Exception {
        save(add(), "旧内容");
        NoteShowActivity show = start(NoteShowActivity.class, null);
        // Tapping an existing row opens the editor with that note's content and time loaded.
        row(show.findViewById(android.R.id.content), 0).performClick();
        NoteActivity edit = next(show);
        assertEquals("旧内容", text(edit, R.id.content));
        String time = text(edit, R.id.time);
        save(edit, "新内容");

        // An edit updates the note in place: there is still one note, its content is new and its
        // original time is kept.
        assertEquals(1, notes().size());
        assertEquals("新内容", notes().get(0).getContent());
        assertEquals(time, notes().get(0).getTime());
        assertEquals(List.of("新内容"), rows(show.findViewById(android.R.id.content)));
    }

    @Test
    public void longPressAsksAndDeletes() {
        MainActivity main = start(MainActivity.class, null);
        View tab4 = tab4(main);
        save(add(), "要删的");
        assertEquals(List.of("要删的"), rows(tab4));

        // A real touch sequence held for a second, so the row's long-press and click handling both
        // see the same gesture.
        longPress(row(tab4, 0));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除吗?", shadowOf(ask).getMessage().toString());
        assertNull(shadowOf(main).peekNextStartedActivity()); // the long press does not also open the note
        // The negative button cancels, and the note stays.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(List.of("要删的"), rows(tab4));
        // performLongClick reaches the same dialog without a touch sequence.
        row(tab4, 0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("暂无笔记"), rows(tab4));
        assertTrue(notes().isEmpty());

        // deleted in NoteShowActivity (考点 → 笔记), it leaves the 笔记 tab too
        save(add(), "别处删的");
        View show = start(NoteShowActivity.class, null).findViewById(android.R.id.content);
        // This delete in NoteShowActivity also empties Tab4's list, which has stayed open since
        // the start of the test.
        longPress(row(show, 0));
        assertNull(shadowOf((Activity) show.getContext()).peekNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("暂无笔记"), rows(show));
        assertEquals(List.of("暂无笔记"), rows(tab4));
    }

    @Test
    public void pickedImageIsSavedWithTheNote() throws Exception {
        NoteActivity note = add();
        // Permissions are granted so the add-image button goes straight to the picker.
        shadowOf(note.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // A 20x30 PNG in the files dir serves as the picked image; its bytes are compared later
        // with the stored copy.
        File photo = new File(note.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        note.findViewById(R.id.addimg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(note).getNextStartedActivityForResult();
        // The picker asks for any image through ACTION_GET_CONTENT; action and type are checked
        // together in one string.
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.intent.getAction() + " " + pick.intent.getType());
        // the screen is recreated (rotation) while the picker is open: the new one gets the image
        ActivityController<?> controller = opened.get(opened.size() - 1).recreate();
        // The recreated instance replaces the old one, while its controller stays in opened for
        // teardown.
        note = (NoteActivity) controller.get();
        // The result is dispatched through the new activity's registry under the old request code,
        // so the launcher the recreated activity registered must receive it.
        note.getActivityResultRegistry().dispatchResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageView img = note.findViewById(R.id.img);
        // The image loads asynchronously, so the test polls until the ImageView has a drawable.
        TestSupport.waitUntil(() -> img.getDrawable() != null);
        save(note, "带图");

        // The note keeps the path of a byte-identical copy placed directly in the cache dir, not
        // the path of the picked file.
        File copy = new File(notes().get(0).getImg());
        assertEquals(note.getCacheDir(), copy.getParentFile());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
        View listed = row(start(NoteShowActivity.class, null).findViewById(android.R.id.content), 0);
        // A note with an image shows the image view in its list row.
        assertEquals(View.VISIBLE, listed.findViewById(R.id.img).getVisibility());
    }

    /**
     * Builds and fully sets up the activity with the given intent (null for none), records its
     * controller for teardown and idles before returning.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        TestSupport.idle();
        return c.get();
    }

    private NoteActivity add() {
        // Opens an empty editor directly with a pos extra of 0, instead of going through a list's
        // add button.
        return start(NoteActivity.class, new Intent().putExtra("pos", 0));
    }

    /**
     * Polls for the next activity started by from, checks that it is NoteActivity and starts a new
     * NoteActivity from that intent, as the framework would.
     */
    private NoteActivity next(Activity from) throws InterruptedException {
        TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), intent.getComponent().getClassName());
        return start(NoteActivity.class, intent);
    }

    private static NoteActivity save(NoteActivity note, String content) {
        ((EditText) note.findViewById(R.id.content)).setText(content);
        // topbar_right_btn is the save action.
        note.findViewById(R.id.topbar_right_btn).performClick();
        // Idles so the save's toast, dialog or finish has happened by the time the caller checks.
        TestSupport.idle();
        return note;
    }

    private static View tab4(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Index 4 is the 笔记 page; its root scopes the search for R.id.list, which the 证件照 page
        // also uses.
        pager.setCurrentItem(4);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
    }

    private static List<NoteModel> notes() {
        // Newest first, the same order both lists show.
        return LitePal.order("id desc").find(NoteModel.class);
    }

    /** A finger held on the view past the long-press timeout, then lifted. */
    private static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        // The finger goes down at now, the looper then advances one second so the long-press
        // timeout fires, and the up event at now + 1000 ends the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        TestSupport.idle();
    }

    private static View row(View root, int i) {
        // Null past the last laid-out child, which is what ends the loop in rows.
        return ((RecyclerView) root.findViewById(R.id.list)).getChildAt(i);
    }

    // 列表每行的笔记内容，无笔记时为空视图的文字
    private static List<String> rows(View root) {
        TestSupport.idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; row(root, i) != null; i++) {
            TextView text = row(root, i).findViewById(R.id.content);
            // The empty-state row has no R.id.content, so its first child is taken as the text
            // view; a layout change there would break this cast.
            if (text == null) text = (TextView) ((ViewGroup) row(root, i)).getChildAt(0);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    private static String text(Activity a, int id) {
        // Casts the view to TextView, so the id must belong to one.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
