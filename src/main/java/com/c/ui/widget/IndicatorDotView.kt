/*
 * Page indicator built from red dots that shows at most five at a time. setCount creates one
 * ImageView per page and sizes the view to a five-dot window. setSelectedIndex then moves the
 * highlight, either stepping to a neighbour with 200ms animations or jumping farther by
 * repositioning instantly. Highlighting is toggled through TransitionDrawable transitions. With
 * more than five pages, the window scrolls by translating every dot one pitch, and the dots at its
 * edges are shrunk to 0.6 to hint at more pages. selectedIndex, offset and the dot scales and
 * positions must stay in step, so setCount has to run before any selection.
 */
package com.c.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.hkanC300000V251231.T120312.R
import com.util.dpToPx
import kotlin.math.abs

class IndicatorDotView @JvmOverloads constructor(context: Context, attr: AttributeSet?, def: Int = 0) : LinearLayout(context, attr, def) {
    /**
     * selectedIndex is the highlighted page and count is the number of dots built by setCount.
     * offset is the slot, 0 to 4, that the highlight occupies inside the visible window.
     */
    private var selectedIndex: Int = 0
    private var count: Int = 0
    private var offset: Int = 0
    private val dotSize = resources.dpToPx(5).toInt()
    private val dotSpacing = resources.dpToPx(3).toInt()
    /**
     * Mirrors the child views in order, so index i is page i.
     */
    private val dots = ArrayList<ImageView>()
    /**
     * Highlighting relies on a TransitionDrawable: startTransition marks a dot and
     * reverseTransition clears it. Any other drawable is skipped by the safe casts.
     */
    private val dotDrawable = R.drawable.commonm_red_dot

    /**
     * shrinkDot and growDot animate a dot between full and 0.6 scale over 200ms, and ignore
     * indices outside the list.
     */
    private fun shrinkDot(index: Int) {
        if (index in 0 until dots.size) {
            val scalex = ObjectAnimator.ofFloat(dots[index], "scaleX", 1.0f, 0.6f)
            val scaley = ObjectAnimator.ofFloat(dots[index], "scaleY", 1.0f, 0.6f)
            AnimatorSet().apply {
                play(scalex).with(scaley)
                duration = 200
                start()
            }
        }
    }

    private fun growDot(index: Int) {
        if (index in 0 until dots.size) {
            val scalex = ObjectAnimator.ofFloat(dots[index], "scaleX", 0.6f, 1.0f)
            val scaley = ObjectAnimator.ofFloat(dots[index], "scaleY", 0.6f, 1.0f)
            AnimatorSet().apply {
                play(scalex).with(scaley)
                duration = 200
                start()
            }
        }
    }

    /**
     * Slides every dot by one pitch (dotSize + dotSpacing) over 200ms, starting from each dot's
     * current translationX. isRight means the selection moved right, so the dots move left by a
     * negative distance.
     */
    private fun shiftDots(isRight: Boolean) {
        AnimatorSet().apply {
            val distance = if (isRight) (-dotSize - dotSpacing).toFloat() else (dotSize + dotSpacing).toFloat()
            for (i in 0 until count) {
                playTogether(
                    ObjectAnimator.ofFloat(
                        dots[i],
                        "translationX",
                        dots[i].translationX,
                        dots[i].translationX + distance
                    )
                )
            }
            duration = 200
            start()
        }
    }

    /**
     * Instant version of shrinkDot, used when the window is rebuilt without animation.
     */
    private fun setDotScaleSmall(index: Int) {
        if (index < dots.size) {
            dots[index].scaleX = 0.6f
            dots[index].scaleY = 0.6f
        }
    }

    /**
     * With one page or none, the view is only hidden and the earlier state is kept.
     */
    fun setCount(count: Int) {
        if (count <= 1) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        removeAllViews()
        dots.clear()
        offset = 0
        selectedIndex = 0
        this.count = count
        var offset = 0
        // Width covers at most five dots. With 5dp dots and 3dp gaps, 8 pages give 5·5 + 4·3 =
        // 37dp and 3 pages give 3·5 + 2·3 = 21dp. layoutParams must already be set, because its
        // width is written directly.
        val width = if (count >= 5) {
            offset = dotSpacing * 4
            dotSize * 5 + offset
        } else {
            offset = (count - 1) * dotSpacing
            dotSize * count + offset
        }
        layoutParams.width = width
        for (i in 0 until count) {
            val lp = LayoutParams(dotSize, dotSize).apply {
                // Every dot after the first gets a left margin, so dot origins are one pitch
                // apart, matching the distance used by shiftDots.
                if (i > 0) {
                    setMargins(dotSpacing, 0, 0, 0)
                }
            }
            val imageView = ImageView(context)
            imageView.setImageResource(dotDrawable)
            imageView.layoutParams = lp
            addView(imageView)
            dots.add(imageView)
        }
        // The first dot is highlighted at once.
        val drawable = dots[0].drawable
        (drawable as? TransitionDrawable)?.startTransition(0)
        // Beyond five pages, the fifth dot starts small as the trailing edge of the window;
        // exactly five pages need no edge.
        if (count <= 5) return
        setDotScaleSmall(4)
    }

    fun setSelectedIndex(index: Int) {
        // The same index, or one out of range, is ignored.
        if (index == selectedIndex) return
        if (index < 0 || index >= count) return
        // A jump of more than one page rebuilds the window without animation by setting each dot's
        // x directly. Adjacent moves take the animated branch further down.
        if (abs(index - selectedIndex) > 1) {
            if (index == selectedIndex || index < 0 || index >= count) return
            when {
                count <= 5 -> {
                    offset = index
                }
                // Target among the last four: the window is fixed to the last five dots. For
                // example, count 10 and index 8 give m = 5, a window of dots 5 to 9 with dot 5
                // small, and offset 5 - 2 = 3.
                index in (count - 4) until count -> {
                    val m = count - 5
                    val left = m * (dotSpacing + dotSize)
                    offset = 5 - (count - index)
                    setDotScaleSmall(m)
                    for (i in (count - 4) until count) {
                        if (i < dots.size) {
                            dots[i].scaleX = 1f
                            dots[i].scaleY = 1f
                        }
                    }
                    // Moves dot 0 to -left so that dot m sits at the view's left edge. The same
                    // delta goes to every dot to keep their spacing.
                    val disX = -left - dots[0].x
                    for (i in 0 until count) {
                        dots[i].x += disX
                    }
                }
                // Middle target: the window runs from index - 1 to index + 3, with both ends small
                // and the highlight in slot 1. For example, index 4 shows dots 3 to 7.
                index in 2 until (count - 4) -> {
                    val l = index - 1
                    val left = l * (dotSpacing + dotSize)
                    offset = 1
                    setDotScaleSmall(l)
                    setDotScaleSmall(index + 3)
                    for (i in index until index + 3) {
                        dots[i].scaleX = 1f
                        dots[i].scaleY = 1f
                    }
                    val disX = -left - dots[0].x
                    for (i in 0 until count) {
                        dots[i].x += disX
                    }
                }
                // Targets near the start: the window goes back to dot 0, with dot 4 small.
                index in 0 until 3 -> {
                    offset = index
                    for (i in 0 until 4) {
                        if (i < dots.size) {
                            dots[i].scaleX = 1f
                            dots[i].scaleY = 1f
                        }
                    }
                    setDotScaleSmall(4)
                    val disX = -dots[0].x
                    for (i in 0 until count) {
                        dots[i].x += disX
                    }
                }
            }
            // On the jump path, the highlight swaps instantly.
            val drawable = dots[selectedIndex].drawable
            (drawable as? TransitionDrawable)?.reverseTransition(0)
            val drawable1 = dots[index].drawable
            (drawable1 as? TransitionDrawable)?.startTransition(0)
            selectedIndex = index
        } else {
            // All dots fit, so offset tracks selectedIndex and serves as the position of the old
            // dot.
            if (count <= 5) {
                val drawable = dots[offset].drawable
                (drawable as? TransitionDrawable)?.reverseTransition(200)
                val drawable1 = dots[index].drawable
                (drawable1 as? TransitionDrawable)?.startTransition(200)
                if (index > selectedIndex) {
                    selectedIndex += 1
                    offset += 1
                } else {
                    selectedIndex -= 1
                    offset -= 1
                }
            } else {
                if (index > selectedIndex) {
                    val drawable = dots[selectedIndex].drawable
                    (drawable as? TransitionDrawable)?.reverseTransition(200)
                    val drawable1 = dots[selectedIndex + 1].drawable
                    (drawable1 as? TransitionDrawable)?.startTransition(200)
                    // A forward step from slot 3 scrolls the window instead of moving offset,
                    // unless the target is the last dot. All dots slide left one pitch; the target
                    // (the small dot in slot 4) grows, the dot entering slot 4 shrinks unless it
                    // is the last page, and the dot reaching slot 0 shrinks. For example, with
                    // count 8 and selectedIndex 3, dots 1 to 5 are visible afterwards, with 1 and
                    // 5 small.
                    if (offset == 3 && selectedIndex != count - 2) {
                        shiftDots(true)
                        if (selectedIndex != count - 3) {
                            shrinkDot(selectedIndex + 2)
                        }
                        growDot(selectedIndex + 1)
                        shrinkDot(selectedIndex - 2)
                    } else {
                        offset += 1
                    }
                    selectedIndex += 1
                } else {
                    val drawable = dots[selectedIndex].drawable
                    (drawable as? TransitionDrawable)?.reverseTransition(200)
                    val drawable1 = dots[selectedIndex - 1].drawable
                    (drawable1 as? TransitionDrawable)?.startTransition(200)
                    // Mirror of the forward case at slot 1: dots slide right, the target grows,
                    // and the dot entering slot 4 shrinks. The dot reaching slot 0 also shrinks,
                    // unless it is dot 0.
                    if (offset == 1 && selectedIndex != 1) {
                        shiftDots(false)
                        if (selectedIndex != 2) {
                            shrinkDot(selectedIndex - 2)
                        }
                        growDot(selectedIndex - 1)
                        shrinkDot(selectedIndex + 2)
                    } else {
                        offset -= 1
                    }
                    selectedIndex -= 1
                }
            }
        }
    }
}
