/*
 * Animates the plugin's root view from its current layout size to the width startW and height
 * startH over 100 ms, then marks the plugin as not resumable. An IslandResizeListener applies each
 * frame's size, and an IslandAnimationListener receives the animation's lifecycle events.
 */
package com.lorvotec.dynamic_island.plugins.media

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.view.animation.LinearInterpolator

class CollapseLayoutAction(
    private val plugin: MediaSessionPlugin
) : (Int, Int, Int) -> Unit {

    override fun invoke(startW: Int, startH: Int, endH: Int) {
        // Returns early, leaving resumable unchanged, when there is no root view or no layout
        // params.
        val lp = plugin.rootView?.layoutParams as FrameLayout.LayoutParams? ?: return
        val localStartW = lp.width
        val localStartH = lp.height
        // Each delta runs from the current size to the target, e.g. current width 100 and startW
        // 300 give widthDelta 200.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 100
            interpolator = LinearInterpolator()
            addUpdateListener(
                IslandResizeListener(
                    layoutParams = lp,
                    startWidth = localStartW,
                    widthDelta = startW - localStartW,
                    startHeight = localStartH,
                    heightDelta = startH - localStartH,
                    controller = plugin
                )
            )
            addListener(IslandAnimationListener(plugin))
            start()
        }
        // resumable is cleared as soon as the animation starts, not when it ends.
        plugin.resumable = false
    }
}
