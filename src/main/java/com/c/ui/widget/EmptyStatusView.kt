/*
 * Fixed-size empty-state placeholder: a full-width, 200dp-tall frame with one centered,
 * wrap-content text view on the primary background. The text view is exposed as vText for callers
 * to fill in text and drawables.
 */
package com.c.ui.widget

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.hkanC300000V251231.T120312.R
import com.util.dpToPx

class EmptyStatusView(context: Context) : FrameLayout(context) {
    private val textView = AppCompatTextView(context)
    val vText: AppCompatTextView
        get() = textView

    init {
        layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, resources.dpToPx(200).toInt())
        textView.setTextSize(12f)
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.color.bgPrimary)
        textView.setTextColor(context.getColor(R.color.textSecondary))
        // Only matters once a compound drawable is set on vText; it then keeps that drawable 10dp
        // from the text.
        textView.compoundDrawablePadding = textView.resources.dpToPx(10f).toInt()
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
