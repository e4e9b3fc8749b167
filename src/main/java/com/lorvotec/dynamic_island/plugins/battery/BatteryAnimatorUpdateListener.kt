package com.lorvotec.dynamic_island.plugins.battery

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout

/**
 * Grows or shrinks an island view's width with the animated Int value. Modes 0 and 1 are the
 * battery view in and out, modes 2 and 3 the notification view in and out; the notification view
 * also fades with its width.
 */
class BatteryAnimatorUpdateListener(
    private val params: FrameLayout.LayoutParams,
    private val width: Int,
    private val view: View,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        params.width = value
        view.layoutParams = params
        if (mode >= 2 && width > 0) {
            view.alpha = value.toFloat() / width
        }
    }
}
