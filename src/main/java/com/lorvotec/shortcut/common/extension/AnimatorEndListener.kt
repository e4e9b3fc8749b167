/*
 * An animator listener that, on end, runs the optional callback and then removes all listeners and
 * update listeners from a ValueAnimator. On cancel it removes them the same way but does not run
 * the callback. Both branches of mode run the same steps, so mode does not change the behaviour.
 * Removing the listeners lets the animator drop its references to them after it stops.
 */
package com.lorvotec.shortcut.common.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

class AnimatorEndListener(private val endCallback: (() -> Unit)?, private val mode: Int) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            0 -> {
                super.onAnimationCancel(animation)
                if (animation is ValueAnimator) {
                    animation.removeAllListeners()
                    animation.removeAllUpdateListeners()
                }
            }
            else -> {
                super.onAnimationCancel(animation)
                if (animation is ValueAnimator) {
                    animation.removeAllListeners()
                    animation.removeAllUpdateListeners()
                }
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                super.onAnimationEnd(animation)
                // The callback runs before the listeners are removed. Any listener that the
                // callback adds to this same animator is therefore removed right away.
                endCallback?.invoke()
                if (animation is ValueAnimator) {
                    animation.removeAllListeners()
                    animation.removeAllUpdateListeners()
                }
            }
            else -> {
                super.onAnimationEnd(animation)
                endCallback?.invoke()
                if (animation is ValueAnimator) {
                    animation.removeAllListeners()
                    animation.removeAllUpdateListeners()
                }
            }
        }
    }
}
