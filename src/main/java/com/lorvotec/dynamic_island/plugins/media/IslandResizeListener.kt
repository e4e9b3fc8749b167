/*
 * Interpolates the island's size and overlay position on each frame of a Float-valued animation.
 * Each update writes new width and height into the shared FrameLayout.LayoutParams and reapplies
 * them to the plugin's rootView. When the service overlay view is attached to a window, it also
 * moves the overlay's window x from startX toward targetX and pushes that through
 * service.updateLayout.
 */
package com.lorvotec.dynamic_island.plugins.media

import android.animation.ValueAnimator
import android.view.WindowManager
import android.widget.FrameLayout

internal class IslandResizeListener(
    val layoutParams: FrameLayout.LayoutParams,
    val startWidth: Int,
    val widthDelta: Int,
    val startHeight: Int,
    val heightDelta: Int,
    val controller: MediaSessionPlugin,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = layoutParams
        val controller = controller
        // The animator must emit Float values, or this cast throws. With startWidth 100,
        // widthDelta 200 and value 0.5, the width becomes 100 + 100 = 200.
        val value = animation.animatedValue as Float

        // Calculate new dimensions
        val targetWidth = startWidth + widthDelta * value
        // abs keeps a negative result, such as an overshoot past zero, from landing on a special
        // size like MATCH_PARENT (-1) or WRAP_CONTENT (-2).
        layoutParams.width = Math.abs(targetWidth.toInt())
        val targetHeight = startHeight + heightDelta * value
        layoutParams.height = Math.abs(targetHeight.toInt())

        // Update the root view layout
        val rootView = controller.rootView
        if (rootView != null) {
            rootView.setLayoutParams(layoutParams)
        }

        // Update service overlay position if needed
        val service = controller.service
        if (service != null) {
            val overlayView = service.overlayView
            // The window move is skipped until the overlay has a parent and a window token, so
            // frames before attachment only resize the root view.
            if (overlayView != null
                && overlayView.parent != null
                && overlayView.windowToken != null
            ) {
                val windowParams =
                    overlayView.layoutParams as WindowManager.LayoutParams?
                if (windowParams != null) {
                    val offset = service.targetX - service.startX
                    // With startX 10, targetX 50 and value 0.51, the offset 40 scales to 20.4,
                    // ceil makes that 21, and x becomes 31.
                    windowParams.x = service.startX + Math.ceil((offset * value).toDouble())
                        .toFloat()
                        .toInt()
                    service.updateLayout(windowParams)
                }
            }
        }
    }
}
