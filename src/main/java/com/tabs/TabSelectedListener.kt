package com.tabs

import com.google.android.material.tabs.TabLayout

/**
 * Tab listener that ignores every event; subclasses override the ones they need.
 */
open class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
