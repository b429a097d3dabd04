/*
 * Checks VodTabPager2View with Robolectric: setTabData must give the tab strip one titled tab per
 * entry and the pager one page per entry. It must also scroll the strip so the selected entry's
 * tab is centred, or leave the strip at the start when no entry is selected.
 */
package com.c.ui.block

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.c.data.VodTabPageData
import com.hkanC300000V251231.T120312.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VodTabPager2ViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(list: List<VodTabPageData>): VodTabPager2View {
        val view = VodTabPager2View(activity)
        // Narrower than the three tabs, so the strip can scroll.
        activity.setContentView(view, ViewGroup.LayoutParams(150, 400))
        view.setTabData(0, list)
        // Runs whatever setTabData and layout left on the main looper, so tab widths and the
        // scroll are settled before the checks read them.
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test
    fun setTabDataTitlesTabsAndCentresTheSelectedOne() {
        val view = show(listOf(VodTabPageData("Movies"), VodTabPageData("Series"), VodTabPageData("Documentaries", true)))
        val tabs = view.tabLayout
        assertEquals(3, tabs.tabCount)
        assertEquals(listOf("Movies", "Series", "Documentaries"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(3, view.findViewById<ViewPager2>(R.id.block_pager).adapter!!.itemCount)
        val widths = (0 until 3).map { tabs.getTabAt(it)!!.view.width }
        val strip = tabs.getChildAt(0).width
        // If the strip were no wider than the view, the scroll would be clamped to 0 and the
        // centring check would prove nothing.
        assertTrue(strip > tabs.width)
        // The tab's centre minus half the view width, in integer pixels. With tab widths 50, 60
        // and 70 and a 150px view, 50 + 60 + 35 - 75 = 70. The scroll can't pass either end of the
        // strip, hence the clamp.
        val centred = widths[0] + widths[1] + widths[2] / 2 - tabs.width / 2
        assertEquals(centred.coerceIn(0, strip - tabs.width), tabs.scrollX)
        assertTrue(tabs.scrollX > 0)
    }

    @Test
    fun withNoSelectedEntryTheStripStaysAtTheStart() {
        val view = show(listOf(VodTabPageData("Movies"), VodTabPageData("Series"), VodTabPageData("Documentaries")))
        assertEquals(0, view.tabLayout.scrollX)
    }
}
