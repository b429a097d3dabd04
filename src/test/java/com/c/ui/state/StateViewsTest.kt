/*
 * Runs three state configurers against one StateLayout with Robolectric and checks what each state
 * number shows: the message, image, text colour and retry button of the single visible
 * SimpleStateView. Within a test the layout, config and click count are shared. A later check
 * therefore sees the state views that earlier ones left, which is how reuse and leftover styling
 * are tested.
 */
package com.c.ui.state

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.calrinia.StateLayoutConfigurer
import com.config.StateConfig
import com.evriNix.StateLayoutSetup
import com.hkanC300000V251231.T120312.R
import com.lanvotro.StateLayoutInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StateViewsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Counts the clicks that reach config.retryListener.
     */
    private var retries = 0
    private val config = StateConfig(R.drawable.dot_red, R.drawable.dot_plain, R.drawable.commond_placeholder_cover)
    /**
     * Made without content, so its only children are the state views it adds.
     */
    private val layout = StateLayout(context)

    init {
        // Read when a configurer runs, not when it is made.
        config.retryListener = View.OnClickListener { retries++ }
    }

    /** Runs the configurer and checks the one state view that the layout now shows. */
    private fun check(configure: (StateLayout) -> Unit, text: Int, image: Int, color: Int, button: Boolean) {
        configure(layout)
        // Every state view stays a child of the layout and only the one shown last is VISIBLE, so
        // single() fails if a configurer shows none or leaves two.
        val shown = (0 until layout.childCount).map { layout.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        val view = shown.single() as SimpleStateView
        assertEquals(context.getString(text), view.textView.text.toString())
        // Robolectric records which resource a drawable was made from, so the image is compared by
        // id.
        assertEquals(image, shadowOf(view.imageView.drawable).createdFromResId)
        assertEquals(context.getColor(color), view.textView.currentTextColor)
        // An absent button must be GONE, not merely INVISIBLE.
        assertEquals(if (button) View.VISIBLE else View.GONE, view.button.visibility)
        if (button) {
            assertEquals(context.getString(R.string.state_default_btn_retry), view.button.text.toString())
            // One click must reach the listener read from config exactly once.
            val before = retries
            view.button.performClick()
            assertEquals(before + 1, retries)
        }
    }

    @Test
    fun initializerShowsLoadingAndError() {
        check(StateLayoutInitializer(config, 1), R.string.state_default_loading, R.drawable.dot_plain, R.color.textSecondary, false)
        check(StateLayoutInitializer(config, 0), R.string.state_default_error, R.drawable.dot_red, R.color.textSecondary, true)
        // 27 reuses the view of loading state 1: the error's button is gone, the text is white.
        check(StateLayoutInitializer(config, 27), R.string.state_default_loading, R.drawable.dot_plain, android.R.color.white, false)
    }

    @Test
    fun configurerShowsLoadingErrorAndEmpty() {
        check(StateLayoutConfigurer(config, 0), R.string.state_default_loading, R.drawable.dot_plain, R.color.textSecondary, false)
        check(StateLayoutConfigurer(config, 1), R.string.state_default_error, R.drawable.dot_red, R.color.textSecondary, true)
        check(StateLayoutConfigurer(config, 4), com.solrenix.film.video.R.string.common_presenter_no_content2,
            R.drawable.commond_placeholder_cover, R.color.textSecondary, false)
        // The default look set after white puts the default colour back.
        check(StateLayoutConfigurer(config, 28), R.string.state_default_error, R.drawable.dot_red, R.color.textSecondary, true)
    }

    @Test
    fun setupShowsLoadingErrorAndEmpty() {
        // Unlike the initializer, the setup is expected to show its loading state 1 in white text.
        check(StateLayoutSetup(config, 1), R.string.state_default_loading, R.drawable.dot_plain, android.R.color.white, false)
        check(StateLayoutSetup(config, 0), R.string.state_default_error, R.drawable.dot_red, R.color.textSecondary, true)
        check(StateLayoutSetup(config, 7), com.solrenix.film.video.R.string.common_presenter_no_content2,
            R.drawable.commond_placeholder_cover, R.color.textSecondary, false)
    }

    @Test
    fun theSameIndexShowsTheSameView() {
        // Index 3 is shown, then 4, then 3 again. The third call must return the first view, and
        // only two views are ever added.
        val first = layout.showStateView(StateViewFactory(layout, 3))
        layout.obtainView(StateViewFactory(layout, 4))
        assertSame(first, layout.createStateView(StateViewFactory(layout, 3)))
        assertEquals(2, layout.childCount)
    }
}
