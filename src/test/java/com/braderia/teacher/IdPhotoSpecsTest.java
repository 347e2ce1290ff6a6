/*
 * Drives the ID-photo screens under Robolectric: the third page of MainActivity's pager,
 * MoreActivity and SearchActivity. It checks which spec titles their RecyclerViews show and which
 * IdPhotoModel each tap hands to PhotographActivity. Every list is read through rows, which idles
 * the main looper before collecting each child's text, so adapter updates from clicks or text
 * changes have landed first. assertPhotograph consumes the next started activity from the shadow,
 * so it must follow the click that causes the start. setUp turns ads off and grants camera and
 * storage before each test; the first test then denies storage to reach the access page.
 */
package com.braderia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braderia.teacher.activty.MoreActivity;
import com.braderia.teacher.activty.PhotographActivity;
import com.braderia.teacher.activty.SearchActivity;
import com.braderia.teacher.ad.AdConfig;
import com.braderia.teacher.entity.IdPhotoModel;
import com.braderia.teacher.util.ThisUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The ID-photo spec lists (Tab3Fragment, MoreActivity) and SearchActivity. */
@RunWith(RobolectricTestRunner.class)
public class IdPhotoSpecsTest {

    @Before
    public void setUp() {
        // AdConfig.adDisable is a static shared by every test in the JVM, and LauncherAdsTest sets
        // it back to false, so it is set again before each test here.
        AdConfig.adDisable = true;
        // Granted up front so that row taps can go straight to the spec;
        // tab3ListsExamSpecsAndOpensMore later takes storage away again to reach the access page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @Test
    public void tab3ListsExamSpecsAndOpensMore() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Index 2 is the third pager page, which MainActivityTest pins as Tab3Fragment, titled
        // 证件照.
        pager.setCurrentItem(2);
        // The page's own root is used as the lookup scope because R.id.list also appears on the 笔记
        // page (see NotesTest), so a search across the whole activity could find the wrong list.
        View tab3 = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // The default tab lists five photo sizes, and rows keeps the RecyclerView's child order,
        // so the order is asserted too.
        assertEquals(List.of("一寸", "小一寸", "大一寸", "二寸", "小二寸"), rows(tab3, R.id.list, R.id.title));
        // The second tab replaces the size list with the exam specs.
        tab3.findViewById(R.id.tab2).performClick();
        assertEquals(List.of("教师资格证", "公务员考试", "英语四六级", "普通话水平测试"), rows(tab3, R.id.list, R.id.title));
        // Size text of the first exam row, 教师资格证.
        assertEquals("25 x 35 mm", ((TextView) child(tab3, R.id.list, 0).findViewById(R.id.size_mm)).getText().toString());

        // without all-files access the tap opens the access page first, and the spec once it comes back granted
        ShadowEnvironment.addExternalDir("sdcard");
        // Both the app-op and the permission are switched off, so all-files access reads as not
        // granted whichever of the two the activity checks.
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                main.getApplicationInfo().uid, main.getPackageName(), AppOpsManager.MODE_DEFAULT);
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The first row after the tab switch is 教师资格证.
        child(tab3, R.id.list, 0).performClick();
        // The start is not assumed to happen inside performClick, so the test polls until a
        // start-for-result has been recorded.
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent access = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity(); // the access page, also listed as started
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, access.getAction());
        // Access is granted before the result is delivered, and the result code is
        // RESULT_CANCELED. The spec still opens, so the activity decides by the access state, not
        // by the result code.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(main).receiveResult(access, Activity.RESULT_CANCELED, null);
        // The exam specs carry type 3; the search test expects the same for 普通话水平测试.
        assertPhotograph(main, "教师资格证", 3);
        // The make button leads to MoreActivity.
        tab3.findViewById(R.id.make).performClick();
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(MoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreActivityTabsListTheirTypes() throws Exception {
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        ViewPager pager = more.findViewById(R.id.qvp_more);
        SlidingTabLayout tabs = more.findViewById(R.id.stl_more);
        // Tab index 2 is titled 考试证件照, the same group as Tab3's second tab.
        assertEquals("考试证件照", tabs.getTitleView(2).getText().toString());
        ((View) tabs.getTitleView(1).getParent()).performClick();
        // A tab is selected by clicking the parent of its title view; idling lets the pager settle
        // before its current item is read.
        TestSupport.idle();
        // The fragment is taken at whatever item the pager settled on, rather than at a fixed
        // index.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        assertEquals(List.of("护照", "港澳通行证", "美国签证", "日本签证"), rows(page, R.id.recycler_more, R.id.tv_item1));
        // The third row, 美国签证, writes its size as 51x51mm with no spaces, unlike Tab3's "25 x 35
        // mm" format.
        assertEquals("51x51mm", ((TextView) child(page, R.id.recycler_more, 2).findViewById(R.id.tv_item2)).getText().toString());

        child(page, R.id.recycler_more, 2).performClick();
        // The travel-document specs on this tab carry type 2.
        assertPhotograph(more, "美国签证", 2);
        more.findViewById(R.id.tv_search).performClick();
        // Here the SearchActivity start is read at once, without polling.
        assertEquals(SearchActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.qtv_cancel).performClick();
        // Cancel only has to finish the activity.
        assertTrue(more.isFinishing());

        // the screen is recreated (rotation): the framework brings its spec pages back
        more = Robolectric.buildActivity(MoreActivity.class).setup().recreate().get();
        // findViewById on the pager returns the first recycler_more in its tree. After recreate,
        // that list's first title must match the first model of ThisUtils.getIdPhotoModels(1).
        assertEquals(ThisUtils.getIdPhotoModels(1).get(0).getTitle(), rows(more.findViewById(R.id.qvp_more), R.id.recycler_more, R.id.tv_item1).get(0));
    }

    @Test
    public void searchFindsSpecsByPartOfTheTitle() throws Exception {
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        // android.R.id.content is the root of the activity's own layout and serves as the scope
        // for rows.
        View root = search.findViewById(android.R.id.content);
        EditText box = search.findViewById(R.id.et_search);
        // Only the text is set, with no submit action, so the list has to filter from the text
        // change alone.
        box.setText("签证");
        // 签证 is a substring of both visa titles, which are listed in this order.
        assertEquals(List.of("美国签证", "日本签证"), rows(root, R.id.recycler_search, R.id.tv_item1));
        box.setText("");
        // An empty query shows no rows at all, not the full list.
        assertEquals(List.of(), rows(root, R.id.recycler_search, R.id.tv_item1));

        box.setText("普通话");
        assertEquals(List.of("普通话水平测试"), rows(root, R.id.recycler_search, R.id.tv_item1));
        child(root, R.id.recycler_search, 0).performClick();
        // A search result opens the same model as the lists do, here with type 3.
        assertPhotograph(search, "普通话水平测试", 3);
    }

    /**
     * Polls for the next started activity and consumes it, then checks that it targets
     * PhotographActivity and carries an IdPhotoModel extra under the key "IdPhotoModel".
     */
    private static void assertPhotograph(Activity from, String title, int type) throws Exception {
        TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PhotographActivity.class.getName(), intent.getComponent().getClassName());
        // If the extra is missing this is null, and getTitle below throws NullPointerException,
        // which fails the test.
        IdPhotoModel model = intent.getParcelableExtra("IdPhotoModel");
        assertEquals(title, model.getTitle());
        assertEquals(type, model.getType());
    }

    /**
     * Returns the i-th laid-out child, not the i-th adapter item; it is null when fewer children
     * exist.
     */
    private static View child(View root, int listId, int i) {
        return ((RecyclerView) root.findViewById(listId)).getChildAt(i);
    }

    /**
     * Idles first so pending adapter changes are laid out, then collects the text of each laid-out
     * row; rows outside the layout are not counted.
     */
    private static List<String> rows(View root, int listId, int textId) {
        TestSupport.idle();
        RecyclerView list = root.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return rows;
    }
}
