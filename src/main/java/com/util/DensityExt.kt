package com.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts density-independent pixels to pixels for this screen. Callers truncate with toInt().
 */
fun Resources.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)

fun Resources.dpToPx(dp: Int): Float = dpToPx(dp.toFloat())
