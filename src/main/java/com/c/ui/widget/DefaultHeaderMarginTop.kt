/*
 * Pull-to-refresh header for SmartRefreshLayout: a vertical column holding an animated image above
 * a small status line, with the image loaded once at construction through the image loader. The
 * refresh layout drives it through the RefreshHeader callbacks. Only onStateChanged and onFinish
 * do any work, and both just rewrite statusText; the drag, move, release, initialization and
 * animator callbacks are empty. The image view is never touched again after init, so it shows the
 * same content in every state.
 */
package com.c.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.ColorInt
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

/**
 * minimumHeight keeps the header at least 80dp tall. The centered column holds a 46dp image with a
 * 24dp top margin and the text with a 10dp bottom margin.
 */
@SuppressLint("RestrictedApi")
class DefaultHeaderMarginTop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr), RefreshHeader {
    /**
     * Holds the only state the callbacks change. It is blank while idle or pulling, and filled
     * from ReleaseToRefresh onward.
     */
    val statusText = AppCompatTextView(context) //加载状态text

    /**
     * Hint sentences; one is drawn at random each time the state becomes ReleaseToRefresh.
     */
    val tips = listOf(
        "评论区广告勿信，注意财产安全",
        "好东西当然要分享，邀请好友一起看视频吧",
        "不担保APP内广告真实性，请谨慎交易",
        "海量影视资源，每日上新"
    )

    init {
        val gifView = AppCompatImageView(context)
        // Reads android:textColor from the XML attributes. Without it, the status text falls back
        // to opaque grey 0xff999999. The TypedArray is recycled right after it is read.
        val textColors = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        val textColorPrimary = textColors.getColor(0, 0xff999999.toInt())
        textColors.recycle()
        orientation = LinearLayoutCompat.VERTICAL
        gravity = Gravity.CENTER
        // The request targets gifView and is enqueued, so the image arrives asynchronously after
        // the constructor returns.
        val imageLoader = Coil.imageLoader(gifView.context)
        val request = ImageRequest.Builder(gifView.context)
        request.data(R.mipmap.gif_refresh)
        request.target(gifView)
        imageLoader.enqueue(request.build())

        statusText.setTextColor(textColorPrimary)
        statusText.setTextSize(12f)
        addView(gifView, LinearLayoutCompat.LayoutParams(
            resources.dpToPx(46).toInt(),
            resources.dpToPx(46).toInt()
        ).apply {
            this.topMargin = resources.dpToPx(24).toInt()
        })
        addView(statusText, LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.bottomMargin = resources.dpToPx(10f).toInt()
        })
        minimumHeight = resources.dpToPx(80f).toInt()
    }

    override fun getView(): DefaultHeaderMarginTop {
        return this
    }

    /**
     * Scale style: the header is resized with the pull rather than slid in at full size.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Scale
    }

    override fun setPrimaryColors(@ColorInt vararg colors: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    /**
     * Shows a success or failure message built from the header strings. The 500 returned goes back
     * to the refresh layout, which in SmartRefreshLayout's contract is the delay in milliseconds
     * before the header closes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (success) {
            statusText.text = context.getString(R.string.srl_header_finish)
        } else {
            statusText.text = context.getString(R.string.srl_header_failed)
        }
        return 500
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Any state not listed leaves statusText as it was, which keeps the onFinish message on
        // screen.
        when (newState) {
            RefreshState.None -> {
                statusText.text = ""
            }
            RefreshState.PullDownToRefresh -> {
                statusText.text = ""
            }
            RefreshState.Refreshing -> {
                statusText.text = context.getString(R.string.srl_header_refreshing)
            }
            RefreshState.ReleaseToRefresh -> {
                // shuffled() followed by random() still picks one tip uniformly, so two releases
                // in a row may show the same tip.
                statusText.text = tips.shuffled().random()
            }
            else -> {
            }
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {

    }

    /**
     * Horizontal drag is refused, so onHorizontalDrag has nothing to do.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }
}
