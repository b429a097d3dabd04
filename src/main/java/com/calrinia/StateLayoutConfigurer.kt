/*
 * Builds the placeholder view that a StateLayout shows for loading, error or empty content. When
 * invoked with a layout, it picks a variant by stateIndex and asks the layout to show a view made
 * by StateViewFactory. It casts that view to SimpleStateView and sets its message, image, text
 * colour and button. Images and the retry listener are read from the shared StateConfig on every
 * call, and each branch applies its setters in a fixed order to the view it was just given.
 */
package com.calrinia

import android.view.View
import com.c.ui.state.SimpleStateView
import com.c.ui.state.StateLayout
import com.c.ui.state.StateViewFactory
import com.config.StateConfig
import com.hkanC300000V251231.T120312.R

/**
 * Being a function of type (StateLayout) -> Unit, an instance can be handed over wherever a layout
 * callback is expected, and because stateIndex is fixed at construction one instance always
 * produces the same variant. Indices 0 to 3 alternate loading and error starting with loading, 4
 * is the empty state, and from 5 to 28 odd indices are loading while even ones are error; any
 * other value falls to the final branch.
 */
class StateLayoutConfigurer(val stateConfig: StateConfig, val stateIndex: Int) : (StateLayout) -> Unit {
    /**
     * Every branch casts the result of showStateView to SimpleStateView, so a factory that yields
     * any other view type makes the cast throw ClassCastException before any setter runs.
     */
    override fun invoke(layout: StateLayout) {
        when (stateIndex) {
            0 -> { // loading
                // The factory is built from the layout and a factory index that, for most
                // branches, equals stateIndex.
                val view = layout.showStateView(StateViewFactory(layout, 0)) as SimpleStateView
                // Branches 0 to 16 all start with prepareLayout followed by prepareContent; apart
                // from 4 they leave the text colour untouched.
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_loading)
                // Loading branches always pair state_default_loading with
                // stateConfig.loadingImage.
                view.setImage(stateConfig.loadingImage)
                // Loading and empty branches call hideButton instead of setButton, so no click
                // listener is attached for them.
                view.hideButton()
            }
            1 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 1)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                // Error branches always pair state_default_error with stateConfig.errorImage.
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                // The listener cast runs each time an error branch is taken; if retryListener is
                // null or not a View.OnClickListener the cast throws and the button is never set.
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            // Same calls as branch 0; only the factory index differs.
            2 -> { // loading
                val view = layout.showStateView(StateViewFactory(layout, 2)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            // Same calls as branch 1; only the factory index differs.
            3 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 3)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            // Index 4 is the only branch that reads stateConfig.emptyImage.
            4 -> { // empty
                val view = layout.showStateView(StateViewFactory(layout, 4)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                // Within 0 to 16 only this branch sets a text colour, applying the secondary
                // colour before the message is set.
                view.setTextColor(R.color.textSecondary)
                // The no-content message comes from the com.solrenix.film.video resource class, not
                // from this module's R like the other messages.
                view.setMessage(com.solrenix.film.video.R.string.common_presenter_no_content2)
                view.setImage(stateConfig.emptyImage)
                view.hideButton()
            }
            // From here the parity flips: odd indices show loading and even ones show error, for
            // example 5 loading and 6 error.
            5 -> { // loading
                val view = layout.showStateView(StateViewFactory(layout, 5)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            6 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 6)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            // Branches 5 to 16 repeat the loading and error sequences of branches 0 and 1,
            // differing only in the factory index they pass.
            7 -> { // loading
                val view = layout.showStateView(StateViewFactory(layout, 7)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            8 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 8)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            9 -> { // loading
                val view = layout.showStateView(StateViewFactory(layout, 9)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            10 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 10)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            11 -> { // loading
                val view = layout.showStateView(StateViewFactory(layout, 12)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            12 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 11)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            13 -> { // loading
                val view = layout.showStateView(StateViewFactory(layout, 14)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            14 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 13)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            15 -> { // loading
                val view = layout.showStateView(StateViewFactory(layout, 15)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            16 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 16)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            17 -> { // loading
                // Branches 17 and 18 skip both prepare calls, so only the colour, message, image
                // and button setters touch the view.
                val view = layout.showStateView(StateViewFactory(layout, 17)) as SimpleStateView
                // The secondary text colour is applied to every branch from 17 to 26 and to the
                // final branch.
                view.setTextColor(R.color.textSecondary)
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            18 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 18)) as SimpleStateView
                view.setTextColor(R.color.textSecondary)
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            19 -> { // loading
                val view = layout.showStateView(StateViewFactory(layout, 19)) as SimpleStateView
                // Branches 19 and 20 call prepareContent alone, without prepareLayout, before
                // setting the secondary colour.
                view.prepareContent()
                view.setTextColor(R.color.textSecondary)
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            20 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 20)) as SimpleStateView
                view.prepareContent()
                view.setTextColor(R.color.textSecondary)
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            21 -> { // loading
                val view = layout.showStateView(StateViewFactory(layout, 22)) as SimpleStateView
                // Branches 21 and 22 run both prepare calls and also set the secondary colour.
                view.prepareLayout()
                view.prepareContent()
                view.setTextColor(R.color.textSecondary)
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            22 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 21)) as SimpleStateView
                view.prepareLayout()
                view.setTextColor(R.color.textSecondary)
                view.prepareContent()
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            23 -> { // loading
                // Branches 23 to 26 repeat the calls of 17 and 18 exactly; only the factory index
                // differs.
                val view = layout.showStateView(StateViewFactory(layout, 23)) as SimpleStateView
                view.setTextColor(R.color.textSecondary)
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            24 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 24)) as SimpleStateView
                view.setTextColor(R.color.textSecondary)
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            25 -> { // loading
                val view = layout.showStateView(StateViewFactory(layout, 25)) as SimpleStateView
                view.setTextColor(R.color.textSecondary)
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            26 -> { // error
                val view = layout.showStateView(StateViewFactory(layout, 26)) as SimpleStateView
                view.setTextColor(R.color.textSecondary)
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            27 -> { // loading, white text
                val view = layout.showStateView(StateViewFactory(layout, 27)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                // Branches 27 and 28 use the platform colour android.R.color.white in place of the
                // app's secondary colour; these are the only branches that use android.R.
                view.setTextColor(android.R.color.white)
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
            28 -> { // error, white text
                val view = layout.showStateView(StateViewFactory(layout, 28)) as SimpleStateView
                view.prepareLayout()
                // As in branch 22, the colour here is set between prepareLayout and
                // prepareContent.
                view.setTextColor(android.R.color.white)
                view.prepareContent()
                view.setMessage(R.string.state_default_error)
                view.setImage(stateConfig.errorImage)
                view.setButton(true, R.string.state_default_btn_retry, stateConfig.retryListener as View.OnClickListener)
            }
            else -> { // loading
                // Any stateIndex outside 0 to 28, including negative values, lands here. For
                // example, 30 or -1 both show a loading view built with factory index 29, with
                // both prepare calls, the secondary colour and the button hidden.
                val view = layout.showStateView(StateViewFactory(layout, 29)) as SimpleStateView
                view.prepareLayout()
                view.prepareContent()
                view.setTextColor(R.color.textSecondary)
                view.setMessage(R.string.state_default_loading)
                view.setImage(stateConfig.loadingImage)
                view.hideButton()
            }
        }
    }
}
