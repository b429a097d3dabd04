/*
 * Builds in code a 60 dp high vertical block. It holds a frame with a 1 dp horizontal line and a
 * centred label over it, and an indeterminate light-gray progress bar below. The four getters
 * expose the inner views so callers can change the text or show and hide parts.
 */
package com.c.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.hkanC300000V251231.T120312.R
import com.util.dpToPx

class CustomLoadMoreLineView(context: Context) : LinearLayoutCompat(context) {

    private val textView = AppCompatTextView(context)
    private val lineView = View(context)
    private val frameLayout = FrameLayout(context)
    private val loadingBar = ProgressBar(context)
    val vFrameLayout: FrameLayout get() = frameLayout
    val vLine: View get() = lineView
    val vLoading: ProgressBar get() = loadingBar
    val vText: AppCompatTextView get() = textView

    init {
        layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.dpToPx(60).toInt())
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        textView.gravity = Gravity.CENTER
        textView.textSize = 12f
        loadingBar.isIndeterminate = true
        loadingBar.indeterminateTintList = ColorStateList.valueOf(Color.LTGRAY)
        //间隔线
        lineView.setBackgroundResource(R.color.textHint)
        //间隔线
        frameLayout.addView(lineView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.dpToPx(1).toInt()).apply { gravity = Gravity.CENTER })
        // The 35 dp side padding keeps the line short of the block's edges.
        setPadding(resources.dpToPx(35).toInt(), 0, resources.dpToPx(35).toInt(), 0)
        //文字
        textView.setBackgroundResource(R.color.bgPrimary)
        textView.setPadding(textView.resources.dpToPx(5).toInt(), 0, textView.resources.dpToPx(5).toInt(), 0)
        textView.setTextColor(context.getColor(R.color.textHint))
        // Added after the line so it draws on top of it; both are centred in the frame.
        frameLayout.addView(textView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER })
        //添加
        addView(frameLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(loadingBar, LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
