/*
 * Provides a pull-to-refresh header for SmartRefreshLayout: an animated image above a short text
 * line, stacked vertically. The refresh layout drives it through the RefreshHeader callbacks. Only
 * onStateChanged and onFinish change anything, setting the text for each state and for the result.
 * The drag and animation hooks are left empty.
 */
package com.c.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import coil.Coil
import coil.request.ImageRequest
import com.hkanC300000V251231.T120312.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.util.dpToPx

import kotlin.jvm.JvmOverloads

@SuppressLint("RestrictedApi")
class DefaultHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), RefreshHeader {

    private val textView: AppCompatTextView

    /**
     * One of these is shown at random on ReleaseToRefresh. The list is never empty, so first()
     * cannot throw.
     */
    private val tips = listOf(
        "评论区广告勿信，注意财产安全",
        "好东西当然要分享，邀请好友一起看视频吧",
        "不担保APP内广告真实性，请谨慎交易",
        "海量影视资源，每日上新",
    )

    init {
        val imageView = AppCompatImageView(context)
        textView = AppCompatTextView(context)
        //字体颜色
        val ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        // The text colour comes from android:textColor on the view's XML tag and falls back to
        // opaque gray 0xFF999999 when unset. recycle returns the TypedArray once the value is
        // read.
        val textColor = ta.getColor(0, 0xFF999999.toInt())
        ta.recycle()
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Coil loads the refresh animation resource into the image view asynchronously.
        Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context).apply {
            data(R.mipmap.gif_refresh)
            target(imageView)
        }.build())
        textView.setTextColor(textColor)
        textView.textSize = 12f
        addView(imageView, LinearLayoutCompat.LayoutParams(resources.dpToPx(46).toInt(), resources.dpToPx(46).toInt()))
        addView(textView, LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = resources.dpToPx(10f).toInt()
        })
        // Keeps the header at least 80 dp tall even when its children need less.
        minimumHeight = resources.dpToPx(80f).toInt()
    }

    override fun getView(): DefaultHeader {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return  SpinnerStyle.Scale
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * Horizontal drag is not supported, which matches the empty onHorizontalDrag below.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onStartAnimator(layout: RefreshLayout, offset: Int, headerHeight: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, offset: Int, headerHeight: Int) {
    }

    override fun onReleased(layout: RefreshLayout, offset: Int, headerHeight: Int) {
    }

    /**
     * The returned 500 is the time in milliseconds the library allows for the finish step while
     * the success or failure text is showing.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        if (success) {
            textView.text = context.getString(R.string.srl_header_finish)
        } else {
            textView.text = context.getString(R.string.srl_header_failed)
        }
        return 500
    }

    /**
     * States not listed, such as the finishing state, fall to the empty branch and keep the text
     * onFinish set. shuffled() returns a newly shuffled copy of the four tips on each release, so
     * any tip can appear each time.
     */
    override fun onStateChanged(layout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // chosen by the refresh state
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> textView.text = ""
            RefreshState.ReleaseToRefresh -> textView.text = tips.shuffled().first()
            RefreshState.Refreshing -> textView.text = context.getString(R.string.srl_header_refreshing)
            else -> {}
        }
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int
    ) {
    }
}
