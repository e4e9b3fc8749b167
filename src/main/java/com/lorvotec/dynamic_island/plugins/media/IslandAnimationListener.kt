/*
 * Drives the island's show and hide animation callbacks for a MediaSessionPlugin. A start runs the
 * plugin's showCallback. A normal end runs hideCallback first. Both end and cancel then reset the
 * background image to pill-shaped corners, strip every listener from a ValueAnimator and remove
 * the service overlay. Cancel also calls updateLayout() before the overlay goes.
 */
package com.lorvotec.dynamic_island.plugins.media

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.google.android.material.shape.RelativeCornerSize

internal class IslandAnimationListener(
    val controller: MediaSessionPlugin,
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)

        val backgroundImage = controller.backgroundImage
        if (backgroundImage != null) {
            val shapeModel = backgroundImage.shapeAppearanceModel
            // RelativeCornerSize(0.5f) sizes each corner at half the shorter side, so a 200x60
            // image gets 30px corners.
            backgroundImage.shapeAppearanceModel =
                shapeModel.toBuilder().setAllCornerSizes(RelativeCornerSize(0.5f)).build()
        }

        if (animation is ValueAnimator) {
            // Clearing both listener kinds means a later start of the same animator fires neither
            // this listener nor any leftover resize updates.
            animation.removeAllListeners()
            animation.removeAllUpdateListeners()
        }

        // Only a cancel calls updateLayout(). A normal end runs hideCallback instead.
        controller.updateLayout()

        val service = controller.service
        if (service != null) {
            service.removeOverlay()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // hideCallback runs before the corner reset and the overlay removal, so it still sees the
        // overlay in place.
        controller.hideCallback.run()

        val backgroundImage = controller.backgroundImage
        if (backgroundImage != null) {
            val shapeModel = backgroundImage.shapeAppearanceModel
            backgroundImage.shapeAppearanceModel =
                shapeModel.toBuilder().setAllCornerSizes(RelativeCornerSize(0.5f)).build()
        }

        if (animation is ValueAnimator) {
            animation.removeAllListeners()
            animation.removeAllUpdateListeners()
        }

        val service = controller.service
        if (service != null) {
            service.removeOverlay()
        }
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        controller.showCallback.run()
    }

}
