/*
 * Shows a cover image cropped to fill its bounds, with a placeholder until another image is set,
 * and sizes itself at a width-to-height ratio of 0.711.
 */
package com.c.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import com.google.android.material.imageview.ShapeableImageView
import com.hkanC300000V251231.T120312.R

class CoverImageView(context: Context, attrs: AttributeSet) : ShapeableImageView(context, attrs) {

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageResource(R.drawable.commond_placeholder_cover)
    }

    /**
     * An exact width takes priority: 300 px gives a height of 300 / 0.711, truncated to 421.
     * Failing that, an exact height of 400 px gives a width of 284. If neither is exact, the size
     * super measured is kept.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widSize = MeasureSpec.getSize(widthMeasureSpec)
        val widMode = MeasureSpec.getMode(widthMeasureSpec)
        if (widMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec((widSize / 0.711f).toInt(), MeasureSpec.EXACTLY))
            return
        }
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        if (heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(MeasureSpec.makeMeasureSpec((heightSize * 0.711f).toInt(), MeasureSpec.EXACTLY), heightMeasureSpec)
            return
        }
    }
}
