/*
 * Provides a pull-to-refresh header for SmartRefreshLayout: a vertical, centred column with a 46dp
 * square animated icon above a 12sp status line, at least 80dp tall. Only the status line changes
 * after construction. onStateChanged sets its text from the new refresh state, and
 * onFinish sets a finish or failure message. The drag, size and colour callbacks are empty, so the
 * header never resizes or recolours itself in response to them.
 */
package com.solrenix.film.sb.widget.ext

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
 * 下拉刷新
 */
@SuppressLint("RestrictedApi")
class SbRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), RefreshHeader {
    private val titleView: AppCompatTextView = AppCompatTextView(context)
    private val tips = listOf(
        "评论区广告勿信，注意财产安全",
        "好东西当然要分享，邀请好友一起看视频吧",
        "不担保APP内广告真实性，请谨慎交易",
        "海量影视资源，每日上新"
    )

    init {
        val iconView = AppCompatImageView(context)
        // Reads android:textColor from the XML attributes; without it the text falls back to
        // opaque grey 0xff999999, and the typed array is recycled right after the read.
        val ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        val textColorSecondary = ta.getColor(0, 0xff999999.toInt())
        ta.recycle()
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // 加载刷新动图
        val imageLoader = Coil.imageLoader(iconView.context)
        // The request gets the gif_refresh mipmap and iconView before it is built and passed to
        // the loader.
        val request = ImageRequest.Builder(iconView.context)
        request.data(R.mipmap.gif_refresh)
        request.target(iconView)
        imageLoader.enqueue(request.build())

        titleView.apply {
            setTextColor(textColorSecondary)
            setTextSize(12F)
        }
        // toInt() truncates the dpToPx results, so at a density of 1.5 the 46dp icon becomes 69px
        // square.
        addView(
            iconView, LinearLayoutCompat.LayoutParams(
                resources.dpToPx(46).toInt(),
                resources.dpToPx(46).toInt()
            )
        )
        addView(titleView, LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = resources.dpToPx(10f).toInt()
        })
        minimumHeight = resources.dpToPx(80f).toInt()
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Scale
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // 按刷新状态切换提示文字
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> titleView.text = ""
            RefreshState.ReleaseToRefresh -> titleView.text = context.getString(R.string.srl_header_release)
            RefreshState.Refreshing -> {
                titleView.text = context.getString(R.string.srl_header_refreshing)
            }
            else -> {}
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, isSuccess: Boolean): Int {
        if (isSuccess) {
            titleView.text = context.getString(R.string.srl_header_finish)
        } else {
            titleView.text = context.getString(R.string.srl_header_failed)
        }
        // Returns 500 whatever isSuccess is.
        return 500
    }

    /**
     * Ignoring the colours keeps the text colour read in init.
     */
    override fun setPrimaryColors(@ColorInt vararg colors: Int) {}

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun getView(): SbRefreshHeader {
        return this
    }
}
