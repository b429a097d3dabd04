package com.c.ui.state

import android.view.View

/**
 * Makes the state view that layout shows for the state numbered index.
 */
class StateViewFactory(val layout: StateLayout, val index: Int) {
    fun create(): View = SimpleStateView(layout.context)
}
