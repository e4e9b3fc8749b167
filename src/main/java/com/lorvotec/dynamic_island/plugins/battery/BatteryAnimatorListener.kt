package com.lorvotec.dynamic_island.plugins.battery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.lorvotec.dynamic_island.plugins.media.MediaSessionPlugin

/**
 * End of an island's grow animation. Mode 1: the media island finished expanding, so its controls
 * are shown. Any other mode: owner is the grown view, which becomes fully opaque.
 */
class BatteryAnimatorListener(private val owner: Any, private val mode: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        when (mode) {
            1 -> (owner as MediaSessionPlugin).showCallback.run()
            else -> (owner as View).alpha = 1f
        }
        if (animation is ValueAnimator) {
            animation.removeAllListeners()
            animation.removeAllUpdateListeners()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        if (animation is ValueAnimator) {
            animation.removeAllListeners()
            animation.removeAllUpdateListeners()
        }
    }
}
