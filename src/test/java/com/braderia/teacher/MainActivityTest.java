/*
 * Checks MainActivity's six-page pager. For each index it checks the tab title, that clicking the
 * title's container selects that page, and that the adapter's item there is the expected fragment
 * class, added and shown. pages and titles are parallel arrays in pager order, so moving a tab
 * means changing both arrays.
 */
package com.braderia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braderia.teacher.fragment.Main1Fragment;
import com.braderia.teacher.fragment.Main4Fragment;
import com.braderia.teacher.fragment.SettingFragment;
import com.braderia.teacher.fragment.Tab2Fragment;
import com.braderia.teacher.fragment.Tab3Fragment;
import com.braderia.teacher.fragment.Tab4Fragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner provides the Android framework classes on the plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheSixPagesAndSwitchesBetweenThem() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        SlidingTabLayout tabs = main.findViewById(R.id.tabLayout);
        // Idles so the pager and tab layout finish their first layout before titles are read.
        TestSupport.idle();

        Class<?>[] pages = {Main1Fragment.class, Tab2Fragment.class, Tab3Fragment.class,
                Main4Fragment.class, Tab4Fragment.class, SettingFragment.class};
        String[] titles = {"首页", "视频", "证件照", "考点", "笔记", "我的"};
        // The page count must match the arrays, so a page added without updating them fails here.
        assertEquals(pages.length, pager.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
            ((View) tabs.getTitleView(i).getParent()).performClick();
            // Idling after the click lets the selection reach the pager before getCurrentItem is
            // read.
            TestSupport.idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            assertEquals(pages[i], page.getClass());
            // isShown also requires every ancestor to be visible, so the page must be the one on
            // screen.
            assertTrue(page.isAdded() && page.getView().isShown());
        }
    }
}
