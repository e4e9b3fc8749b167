package com.lorvotec.dynamic_island.plugins.media

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies an animated Float to a view. Modes 0 and 1: the island shrinking out or growing in, as
 * horizontal scale and alpha. Mode 2: a horizontal slide (translationX). Mode 3: the cover
 * scaling in both directions.
 */
class ViewSlideUpdateListener(private val view: View, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        when (mode) {
            0, 1 -> {
                view.scaleX = value
                view.alpha = value
            }
            2 -> view.translationX = value
            else -> {
                view.scaleX = value
                view.scaleY = value
            }
        }
    }
}
