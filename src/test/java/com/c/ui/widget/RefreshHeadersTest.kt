/*
 * Drives four refresh headers through a SmartRefreshLayout with Robolectric, each through one
 * refresh that fails and one that succeeds, and records the header's text at every state change
 * and finish. The shared checks expect an empty pull-down text and the library's refreshing,
 * failed and finished strings. The release text is left to each test, since the headers show
 * different ones there.
 */
package com.c.ui.widget

import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hkanC300000V251231.T120312.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.solrenix.film.sb.widget.ext.SbRefreshHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RefreshHeadersTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs the header through a refresh that fails and one that succeeds, and returns its text at
     * each state change and at each finish.
     */
    private fun refresh(header: RefreshHeader): Map<String, String> {
        val layout = SmartRefreshLayout(activity)
        // Gives the layout a full-size content view (-1 is MATCH_PARENT) for the header to sit
        // above.
        layout.addView(TextView(activity), ViewGroup.LayoutParams(-1, -1))
        layout.setRefreshHeader(header)
        activity.setContentView(layout)
        // The header's second child is read as its text, and below, its first child as its image.
        val text = (header.view as ViewGroup).getChildAt(1) as TextView
        val seen = HashMap<String, String>()
        layout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                // putIfAbsent keeps the text from the first time a state is reached, so the second
                // refresh can't overwrite the first run's values. The two finish keys differ by
                // result instead.
                seen.putIfAbsent(newState.name, text.text.toString())
            }

            override fun onHeaderFinish(header: RefreshHeader, success: Boolean) {
                seen["finish $success"] = text.text.toString()
            }
        })
        val looper = shadowOf(Looper.getMainLooper())
        // The main looper is paused, so each step is followed by two seconds of looper time for
        // the header's animations and state changes to run.
        layout.autoRefresh()
        looper.idleFor(Duration.ofSeconds(2))
        layout.finishRefresh(false)
        looper.idleFor(Duration.ofSeconds(2))
        layout.autoRefresh()
        looper.idleFor(Duration.ofSeconds(2))
        layout.finishRefresh(true)
        looper.idleFor(Duration.ofSeconds(2))
        // Coil decodes on its own threads and hands the image over on the main looper.
        val image = (header.view as ViewGroup).getChildAt(0) as ImageView
        // Polls for up to ten seconds of real time, idling the looper each round so Coil's result
        // can be delivered.
        val deadline = System.currentTimeMillis() + 10_000
        while (image.drawable == null && System.currentTimeMillis() < deadline) {
            looper.idle()
            Thread.sleep(20)
        }
        assertNotNull("gif_refresh reaches the image view", image.drawable)
        return seen
    }

    private fun assertStates(seen: Map<String, String>, release: (String) -> Unit) {
        assertEquals("", seen["PullDownToRefresh"])
        // getValue fails if the release state was never reached; the text shown there is checked
        // by the caller.
        release(seen.getValue("ReleaseToRefresh"))
        assertEquals(activity.getString(R.string.srl_header_refreshing), seen["Refreshing"])
        assertEquals(activity.getString(R.string.srl_header_failed), seen["finish false"])
        assertEquals(activity.getString(R.string.srl_header_finish), seen["finish true"])
    }

    /**
     * These headers must show some tip on release: not blank, and not the library's plain release
     * string.
     */
    private fun assertTip(text: String) = assertTrue(text, text.isNotBlank() && text != activity.getString(R.string.srl_header_release))

    @Test
    fun defaultHeaderFollowsTheRefresh() = assertStates(refresh(DefaultHeader(activity)), ::assertTip)

    @Test
    fun homeTopHeaderFollowsTheRefresh() = assertStates(refresh(DefaultHeaderMarginHomeTop(activity)), ::assertTip)

    @Test
    fun marginTopHeaderFollowsTheRefreshWithATip() {
        val header = DefaultHeaderMarginTop(activity)
        // This header's release text must be one of its own tips.
        assertStates(refresh(header)) { assertTrue(it, it in header.tips) }
    }

    @Test
    fun sbHeaderShowsTheReleaseText() =
        assertStates(refresh(SbRefreshHeader(activity))) { assertEquals(activity.getString(R.string.srl_header_release), it) }
}
