/*
 * Checks the shared widgets with Robolectric: the empty-state and load-more views' sizes, colours
 * and child order, and the cover's fixed aspect ratio. It also checks the dot indicator's five-dot
 * window as the selection moves, and the like layout's taps, where a double tap adds a heart and
 * likes and a single tap pauses after a delay. Sizes are compared in whole pixels through dp.
 * Delayed work runs only when idle moves the paused main looper on.
 */
package com.c.ui.widget

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.hkanC300000V251231.T120312.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val density = context.resources.displayMetrics.density

    /**
     * Truncates the way dpToPx(...).toInt() does; at density 1.5, dp(5) is 7 and dp(3) is 4.
     */
    private fun dp(value: Int) = (value * density).toInt()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun emptyStatusViewIsA200dpFrameWithCentredText() {
        val view = EmptyStatusView(context)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.layoutParams.width)
        assertEquals(dp(200), view.layoutParams.height)
        assertEquals(Gravity.CENTER, (view.vText.layoutParams as FrameLayout.LayoutParams).gravity)
        assertEquals(context.getColor(R.color.textSecondary), view.vText.currentTextColor)
        assertEquals(context.getColor(R.color.bgPrimary), (view.vText.background as ColorDrawable).color)
    }

    @Test
    fun loadMoreFooterDrawsItsLabelOverALineAboveTheProgressBar() {
        val view = CustomLoadMoreLineView(context)
        assertEquals(dp(60), view.layoutParams.height)
        assertEquals(view.vFrameLayout, view.getChildAt(0))
        assertEquals(view.vLoading, view.getChildAt(1))
        assertTrue(view.vLoading.isIndeterminate)
        // The label is added after the line, so it is drawn over it.
        assertEquals(view.vLine, view.vFrameLayout.getChildAt(0))
        assertEquals(view.vText, view.vFrameLayout.getChildAt(1))
        assertEquals(dp(1), view.vLine.layoutParams.height)
        assertEquals(context.getColor(R.color.textHint), (view.vLine.background as ColorDrawable).color)
        assertEquals(context.getColor(R.color.textHint), view.vText.currentTextColor)
        assertEquals(dp(35), view.paddingLeft)
    }

    @Test
    fun coverKeepsItsRatioFromEitherExactSideAndShowsThePlaceholder() {
        val view = CoverImageView(context, Robolectric.buildAttributeSet().build())
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // With the width exact and the height free, 100 wide gives 140 tall. With the height
        // exact, 200 tall gives 200 / 1.4 = 142.86, truncated to 142 wide.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), unspecified)
        assertEquals(100, view.measuredWidth)
        assertEquals(140, view.measuredHeight)
        view.measure(unspecified, View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        assertEquals(142, view.measuredWidth)
        assertEquals(200, view.measuredHeight)
        assertEquals(R.drawable.commond_placeholder_cover, shadowOf(view.drawable).createdFromResId)
    }

    private fun dots(count: Int): IndicatorDotView {
        val view = IndicatorDotView(context, null)
        // Width starts at 0, so the width checks below show setCount sizing the view; the 5dp
        // height is one dot.
        view.layoutParams = LinearLayout.LayoutParams(0, dp(5))
        view.setCount(count)
        return view
    }

    private fun IndicatorDotView.dot(index: Int) = getChildAt(index) as ImageView

    @Test
    fun indicatorBuildsDotsInAFiveDotWindow() {
        val few = dots(3)
        assertEquals(3, few.childCount)
        // Three dots and two 3dp gaps. Eight dots still get only five dots and four gaps, 37px at
        // density 1.
        assertEquals(dp(5) * 3 + dp(3) * 2, few.layoutParams.width)
        val many = dots(8)
        assertEquals(8, many.childCount)
        assertEquals(dp(5) * 5 + dp(3) * 4, many.layoutParams.width)
        assertTrue(many.dot(0).drawable is TransitionDrawable)
        // The fifth dot is the shrunk edge of the window.
        assertEquals(0.6f, many.dot(4).scaleX, 0f)
        assertEquals(1f, many.dot(3).scaleX, 0f)
        // A single dot hides the whole indicator.
        many.setCount(1)
        assertEquals(View.GONE, many.visibility)
    }

    @Test
    fun indicatorStepsToNeighboursAndScrollsItsWindow() {
        val view = dots(8)
        // One step at a time, with 300ms of looper time for each step to settle.
        for (index in 1..4) {
            view.setSelectedIndex(index)
            idle(300)
        }
        // The fourth step scrolled the window one pitch left: dots 1 to 5 show, 1 and 5 small.
        val pitch = (dp(5) + dp(3)).toFloat()
        // A pitch is one dot plus one gap, 8px at density 1. Dot 0 and dot 7 both move by it, so
        // the whole row shifts.
        assertEquals(-pitch, view.dot(0).translationX, 0.01f)
        assertEquals(-pitch, view.dot(7).translationX, 0.01f)
        assertEquals(0.6f, view.dot(1).scaleX, 0.01f)
        assertEquals(1f, view.dot(4).scaleX, 0.01f)
        assertEquals(0.6f, view.dot(5).scaleX, 0.01f)
    }

    @Test
    fun indicatorJumpsToTheLastWindow() {
        val view = dots(10)
        view.setSelectedIndex(8)
        // Dots 5 to 9 show, with dot 5 small at the left edge.
        val pitch = (dp(5) + dp(3)).toFloat()
        // x includes the translation. Dot 0 sits five pitches left, -40px at density 1, which puts
        // dot 5 at the left edge. No idle is run, so the jump is expected to take effect at once.
        assertEquals(-5 * pitch, view.dot(0).x, 0.01f)
        assertEquals(0.6f, view.dot(5).scaleX, 0f)
        assertEquals(1f, view.dot(9).scaleX, 0f)
        // Back near the start, the window returns to dot 0 with dot 4 small.
        view.setSelectedIndex(1)
        assertEquals(0f, view.dot(0).x, 0.01f)
        assertEquals(0.6f, view.dot(4).scaleX, 0f)
    }

    /**
     * Sends only an ACTION_DOWN and reports whether the layout consumed it; the event is recycled
     * after dispatch.
     */
    private fun tap(layout: LikeLayout, x: Float, y: Float): Boolean {
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)
        return layout.dispatchTouchEvent(event).also { event.recycle() }
    }

    @Test
    fun doubleTapAddsAHeartAndLikes() {
        val layout = LikeLayout(context)
        var likes = 0
        var pauses = 0
        layout.onLikeListener = { likes++ }
        layout.onPauseListener = { pauses++ }
        // The first tap is not consumed; a second one at once is taken as a double tap.
        assertFalse(tap(layout, 300f, 400f))
        assertTrue(tap(layout, 300f, 400f))
        assertEquals(1, likes)
        assertEquals(1, layout.childCount)
        val heart = layout.getChildAt(0) as ImageView
        val lp = heart.layoutParams as FrameLayout.LayoutParams
        // The heart's bottom centre sits at the tap: a 100 by 90 drawable tapped at (300, 400)
        // gets margins 250 and 310.
        assertEquals(300 - heart.drawable.intrinsicWidth / 2, lp.leftMargin)
        assertEquals(400 - heart.drawable.intrinsicHeight, lp.topMargin)
        // The streak ends 500ms after the like without a pause; the heart removes itself.
        idle(700)
        assertEquals(0, pauses)
        // clickCount is the length of the streak, back to 0 once it ends.
        assertEquals(0, layout.clickCount)
        assertEquals(0, layout.childCount)
    }

    @Test
    fun singleTapPausesAfter500ms() {
        val layout = LikeLayout(context)
        var pauses = 0
        layout.onPauseListener = { pauses++ }
        tap(layout, 10f, 10f)
        // The pause must come between 400ms and 600ms after the tap, when LikeHandler's message 0
        // arrives.
        idle(400)
        assertEquals(0, pauses)
        idle(200)
        assertEquals(1, pauses)
        assertEquals(0, layout.clickCount)
    }
}
