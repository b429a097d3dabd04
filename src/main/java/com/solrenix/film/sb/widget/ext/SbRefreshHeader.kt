/*
 * Provides a pull-to-refresh header for SmartRefreshLayout: a vertical, centred column with a 46dp
 * square animated icon above a 12sp status line, at least 80dp tall. Only the status line changes
 * after construction. RI1 sets its text from the new refresh state's ordinal, and JZD sets a
 * finish or failure message. The drag, size and colour callbacks are empty, so the header never
 * resizes or recolours itself in response to them.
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
import com.QtN.YYH
import com.hkanC300000V251231.T120312.R
import com.qYx.QQj
import com.qYx.Ucu
import com.rZ1.DensityUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.t1l.nkP

/**
 * 下拉刷新
 */
@SuppressLint("RestrictedApi")
class SbRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), Ucu {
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
        val imageLoader = com.ZXu.kMR.kMR(iconView.context)
        // The request gets the gif_refresh mipmap and iconView before it is built and passed to
        // the loader.
        val request = com.gcw.RI1(iconView.context)
        request.Ucu = R.mipmap.gif_refresh
        request.Pzr(iconView)
        imageLoader.nkP(request.kMR())

        titleView.apply {
            setTextColor(textColorSecondary)
            setTextSize(12F)
        }
        // toInt() truncates the dpToPx results, so at a density of 1.5 the 46dp icon becomes 69px
        // square.
        addView(
            iconView, YYH(
                DensityUtils.dpToPx(resources, 46).toInt(),
                DensityUtils.dpToPx(resources, 46).toInt()
            )
        )
        addView(titleView, YYH(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = DensityUtils.dpToPx(resources, 10f).toInt()
        })
        minimumHeight = DensityUtils.dpToPx(resources, 80f).toInt()
    }

    override fun getSpinnerStyle(): com.t1l.Ucu {
        return com.t1l.Ucu.Wv7
    }

    override fun RI1(refreshLayout: SmartRefreshLayout?, oldState: nkP, newState: nkP) {
        // 按刷新状态的序号切换提示文字
        when (newState.ordinal) {
            0, 1 -> titleView.text = ""
            5 -> titleView.text = context.getString(R.string.srl_header_release)
            11 -> {
                titleView.text = context.getString(R.string.srl_header_refreshing)
            }
            else -> {}
        }
    }

    override fun JZD(refreshLayout: QQj, isSuccess: Boolean): Int {
        if (isSuccess) {
            titleView.text = context.getString(R.string.srl_footer_finish)
        } else {
            titleView.text = context.getString(R.string.srl_footer_failed)
        }
        // Returns 500 whatever isSuccess is.
        return 500
    }

    /**
     * Ignoring the colours keeps the text colour read in init.
     */
    override fun setPrimaryColors(@ColorInt vararg colors: Int) {}

    override fun Wv7(): Boolean {
        return false
    }

    override fun kMR(kernel: com.x91.Ucu, height: Int, maxDragHeight: Int) {}

    override fun bmD(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun j2F(refreshLayout: QQj?, height: Int, maxDragHeight: Int) {}

    override fun nkP(refreshLayout: SmartRefreshLayout?, height: Int, maxDragHeight: Int) {}

    override fun gpz(offset: Int, percent: Float, height: Int) {}

    override fun getView(): SbRefreshHeader {
        return this
    }
}
