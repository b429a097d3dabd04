package com.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Fragment that inflates layoutRes, calls initView once its view exists, and reports visibility
 * through onVisibleChanged: true on resume, false on pause.
 */
abstract class BaseFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {

    abstract fun initView()

    open fun onVisibleChanged(visible: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        onVisibleChanged(true)
    }

    override fun onPause() {
        super.onPause()
        onVisibleChanged(false)
    }
}
