/*
 * Applies one frame of the expand animation by moving width and height linearly from their start
 * values by the animator's value t. It sets the start margin in proportion to the width still
 * missing. The new values go into the shared FrameLayout params, which are then assigned to the
 * root view again so the layout is redone.
 */
package com.lorvotec.dynamic_island.plugins.media

import android.animation.ValueAnimator
import android.widget.FrameLayout

class LayoutAnimationUpdater(
    private val startWidth: Int,
    private val widthDelta: Int,
    private val layoutParams: FrameLayout.LayoutParams,
    private val startHeight: Int,
    private val heightDelta: Int,
    private val targetWidth: Int,
    private val fraction: Float,
    private val plugin: MediaSessionPlugin
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val t = animation.animatedValue as Float
        // Negative results are flipped to positive, so a size never goes below zero while it is
        // interpolated.
        val newW = (startWidth + widthDelta * t).toInt().let { if (it < 0) -it else it }
        layoutParams.width = newW
        layoutParams.height = (startHeight + heightDelta * t).toInt().let { if (it < 0) -it else it }

        // With start width 100, target 300 and fraction 1.8, the margin is 360 at t = 0 and falls
        // to 0 as newW reaches targetWidth.
        val marginStart = ((targetWidth - newW) * fraction).toInt()
        layoutParams.marginStart = marginStart

        plugin.rootView?.apply { this.layoutParams = this@LayoutAnimationUpdater.layoutParams }
    }
}
