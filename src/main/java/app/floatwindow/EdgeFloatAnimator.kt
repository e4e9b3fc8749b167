/*
 * Builds the enter and exit animations for a floating window. A single int animator moves the
 * window's x or y between its current position and a point just past a screen edge, and writes
 * each frame back through WindowManager. Both interface methods call the shared companion builder
 * and differ only in direction. The side pattern picks the edge, and automatic patterns pick the
 * nearer one.
 */
package app.floatwindow

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import com.lzf.easyfloat.widget.ParentFrameLayout

/**
 * The float's enter and exit animation: it slides in from and out to the nearest screen edge.
 */
open class EdgeFloatAnimator : OnFloatAnimator {
    override fun getEnterAnimator(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): ValueAnimator {
        return createEdgeAnimator(view, params, windowManager, sidePattern, false)
    }

    override fun getExitAnimator(view: ParentFrameLayout, params: WindowManager.LayoutParams, windowManager: WindowManager, sidePattern: SidePattern): Animator {
        return createEdgeAnimator(view, params, windowManager, sidePattern, true)
    }

    companion object {
        fun createEdgeAnimator(
            view: View,
            params: WindowManager.LayoutParams,
            windowManager: WindowManager,
            sidePattern: SidePattern,
            isExit: Boolean
        ): ValueAnimator {
            val display = Rect()
            windowManager.defaultDisplay.getRectSize(display)
            // Gaps from the window to each display edge, taken from params and
            // view.right/view.bottom; e.g. display right 1080, x 100 and view.right 200 give left
            // 100 and right 780.
            val leftDistance = params.x
            val rightDistance = display.right - (view.right + leftDistance)
            val topDistance = params.y
            val bottomDistance = display.bottom - (topDistance + view.bottom)
            val horizontalMin = Math.min(leftDistance, rightDistance)
            val verticalMin = Math.min(topDistance, bottomDistance)

            fun getHorizontalValues(): Triple<Int, Int, Boolean> {
                // A tie between the left and right gaps sends the window off the right edge.
                val destValue = if (leftDistance < rightDistance) -view.right else display.right
                // Each triple holds the off-screen target, the current coordinate, and true when x
                // (not y) is animated.
                return Triple(destValue, params.x, true)
            }

            fun getVerticalValues(): Triple<Int, Int, Boolean> {
                return if (topDistance < bottomDistance) {
                    Triple(-view.bottom, params.y, false)
                } else {
                    Triple(display.bottom + getStatusBarOffset(view, params), params.y, false)
                }
            }

            // Any pattern not listed here uses the axis with the smaller gap, and a tie favours
            // horizontal.
            val values: Triple<Int, Int, Boolean> = when (sidePattern) {
                SidePattern.AUTO_HORIZONTAL, SidePattern.RESULT_HORIZONTAL, SidePattern.DEFAULT -> getHorizontalValues()
                SidePattern.AUTO_VERTICAL, SidePattern.RESULT_VERTICAL -> getVerticalValues()
                SidePattern.TOP, SidePattern.RESULT_TOP -> Triple(-view.bottom, params.y, false) // 向上移动.
                SidePattern.BOTTOM, SidePattern.RESULT_BOTTOM -> Triple(display.bottom + getStatusBarOffset(view, params), params.y, false) // 向下移动.
                SidePattern.LEFT, SidePattern.RESULT_LEFT -> Triple(-view.right, params.x, true) // 向左移动.
                SidePattern.RIGHT, SidePattern.RESULT_RIGHT -> Triple(display.right, params.x, true) // 向右移动.
                else -> if (horizontalMin <= verticalMin) getHorizontalValues() else getVerticalValues()
            }

            // Enter runs from off-screen to the current position; exit runs the same values in
            // reverse.
            val valueAnimator = ValueAnimator.ofInt(
                if (isExit) values.second else values.first,
                if (isExit) values.first else values.second
            )
            valueAnimator.addUpdateListener {
                // A window that is already gone ends the animation.
                try {
                    val value = it.animatedValue as Int
                    // Only one coordinate changes per frame, so the window slides along a single
                    // axis.
                    if (values.third) params.x = value else params.y = value
                    windowManager.updateViewLayout(view, params)
                } catch (e: Exception) {
                    valueAnimator.cancel()
                }
            }

            return valueAnimator
        }

        /**
         * Returns the status bar height only when the view's on-screen y equals params.y. Returns
         * 0 when they differ or when the framework dimension lookup yields no id.
         */
        fun getStatusBarOffset(view: View, params: WindowManager.LayoutParams): Int {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            var statusBarOffset = 0
            if (location[1] == params.y) {
                val context = view.context
                val res = context.applicationContext.resources
                val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    statusBarOffset = res.getDimensionPixelSize(resourceId)
                }
            }
            return statusBarOffset
        }
    }
}
