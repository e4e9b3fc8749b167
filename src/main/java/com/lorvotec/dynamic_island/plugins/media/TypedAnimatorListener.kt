/*
 * Acts as one animator listener whose behaviour is picked by mode, with a target that is either a
 * MediaSessionPlugin or a BatteryIslandController. The media constructor takes a mode from the
 * caller, while the battery constructor always uses mode 2, which falls into the else branches. At
 * start, every mode requests a layout of the given view. Modes 0 and 1 also hide the plugin's
 * title, and the battery mode copies batteryLevel into the progress bar. On end and cancel, every
 * mode strips the ValueAnimator's listeners, and mode 1 also clears the plugin's animator and
 * shows the title again.
 */
package com.lorvotec.dynamic_island.plugins.media

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.lorvotec.dynamic_island.plugins.battery.BatteryIslandController
import notification.IslandController

internal class TypedAnimatorListener private constructor(
    val mode: Int,
    val target: IslandController,
    val view: View,
) : AnimatorListenerAdapter() {

    /**
     * Media callers must pass 0 or 1, because any other mode reaches the else branches, which cast
     * the target to BatteryIslandController.
     */
    constructor(controller: MediaSessionPlugin, view: View, mode: Int) : this(mode, controller, view)

    /**
     * The battery pairing is fixed to mode 2 so that the else branches always find a
     * BatteryIslandController.
     */
    constructor(view: View, controller: BatteryIslandController) : this(2, controller, view)

    override fun onAnimationCancel(animator: Animator) {
        super.onAnimationCancel(animator)
        when (mode) {
            // Mode 0 only detaches listeners, so the title hidden at start stays GONE afterwards.
            0 -> {
                if (animator is ValueAnimator) {
                    animator.removeAllListeners()
                    animator.removeAllUpdateListeners()
                }
            }

            1 -> {
                val controller = target as MediaSessionPlugin
                // The animator reference is dropped on cancel as well as on end, so the plugin
                // holds no animator that this listener has finished with.
                controller.animator = null
                val titleView = controller.titleView
                titleView?.visibility = View.VISIBLE

                if (animator is ValueAnimator) {
                    animator.removeAllListeners()
                    animator.removeAllUpdateListeners()
                }
            }

            else -> {
                if (animator is ValueAnimator) {
                    animator.removeAllListeners()
                    animator.removeAllUpdateListeners()
                }
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        super.onAnimationEnd(animator)
        when (mode) {
            0 -> {
                if (animator is ValueAnimator) {
                    animator.removeAllListeners()
                    animator.removeAllUpdateListeners()
                }
            }

            1 -> {
                val controller = target as MediaSessionPlugin
                // visible turns true only on a normal end, and a cancelled mode 1 animation leaves
                // it unchanged.
                controller.visible = true
                controller.animator = null
                val titleView = controller.titleView
                titleView?.visibility = View.VISIBLE

                if (animator is ValueAnimator) {
                    animator.removeAllListeners()
                    animator.removeAllUpdateListeners()
                }
            }

            else -> {
                // The battery view is shown only on a normal end, and a cancel just detaches
                // listeners.
                val batteryView = (target as BatteryIslandController).batteryView
                batteryView?.visibility = View.VISIBLE
                if (animator is ValueAnimator) {
                    animator.removeAllListeners()
                    animator.removeAllUpdateListeners()
                }
            }
        }
    }

    /**
     * The framework calls this two-argument start overload from API 26 onward, and older versions
     * deliver only the one-argument callback.
     */
    override fun onAnimationStart(animator: Animator, isReverse: Boolean) {
        super.onAnimationStart(animator, isReverse)
        when (mode) {
            0 -> {
                val titleView = (target as MediaSessionPlugin).titleView
                titleView?.visibility = View.GONE
                // Requesting layout lets the parent re-measure now that the title no longer takes
                // space.
                view.requestLayout()
            }

            1 -> {
                val titleView = (target as MediaSessionPlugin).titleView
                titleView?.visibility = View.GONE
                view.requestLayout()
            }

            else -> {
                view.requestLayout()
                val controller = target as BatteryIslandController
                // The bar is set once at start, so it shows the battery level as it was when the
                // animation began.
                controller.progressBar?.let {
                    it.progress = controller.batteryLevel
                }
            }
        }
    }
}
