package com.c.ui.state

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout

/**
 * A layout over its content that shows one state view (loading, error, empty...) at a time. Each
 * state view is made once by its factory and kept under the factory's index, so showing the same
 * index again returns the same view for the caller to set up anew.
 */
class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val stateViews = SparseArray<View>()

    /**
     * Shows the state view of factory.index over the content, hiding any other state view, and
     * returns it.
     */
    fun showStateView(factory: StateViewFactory): View {
        val view = stateViews[factory.index] ?: factory.create().also {
            stateViews.put(factory.index, it)
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        for (i in 0 until stateViews.size()) {
            stateViews.valueAt(i).visibility = if (stateViews.valueAt(i) === view) View.VISIBLE else View.GONE
        }
        view.bringToFront()
        return view
    }

    fun createStateView(factory: StateViewFactory): View = showStateView(factory)

    fun obtainView(factory: StateViewFactory): View = showStateView(factory)
}
