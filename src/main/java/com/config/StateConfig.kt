package com.config

import android.view.View

/**
 * Images and retry action of the state views. The configurers read it when they run, so a change
 * shows on the next state shown.
 */
class StateConfig(
    var errorImage: Int,
    var loadingImage: Int,
    var emptyImage: Int,
    var retryListener: View.OnClickListener? = null,
)
