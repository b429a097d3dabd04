package com.tabconfig

import androidx.fragment.app.Fragment
import com.c.data.Tab
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Gives each tab the title of the entry at its position in tabs, the same array the pages are made
 * from. fragment is the screen the tabs belong to and mode its tab style.
 */
class TabConfigurer(private val tabs: Array<Tab>, val fragment: Fragment, val mode: Int) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabs[position].name
    }
}
