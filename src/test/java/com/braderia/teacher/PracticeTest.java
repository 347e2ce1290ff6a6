/*
 * Opens practice sets from the home menus of MainActivity and checks what SubjectTestActivity and
 * its adapter hold. Covers the question pages, the wrong-question book under menu6, the answer
 * sheet (SubmitActivity) and the report (TestResultActivity). Every activity is started through
 * start, so tearDown destroys them all. The SubjectDataManager singleton is reset before each test
 * so its database is opened again. Most helpers read pages from the RecyclerView with id list; a
 * page can only be read while its item is laid out.
 */
package com.braderia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braderia.teacher.activty.SubjectTestActivity;
import com.braderia.teacher.activty.SubmitActivity;
import com.braderia.teacher.activty.TestResultActivity;
import com.braderia.teacher.ad.AdConfig;
import com.braderia.teacher.adapter.SubjectTestAdapter;
import com.braderia.teacher.entity.SubjectDataManager;
import com.braderia.teacher.entity.SubjectModel;
import com.braderia.teacher.view.CircleProgress;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Practice sets from subject.db, wrong-question book, answer sheet and report. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * Every controller built through start, kept so tearDown can destroy them in one loop.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AdConfig.adDisable = true;
        // SubjectDataManager still holds the previous test's database, which Robolectric has closed
        Field database = SubjectDataManager.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(SubjectDataManager.getInstance(), null);
        // All practice screens in this class are opened from this home screen's menus.
        main = start(MainActivity.class, null);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) controller.destroy();
    }

    @Test
    public void aSetShowsFiftyQuestionsWithTheirOptions() throws Exception {
        SubjectTestActivity test = open(R.id.menu1);
        List<SubjectModel> questions = questions(test);
        // Each set holds 50 questions, and every question has exactly four options.
        assertEquals(50, questions.size());
        for (SubjectModel q : questions) assertEquals(4, q.getOptions().size());
        View page = page(test, 0);
        SubjectModel first = questions.get(0);
        // The index label counts from 1 and shows the set size.
        assertEquals("1/50", text(page, R.id.index));
        int[] values = {R.id.optionAValue, R.id.optionBValue, R.id.optionCValue, R.id.optionDValue};
        for (int i = 0; i < 4; i++) assertEquals(first.getOptions().get(i), text(page, values[i]));
        // The answer and explanation stay hidden until an option is chosen.
        assertEquals(View.GONE, page.findViewById(R.id.answerLayout).getVisibility());
        // 冲刺密卷 starts at offset 201 and is still full
        assertEquals(50, questions(open(R.id.menu5)).size());
    }

    @Test
    public void wrongAnswerGoesToTheErrorBookAndRightAnswerTakesItOut() throws Exception {
        SubjectTestActivity test = open(R.id.menu1);
        SubjectModel q = questions(test).get(0);
        // Picks any option other than the right one: B when the answer is A, otherwise A.
        String wrong = q.getAnswer().equals("A") ? "B" : "A";
        tap(test, 0, wrong);
        View page = page(test, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.answerLayout).getVisibility());
        assertEquals(wrong, text(page, R.id.userAnswer));
        // Answering shows the chosen option and the question's explanation.
        assertEquals(q.getAnalyse_word(), text(page, R.id.explain));
        // an answered question keeps its first answer: a finger's tap on another option does nothing
        touch(page(test, 0).findViewById(new int[]{R.id.a, R.id.b, R.id.c, R.id.d}["ABCD".indexOf(q.getAnswer())]));
        // The stored answer is still the wrong one after the touch on the right option.
        assertEquals(wrong, questions(test).get(0).getUserAnswer());

        // menu6 opens the wrong-question book, which now holds just the one question missed above.
        SubjectTestActivity errors = open(R.id.menu6);
        assertEquals(1, questions(errors).size());
        assertEquals(q.getRemote_id(), questions(errors).get(0).getRemote_id());
        // Answering it correctly there removes it, so the book reopens empty.
        tap(errors, 0, q.getAnswer());
        assertTrue(questions(open(R.id.menu6)).isEmpty());
    }

    @Test
    public void answerSheetJumpsToTheTappedQuestion() throws Exception {
        SubjectTestActivity test = open(R.id.menu1);
        // The smooth scroll is animated, so the wait runs the looper until it settles on page 5.
        list(test).smoothScrollToPosition(5);
        TestSupport.waitUntil(() -> list(test).getScrollState() == RecyclerView.SCROLL_STATE_IDLE && shownPage(test) == 5);
        SubmitActivity sheet = sheet(test);
        // The sheet is opened with the page shown at that moment.
        assertEquals(5, sheet.getIntent().getIntExtra("index", -1));
        RecyclerView grid = list(sheet);
        // The sheet has one cell per question in the set.
        assertEquals(50, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        TestSupport.idle();
        assertTrue(sheet.isFinishing());
        // Tapping the cell at position 7 closes the sheet and scrolls the set to that page,
        // labelled 8/50.
        assertEquals(7, shownPage(test));
        assertEquals("8/50", text(page(test, 7), R.id.index));
    }

    @Test
    public void reportCountsRightAnswersThenRetryOrContinue() throws Exception {
        SubjectTestActivity test = open(R.id.menu1);
        List<SubjectModel> questions = questions(test);
        tap(test, 0, questions.get(0).getAnswer());
        // Page 1 must be laid out before tap can find its option views.
        list(test).scrollToPosition(1);
        TestSupport.idle();
        // Answers question 2 wrong, using C when D is right and D otherwise, so exactly one of 50
        // is right.
        tap(test, 1, questions.get(1).getAnswer().equals("D") ? "C" : "D");

        SubmitActivity sheet = sheet(test);
        sheet.findViewById(R.id.submit).performClick();
        TestResultActivity result = next(sheet, TestResultActivity.class);
        View screen = result.getWindow().getDecorView();
        assertEquals("1/50", text(screen, R.id.rightCount) + "/" + text(screen, R.id.totalCount));
        Field progress = CircleProgress.class.getDeclaredField("progress");
        progress.setAccessible(true);
        // The ring's progress is right answers over total, here 1 / 50 = 0.02.
        assertEquals(0.02f, progress.getFloat(result.findViewById(R.id.circleprogress)), 1e-6);

        // Retry clears every answer and returns to the first page with the answers hidden.
        result.findViewById(R.id.retryBtn).performClick();
        TestSupport.idle();
        assertTrue(result.isFinishing());
        for (SubjectModel q : questions(test)) assertNull(q.getUserAnswer());
        assertEquals(0, shownPage(test));
        assertEquals(View.GONE, page(test, 0).findViewById(R.id.answerLayout).getVisibility());

        SubjectModel first = questions(test).get(0);
        // The first result screen is finishing, so a new one is built from its intent to press
        // continue.
        start(TestResultActivity.class, result.getIntent()).findViewById(R.id.continueBtn).performClick();
        loaded();
        assertEquals(50, questions(test).size());
        // Continue loads another full set, so the first question is a different object.
        assertNotSame(first, questions(test).get(0));
    }

    @Test
    public void aQuestionBankThatCannotBeCopiedShowsTheFailure() throws Exception {
        File databases = App.getContext().getDatabasePath("subject.db").getParentFile();
        // Empties the databases folder and deletes it, so that subject.db must be copied again.
        for (File file : databases.listFiles()) file.delete();
        databases.delete();
        // A file where the folder should be means the copy cannot be written.
        assertTrue(databases.createNewFile()); // a file where the folder should be: the copy cannot be written
        main.findViewById(R.id.menu1).performClick();
        SubjectTestActivity test = next(main, SubjectTestActivity.class);
        TestSupport.waitUntil(() -> TestSupport.shows("数据加载失败"));
        // When loading fails, the adapter is left with no questions.
        assertTrue(questions(test).isEmpty());
    }

    /**
     * Builds and sets up the activity, registers it for tearDown and runs the looper so pending
     * work is done.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        TestSupport.idle();
        return controller.get();
    }

    /**
     * Runs the looper first so a start posted by a click is recorded, then checks the started
     * class and builds it.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        TestSupport.idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Taps a home menu and opens the practice page it starts, once its questions are loaded. */
    private SubjectTestActivity open(int menu) throws Exception {
        main.findViewById(menu).performClick();
        SubjectTestActivity test = next(main, SubjectTestActivity.class);
        loaded();
        return test;
    }

    private SubmitActivity sheet(SubjectTestActivity test) {
        test.findViewById(R.id.topbar_right_btn).performClick();
        return next(test, SubmitActivity.class);
    }

    /**
     * Question loading shows a dialog; once it is dismissed, the looper is run so the list lays
     * out its pages.
     */
    private static void loaded() throws InterruptedException {
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestSupport.idle();
    }

    /**
     * Maps the letter to an index in "ABCD" and clicks the matching option view on that page.
     */
    private static void tap(Activity test, int position, String option) {
        page(test, position).findViewById(new int[]{R.id.a, R.id.b, R.id.c, R.id.d}["ABCD".indexOf(option)]).performClick();
        TestSupport.idle();
    }

    /**
     * Sends a down and an up at (1, 1) with the same timestamp, so the view's own touch handling
     * runs.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        TestSupport.idle();
    }

    private static List<SubjectModel> questions(Activity test) {
        return ((SubjectTestAdapter) list(test).getAdapter()).getData();
    }

    private static View page(Activity test, int position) {
        // Returns null for positions that are not laid out, so callers scroll to a page before
        // reading it.
        return list(test).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taken as the first visible item, since each page fills the list.
     */
    private static int shownPage(Activity test) {
        return ((LinearLayoutManager) list(test).getLayoutManager()).findFirstVisibleItemPosition();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
