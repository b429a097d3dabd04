/*
 * Builds one preset status view inside a StateLayout, chosen by an integer index. The class is a
 * function object of type (StateLayout) -> Unit: it is constructed with a StateConfig and an
 * index, then invoked with a layout. Invoking it asks the layout for a view through a factory,
 * casts that view to SimpleStateView, and fills it in one of two ways. A loading setup uses the
 * loading text, the loading image and showLoading. A retry setup uses the error text, the error
 * image and a retry button wired to the config's listener. The two constructor values are the only
 * state kept.
 */
package com.lanvotro

import com.c.ui.state.SimpleStateView
import com.c.ui.state.StateLayout
import com.c.ui.state.StateViewFactory
import com.config.StateConfig
import com.hkanC300000V251231.T120312.R

class StateLayoutInitializer(@JvmField val stateResources: StateConfig, @JvmField val stateIndex: Int) : (StateLayout) -> Unit {

    /**
     * The parameter is the layout being set up. Each branch calls
     * createStateView on it and then configures the returned view in place through apply, so the
     * method returns nothing.
     */
    override fun invoke(layout: StateLayout) {
        // The config is only aliased here. errorImage, loadingImage and retryListener are read
        // from it when invoke runs, so the view gets whatever the StateConfig holds at that
        // moment.
        val res = stateResources
        // Indexes 0–12 set R.color.textSecondary, 13–20 set no colour, and 21 onward, including
        // else, set android.R.color.white. Any value outside 0–28, negatives included, falls to
        // else. For example, stateIndex 29 and -1 both build a loading view from
        // StateViewFactory(layout, 3).
        when (stateIndex) {
            // Indexes 0 through 6 pass their own stateIndex to StateViewFactory; later branches do
            // not always do so.
            0 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 0)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setTextColor(R.color.textSecondary)
                    // Every retry setup uses the same state_default_error text, the same true
                    // first argument and the same state_default_btn_retry label for setButton.
                    setText(R.string.state_default_error)
                    // The image comes from the config rather than a resource constant, so two
                    // StateConfig instances can give the same index different images.
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            1 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 1)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setTextColor(R.color.textSecondary)
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    // Loading setups never call setButton; showLoading is always their last step.
                    showLoading()
                }
            }
            2 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 2)) as SimpleStateView).apply {
                    prepare()
                    // Here setTextColor runs before applyDefaultLayout, the reverse of index 0;
                    // indexes 4, 10 and 23 use the same order. Keep each branch's order as written
                    // when editing, because the effect of a swap depends on SimpleStateView.
                    setTextColor(R.color.textSecondary)
                    applyDefaultLayout()
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            3 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 3)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setTextColor(R.color.textSecondary)
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            4 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 4)) as SimpleStateView).apply {
                    prepare()
                    setTextColor(R.color.textSecondary)
                    applyDefaultLayout()
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            5 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 5)) as SimpleStateView).apply {
                    // Indexes 5, 6, 11 and 12 skip both prepare and applyDefaultLayout and go
                    // straight to colour, text and image.
                    setTextColor(R.color.textSecondary)
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            6 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 6)) as SimpleStateView).apply {
                    setTextColor(R.color.textSecondary)
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            7 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 8)) as SimpleStateView).apply {
                    // Indexes 7 and 8 call applyDefaultLayout without prepare.
                    applyDefaultLayout()
                    setTextColor(R.color.textSecondary)
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            8 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 7)) as SimpleStateView).apply {
                    applyDefaultLayout()
                    setTextColor(R.color.textSecondary)
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            9 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 10)) as SimpleStateView).apply {
                    // Index 9 returns to the full prepare plus applyDefaultLayout sequence, even
                    // though its factory index is 10.
                    prepare()
                    applyDefaultLayout()
                    setTextColor(R.color.textSecondary)
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            10 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 9)) as SimpleStateView).apply {
                    prepare()
                    setTextColor(R.color.textSecondary)
                    applyDefaultLayout()
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            11 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 13)) as SimpleStateView).apply {
                    setTextColor(R.color.textSecondary)
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            12 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 11)) as SimpleStateView).apply {
                    setTextColor(R.color.textSecondary)
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            13 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 14)) as SimpleStateView).apply {
                    // Indexes 13 to 20 call no setTextColor, so this class leaves the text colour
                    // as the view already has it.
                    prepare()
                    applyDefaultLayout()
                    // The loading text and loading image come from the same sources as in the
                    // textSecondary branches; only the colour step is absent.
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            14 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 15)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            15 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 16)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            16 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 17)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    // Even in these colourless retry setups, the listener cast behaves as
                    // described at index 0.
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            17 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 18)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            18 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 19)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            19 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 20)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            20 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 21)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            21 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 22)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    // From index 21 the colour switches to the platform resource
                    // android.R.color.white instead of the app's R.color.textSecondary.
                    setTextColor(android.R.color.white)
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            22 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 23)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setTextColor(android.R.color.white)
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            // Up to 22, even indexes are retry setups and odd ones are loading setups. From 23
            // that parity no longer holds: 23 is retry, 24 and 25 are both loading, 26 is retry,
            // 27 is loading and 28 is retry.
            23 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 25)) as SimpleStateView).apply {
                    prepare()
                    setTextColor(android.R.color.white)
                    applyDefaultLayout()
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            24 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 24)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setTextColor(android.R.color.white)
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            25 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 26)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setTextColor(android.R.color.white)
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            26 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 27)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setTextColor(android.R.color.white)
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            27 -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 1)) as SimpleStateView).apply {
                    prepare()
                    applyDefaultLayout()
                    setTextColor(android.R.color.white)
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
            28 -> {
                // error state
                (layout.createStateView(StateViewFactory(layout, 2)) as SimpleStateView).apply {
                    // Index 28 keeps the full prepare, applyDefaultLayout and white-text sequence
                    // of the retry setups from 22 onward.
                    prepare()
                    applyDefaultLayout()
                    setTextColor(android.R.color.white)
                    setText(R.string.state_default_error)
                    setImage(res.errorImage)
                    setButton(true, R.string.state_default_btn_retry, res.retryListener)
                }
            }
            else -> {
                // loading state
                (layout.createStateView(StateViewFactory(layout, 3)) as SimpleStateView).apply {
                    // The else branch calls applyDefaultLayout without prepare, as indexes 7 and 8
                    // do. It is a loading setup, so an out-of-range index never shows a retry
                    // button.
                    applyDefaultLayout()
                    setTextColor(android.R.color.white)
                    setText(R.string.state_default_loading)
                    setImage(res.loadingImage)
                    showLoading()
                }
            }
        }
    }
}
