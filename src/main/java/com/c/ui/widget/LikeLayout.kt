/*
 * Double-tap like overlay. Each ACTION_DOWN bumps clickCount and reschedules a delayed message on
 * LikeHandler. From the second tap on, a tilted heart is added at the touch point, popped, floated
 * up and faded, then removed, and onLikeListener fires. A first tap returns false, so the rest of
 * that gesture is not delivered here, while like taps are consumed. reset() puts the counter back
 * and drops pending messages.
 */
package com.c.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.animation.addListener
import com.handler.LikeHandler
import com.hkanC300000V251231.T120312.R
import java.util.Random

class LikeLayout : FrameLayout {
    companion object {
        const val INITIAL_COUNT = 0
    }

    var onLikeListener: () -> Unit = {}
    var onPauseListener: () -> Unit = {}
    /**
     * Only incremented in this class, so every tap after the first keeps producing hearts until
     * the counter is set back.
     */
    var clickCount = INITIAL_COUNT
    private val heartDrawable: Drawable = resources.getDrawable(R.mipmap.ic_heart)
    private val handler = LikeHandler(this)

    init {
        // Lets the hearts, which grow to twice their size and rise 150px, draw past the bounds of
        // their own image view.
        clipChildren = false
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        if (event.action != MotionEvent.ACTION_DOWN) return false
        val x = event.x
        val y = event.y
        clickCount++
        handler.removeCallbacksAndMessages(null)
        if (clickCount >= 2) {
            val lp = LayoutParams(heartDrawable.intrinsicWidth, heartDrawable.intrinsicHeight)
            // The heart is centered horizontally on the touch, with its bottom edge at the touch
            // point. For example, a 100px heart tapped at x 300 gets leftMargin 250.
            lp.leftMargin = (x - heartDrawable.intrinsicWidth / 2).toInt()
            lp.topMargin = (y - heartDrawable.intrinsicHeight).toInt()
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.MATRIX
            val matrix = Matrix()
            matrix.postRotate(getRandomRotate())
            imageView.setImageMatrix(matrix)
            imageView.setImageDrawable(heartDrawable)
            imageView.layoutParams = lp
            addView(imageView)

            //第一个动画，显示点赞图标
            val popAnimatorSet = AnimatorSet()
            val scaleX1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.2f, 1f)
            val scaleY1 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.2f, 1f)
            popAnimatorSet.playTogether(scaleX1, scaleY1)
            popAnimatorSet.setDuration(100)

            //第二个动画 透明消逝并移动
            val animatorSet = AnimatorSet()
            val alpha2 = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.1f)
            val scaleX2 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 2.0f)
            val scaleY2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 2.0f)
            val translationY2 = ObjectAnimator.ofFloat(imageView, "translationY", 0f, -150f)
            animatorSet.playTogether(alpha2, scaleX2, scaleY2, translationY2)
            animatorSet.duration = 500

            // The 100ms pop from 1.2x runs first, and its end listener starts the 500ms fade. That
            // set's end listener removes the view, so each heart frees itself.
            popAnimatorSet.start()
            popAnimatorSet.addListener(onEnd = {
                animatorSet.start()
            })

            animatorSet.addListener(onEnd = {
                removeView(imageView)
            })

            onLikeListener.invoke()
            // Message 1 follows a like and message 0 a single tap; LikeHandler receives each of
            // them after 500ms.
            handler.sendEmptyMessageDelayed(1, 500)
            return true
        } else {
            handler.sendEmptyMessageDelayed(0, 500)
            return false
        }

    }

    /**
     * nextInt(20) gives 0 to 19, so the tilt ranges from -10 to 9 degrees.
     */
    private fun getRandomRotate(): Float {
        val random = Random().nextInt(20)
        return (random - 10).toFloat()
    }

    /**
     * Clears the tap streak and any pending handler message.
     */
    fun reset() {
        clickCount = INITIAL_COUNT
        handler.removeCallbacksAndMessages(null)
    }
}
