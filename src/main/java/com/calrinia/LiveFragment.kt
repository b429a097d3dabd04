/*
 * Shows the live screen as a tab strip above a ViewPager2 holding a single cinema tab. When the
 * base fragment calls initView, it reports the page and wires the tabs and the pager together.
 */
package com.calrinia

import androidx.viewpager2.widget.ViewPager2
import com.adapter.TabPagerAdapter
import com.app.AppHelper
import com.base.BaseFragment
import com.bindings.bindView
import com.c.data.Tab
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hkanC300000V251231.T120312.R
import com.tabconfig.TabConfigurer
import com.tabs.TabSelectedListener

class LiveFragment : BaseFragment(com.solrenix.film.video.R.layout.fragment_live) {
    val tabLayout by bindView<TabLayout>(com.solrenix.film.video.R.id.tabs)
    val viewPager by bindView<ViewPager2>(com.solrenix.film.video.R.id.pager)

    override fun initView() {
        AppHelper.reportPage("live")
        val tabs = arrayOf(Tab("cinema", AppHelper.getString(R.string.common_tab_cinema), 0, "cinema"))

        // The adapter and the TabConfigurer receive the same tabs array, so the tab count and the
        // page count stay aligned.
        viewPager.adapter = TabPagerAdapter(this, tabs, TabFragmentFactory(0))
        viewPager.offscreenPageLimit = 1

        tabLayout.addOnTabSelectedListener(TabSelectedListener())
        TabLayoutMediator(tabLayout, viewPager, TabConfigurer(tabs, this, 1)).attach()
        // getTabAt(0) may return null, so select runs on the first tab only when one exists.
        tabLayout.getTabAt(0)?.select()
    }

    override fun onVisibleChanged(visible: Boolean) {}
}
