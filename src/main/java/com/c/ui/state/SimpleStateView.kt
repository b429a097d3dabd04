package com.c.ui.state

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.hkanC300000V251231.T120312.R
import com.util.dpToPx

/**
 * State view of a StateLayout: an image, a message and an optional button, centred in a column.
 * Several members go by more than one name; the synonyms share one body.
 */
class SimpleStateView(context: Context) : LinearLayout(context) {
    val imageView = AppCompatImageView(context)
    val textView = AppCompatTextView(context)
    val button = AppCompatButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        reset()
    }

    /**
     * Clears what an earlier state left: image, message and button.
     */
    fun reset() {
        imageView.setImageDrawable(null)
        textView.text = ""
        button.setOnClickListener(null)
        button.visibility = View.GONE
    }

    fun prepare() = reset()

    fun prepareLayout() = reset()

    /**
     * The default look, default text colour included: a colour set before this call is replaced.
     */
    fun applyDefaultStyle() {
        textView.textSize = 14f
        textView.gravity = Gravity.CENTER
        textView.setTextColor(context.getColor(R.color.textSecondary))
        val gap = resources.dpToPx(12).toInt()
        (textView.layoutParams as LayoutParams).topMargin = gap
        (button.layoutParams as LayoutParams).topMargin = gap
    }

    fun applyDefaultLayout() = applyDefaultStyle()

    fun prepareContent() = applyDefaultStyle()

    fun setTextColor(@ColorRes color: Int) {
        textView.setTextColor(context.getColor(color))
    }

    fun setText(@StringRes text: Int) {
        textView.setText(text)
    }

    fun setMessage(@StringRes text: Int) = setText(text)

    fun setImage(@DrawableRes image: Int) {
        imageView.setImageResource(image)
    }

    fun showButton(show: Boolean, @StringRes text: Int, listener: OnClickListener?) {
        button.visibility = if (show) View.VISIBLE else View.GONE
        button.setText(text)
        button.setOnClickListener(listener)
    }

    fun setButton(show: Boolean, @StringRes text: Int, listener: OnClickListener?) = showButton(show, text, listener)

    fun hideButton() {
        button.visibility = View.GONE
    }

    fun showLoading() = hideButton()
}
