/*
 * Builds six fragments in a fixed order, hands them to a ViewPager through FragmentAdapter, and
 * links a SlidingTabLayout that labels the pages from TITLES.
 */
package com.braderia.teacher;

import androidx.viewpager.widget.ViewPager;

import com.braderia.teacher.adapter.FragmentAdapter;
import com.braderia.teacher.base.BaseActivity;
import com.braderia.teacher.base.BaseFragment;
import com.braderia.teacher.fragment.Main1Fragment;
import com.braderia.teacher.fragment.Main4Fragment;
import com.braderia.teacher.fragment.SettingFragment;
import com.braderia.teacher.fragment.Tab2Fragment;
import com.braderia.teacher.fragment.Tab3Fragment;
import com.braderia.teacher.fragment.Tab4Fragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 主页面：首页、视频、证件照、考点、笔记、我的
 */
public class MainActivity extends BaseActivity {

    /**
     * Titles are matched to pages by index, so this order must follow the order in which init adds
     * the fragments.
     */
    private static final String[] TITLES = {"首页", "视频", "证件照", "考点", "笔记", "我的"};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new Main1Fragment());
        fragments.add(new Tab2Fragment());
        fragments.add(new Tab3Fragment());
        fragments.add(new Main4Fragment());
        fragments.add(new Tab4Fragment());
        fragments.add(new SettingFragment());
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // With six pages the limit is 5, so every page stays alive beside the current one and none
        // is recreated when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        // Must run after the adapter is set, because the tab layout reads its page count from the
        // ViewPager.
        tabLayout.setViewPager(viewPager, TITLES);
    }
}
