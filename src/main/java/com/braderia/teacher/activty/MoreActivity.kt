/*
 * Shows the four photo-size categories as tabs over a pager, with one MoreFragment per tab. It can
 * open on the tab the caller sends in the "position" extra. Clicks from the layout either close
 * the screen or open SearchActivity.
 */
package com.braderia.teacher.activty

import android.view.View
import com.braderia.teacher.R
import com.braderia.teacher.ad.AdActivity
import com.braderia.teacher.adapter.FragmentAdapter
import com.braderia.teacher.base.BaseFragment
import com.braderia.teacher.fragment.MoreFragment
import kotlinx.android.synthetic.main.activity_more.*
import org.jetbrains.anko.startActivity

class MoreActivity : AdActivity() {

    override fun init() {
        val tabs = arrayOf(
            "常用尺寸",
            "护照签证",
            "考试证件照",
            "生活其他"
        )

        val fragments = mutableListOf<BaseFragment>()
        // Indices run from 1 to 4, one higher than the pager positions, so pager position 0 holds
        // the fragment built with index 1.
        for (index in 1..tabs.size) {
            fragments.add(MoreFragment.show(index))
        }

        val fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments)
        qvp_more.adapter = fragmentAdapter

        stl_more.setViewPager(qvp_more, tabs)

        // The pager already starts at 0, so only a nonzero position needs moving, without
        // animation; for example, position 2 shows the third tab, built with index 3.
        val position = intent.getIntExtra("position", 0)
        if (position != 0) {
            qvp_more.setCurrentItem(position, false)
        }

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    fun moreBtnClick(v: View) {
        if (v == qtv_cancel) {
            finish()
        } else if (v == tv_search) {
            startActivity<SearchActivity>()
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_more
}
