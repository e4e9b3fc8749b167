/*
 * Detaches every update and lifecycle listener from a ValueAnimator once it ends or is cancelled,
 * so the finished animator no longer holds the listeners or anything they captured.
 */
package com.lorvotec.dynamic_island.plugins.notification

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

class AnimatorCleanupListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (animation is ValueAnimator) {
            animation.removeAllUpdateListeners()
            animation.removeAllListeners()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        if (animation is ValueAnimator) {
            animation.removeAllUpdateListeners()
            animation.removeAllListeners()
        }
    }
}
