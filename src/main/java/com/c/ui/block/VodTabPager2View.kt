/*
 * Builds a tab strip linked to a ViewPager2 whose pages come from a VodTabPagerAdapter. One list,
 * tabDataList, is shared by the adapter and by the tab-title callback. The init block inflates the
 * layout, spaces the tabs, attaches the adapter and links tabs to pages. setTabData later refills
 * that list, notifies the adapter, and scrolls the strip so the first selected tab sits near the
 * middle.
 */
package com.c.ui.block

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.c.data.VodTabPageData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hkanC300000V251231.T120312.R
import com.pager.VodTabPagerAdapter
import com.util.dpToPx

import kotlin.jvm.JvmOverloads
import kotlin.math.max

class VodTabPager2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Used as a child index: child 0 of the TabLayout and child 0 of the ViewPager2.
     */
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Lazy, so the adapter is only built when init first reads it, after tabDataList below has
     * been set. An eager initializer here would run before that field holds a list.
     */
    private val pagerAdapterLazy = lazy {
        VodTabPagerAdapter(context, tabDataList)
    }

    private val pagerAdapter get() = pagerAdapterLazy.value

    private val tabDataList = ArrayList<VodTabPageData>()

    val tabLayout: TabLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vod_tab_pager2, this, true)
        tabLayout = findViewById(R.id.block_tabs)
        val viewPager2 = findViewById<ViewPager2>(R.id.block_pager)
        // Child 0 of a TabLayout is its tab strip. The type check skips the spacing when that
        // child is not a LinearLayout.
        val tabStripLinearLayout = tabLayout.getChildAt(defaultIndex)
        if (tabStripLinearLayout != null && tabStripLinearLayout is LinearLayout) {
            tabStripLinearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // transparent divider used as spacing between tabs
            val myGradientDrawable = GradientDrawable()
            myGradientDrawable.setSize(tabStripLinearLayout.resources.dpToPx(15).toInt(), 1)
            myGradientDrawable.setColor(ColorStateList.valueOf(Color.TRANSPARENT))
            tabStripLinearLayout.dividerDrawable = myGradientDrawable
        }
        viewPager2.adapter = pagerAdapter
        viewPager2.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // Child 0 of a ViewPager2 is its inner RecyclerView. Turning off its nested scrolling
        // stops it from sending nested scroll events to scrolling parents.
        val recyclerView = viewPager2.getChildAt(defaultIndex)
        if (recyclerView != null) {
            recyclerView.isNestedScrollingEnabled = false
        }
        // Titles are read from tabDataList when the mediator builds tabs, so they follow the list
        // that setTabData refilled.
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            tab.text = tabDataList[position].name
        }.attach()
    }

    fun setTabData(position: Int, list: List<VodTabPageData>) {
        tabDataList.clear()
        tabDataList.addAll(list)
        pagerAdapter.position = position
        pagerAdapter.notifyDataSetChanged()
        // Only the first selected item counts. One at index 0 needs no scroll, and if none is
        // selected the strip stays where it is.
        List@ for (i in list.indices) {
            if (list[i].selected) {
                if (i > 0) {
                    // Posted because tab views have no width until the tabs rebuilt after
                    // notifyDataSetChanged are laid out. Example: tab widths 100, 120 and 80 with
                    // i = 2 give 220 + 40 = 260. On a 300 px strip, left is then 110; a result
                    // below zero is clamped to 0.
                    tabLayout.post {
                        var selectedTabLeft = 0
                        for (k in 0 until i) {
                            tabLayout.getTabAt(k)?.view?.let {
                                selectedTabLeft += it.width
                            }
                        }
                        selectedTabLeft += ((tabLayout.getTabAt(i)?.view?.width ?: 0) / 2)
                        var left = selectedTabLeft - (tabLayout.width / 2)
                        left = max(0, left)
                        tabLayout.scrollTo(left, 0)
                    }
                }
                break@List
            }
        }
    }

}
