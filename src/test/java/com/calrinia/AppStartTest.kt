/*
 * Launches MainActivity under Robolectric and checks its first screen: one selected cinema tab
 * over a one-page pager, and a LiveFragment holding a single resumed child page. That page shows
 * the empty-status view with its no-content text, and an AppHelper log line for the live page is
 * written.
 */
package com.calrinia

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.c.ui.widget.EmptyStatusView
import com.google.android.material.tabs.TabLayout
import com.hkanC300000V251231.T120312.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app as the launcher does: the README's start command runs this test.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsOnTheLiveScreenWithTheCinemaTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the tasks posted to the main looper during setup, so fragment transactions and page
        // creation finish before any view or fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.findViewById<TabLayout>(com.solrenix.film.video.R.id.tabs)
        assertEquals(1, tabs.tabCount)
        assertEquals(activity.getString(R.string.common_tab_cinema), tabs.getTabAt(0)!!.text)
        assertTrue(tabs.getTabAt(0)!!.isSelected)
        val pager = activity.findViewById<ViewPager2>(com.solrenix.film.video.R.id.pager)
        assertEquals(1, pager.adapter!!.itemCount)
        // single() throws unless the activity's fragment manager holds exactly one fragment, and
        // the cast fails unless that fragment is a LiveFragment.
        val live = activity.supportFragmentManager.fragments.single() as LiveFragment
        val page: Fragment = live.childFragmentManager.fragments.single()
        assertTrue(page.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        val empty = page.requireView() as EmptyStatusView
        assertTrue(empty.isShown)
        assertEquals(activity.getString(R.string.common_presenter_no_content2), empty.vText.text.toString())
        assertTrue(ShadowLog.getLogsForTag("AppHelper").any { it.msg == "page: live" })
    }
}
