/*
 * Grows the plugin's root view to a target width and height over 150 ms while shifting its start
 * margin. It does this only when the current width is the target width, the service's fullSize or
 * MATCH_PARENT. MATCH_PARENT sizes are first turned into fullSize so the interpolation has numeric
 * start values. A LayoutAnimationUpdater applies each frame and a BatteryAnimatorListener receives
 * the lifecycle events.
 */
package com.lorvotec.dynamic_island.plugins.media

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.lorvotec.dynamic_island.plugins.battery.BatteryAnimatorListener

class ExpandLayoutAction(private val plugin: MediaSessionPlugin) : (Int, Int, Int) -> Unit {

    override fun invoke(px: Int, islandHeight: Int, padding: Int) {
        val layoutParams = plugin.rootView?.layoutParams ?: return
        val currentWidth = layoutParams.width

        // Chỉ mở rộng khi width hiện tại bằng px, fullSize hoặc MATCH_PARENT
        if (currentWidth != px &&
            currentWidth != (plugin.service?.fullSize ?: 0) &&
            currentWidth != ViewGroup.LayoutParams.MATCH_PARENT) return

        val lp = plugin.rootView?.layoutParams as FrameLayout.LayoutParams? ?: return

        // For example, a width of MATCH_PARENT with fullSize 400 gives startW 400, and with no
        // service it gives 0.
        val startW = lp.width.let { if (it == FrameLayout.LayoutParams.MATCH_PARENT) plugin.service?.fullSize ?: 0 else it }
        val startH = lp.height.let { if (it == FrameLayout.LayoutParams.MATCH_PARENT) plugin.service?.fullSize ?: 0 else it }

        val dw = px - startW
        val dh = islandHeight - startH

        val maxWidth = plugin.service?.maxHeight ?: 0
        // fraction scales the missing width into the start margin: maxHeight 200, padding 10 and
        // dw 100 give 180 / 100 = 1.8. A negative gap is clamped to 0, and a dw of 0 gives 0 so
        // there is no division.
        val fraction = if (dw == 0) 0f else (Math.max(maxWidth - padding * 2, 0)) / dw.toFloat()

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 150
            interpolator = LinearInterpolator()
            addUpdateListener(
                LayoutAnimationUpdater(
                    startWidth = startW,
                    widthDelta = dw,
                    layoutParams = lp,
                    startHeight = startH,
                    heightDelta = dh,
                    targetWidth = px,
                    fraction = fraction,
                    plugin = plugin
                )
            )
            addListener(BatteryAnimatorListener(plugin, 1))
            start()
        }
    }
}
