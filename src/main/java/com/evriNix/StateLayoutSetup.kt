/*
 * Sets up one state view of a StateLayout, chosen by stateIndex, with text, an image and an
 * optional retry button taken from config. Indices 0 to 7 obtain their view through ViewFactory
 * keys 4 to 11, and any other index, negatives included, uses key 12. Even indices 0 to 6 show the
 * error text and image with a retry button wired to config.retryListener. Odd indices 1 to 5 show
 * the loading text and image with no button. Index 7 and the fallback show the empty text and
 * image in R.color.textSecondary. Each obtained view is cast to SimpleStateView, so any other type
 * throws ClassCastException.
 */
package com.evriNix

import com.c.ui.state.SimpleStateView
import com.c.ui.state.StateLayout
import com.c.ui.state.StateViewFactory as ViewFactory
import com.config.StateConfig
import com.hkanC300000V251231.T120312.R
import com.solrenix.film.video.R as VideoR

/**
 * Used as a (StateLayout) -> Unit; the state is fixed at construction, so each index needs its own
 * instance.
 */
class StateLayoutSetup(
    private val config: StateConfig,
    private val stateIndex: Int,
) : (StateLayout) -> Unit {
    override fun invoke(it: StateLayout) {
        when (stateIndex) {
            // Index 0 is the only branch that does not call reset() before styling.
            0 -> (it.obtainView(ViewFactory(it, 4)) as SimpleStateView).apply {
                setTextColor(android.R.color.white)
                applyDefaultStyle()
                setText(R.string.state_default_error)
                setImage(config.errorImage)
                showButton(true, R.string.state_default_btn_retry, config.retryListener)
            }
            1 -> (it.obtainView(ViewFactory(it, 5)) as SimpleStateView).apply {
                reset()
                applyDefaultStyle()
                setTextColor(android.R.color.white)
                setText(R.string.state_default_loading)
                setImage(config.loadingImage)
                hideButton()
            }
            2 -> (it.obtainView(ViewFactory(it, 6)) as SimpleStateView).apply {
                reset()
                setTextColor(android.R.color.white)
                applyDefaultStyle()
                setText(R.string.state_default_error)
                setImage(config.errorImage)
                showButton(true, R.string.state_default_btn_retry, config.retryListener)
            }
            // Indices 3 to 6 set no text colour, unlike 0 to 2, which set android.R.color.white.
            3 -> (it.obtainView(ViewFactory(it, 7)) as SimpleStateView).apply {
                reset()
                applyDefaultStyle()
                setText(R.string.state_default_loading)
                setImage(config.loadingImage)
                hideButton()
            }
            4 -> (it.obtainView(ViewFactory(it, 8)) as SimpleStateView).apply {
                reset()
                applyDefaultStyle()
                setText(R.string.state_default_error)
                setImage(config.errorImage)
                showButton(true, R.string.state_default_btn_retry, config.retryListener)
            }
            5 -> (it.obtainView(ViewFactory(it, 9)) as SimpleStateView).apply {
                reset()
                applyDefaultStyle()
                setText(R.string.state_default_loading)
                setImage(config.loadingImage)
                hideButton()
            }
            6 -> (it.obtainView(ViewFactory(it, 10)) as SimpleStateView).apply {
                reset()
                applyDefaultStyle()
                setText(R.string.state_default_error)
                setImage(config.errorImage)
                showButton(true, R.string.state_default_btn_retry, config.retryListener)
            }
            // The empty-state branches skip applyDefaultStyle() and take their text from the
            // aliased VideoR resources.
            7 -> (it.obtainView(ViewFactory(it, 11)) as SimpleStateView).apply {
                reset()
                setTextColor(R.color.textSecondary)
                setText(VideoR.string.common_presenter_no_content2)
                setImage(config.emptyImage)
                hideButton()
            }
            else -> (it.obtainView(ViewFactory(it, 12)) as SimpleStateView).apply {
                reset()
                setTextColor(R.color.textSecondary)
                setText(VideoR.string.common_presenter_no_content2)
                setImage(config.emptyImage)
                hideButton()
            }
        }
    }
}
