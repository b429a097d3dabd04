package com.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.c.data.Tab

/**
 * One page per tab, each page's fragment made by the factory.
 */
class TabPagerAdapter(fragment: Fragment, private val tabs: Array<Tab>, private val factory: (Tab) -> Fragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = factory(tabs[position])
}
