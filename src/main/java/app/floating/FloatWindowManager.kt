/*
 * Holds one floating window per tag in a concurrent map, and a null tag means "default". create
 * puts a window in the map before building it and takes it out again if building throws.
 * dismissFloat looks the window up and either removes it at once or plays the config's exit
 * animation first.
 */
package app.floating

import android.animation.Animator
import android.content.Context
import android.view.WindowManager.LayoutParams

import com.lzf.easyfloat.data.FloatConfig

import java.util.concurrent.ConcurrentHashMap

import unnamed.AnimationCallbacks

object FloatWindowManager {
    val windowMap = ConcurrentHashMap<String, FloatWindow>()

    /**
     * Shows the float described by config over context, replacing none: a tag already showing is
     * left as it is.
     */
    fun create(context: Context, config: FloatConfig) {
        val tag = config.floatTag ?: "default"
        if (windowMap.containsKey(tag)) return
        val window = FloatWindow(context, config)
        windowMap[tag] = window
        try {
            window.create()
        } catch (e: Exception) {
            // The exception is swallowed, and removing the entry frees the tag so a later create
            // can try again.
            windowMap.remove(tag)
        }
    }

    fun findWindow(tag: String?): FloatWindow? {
        return windowMap[tag ?: "default"]
    }

    /**
     * Returns null when no window has the tag, and Unit otherwise.
     */
    fun dismissFloat(tag: String?, immediately: Boolean): Unit? {
        return findWindow(tag)?.let { float ->
            if (immediately) {
                float.dismiss(true)
            } else if (float.view != null) {
                val config: FloatConfig = float.config
                // Goes on unless an animation is marked as running while there is no animator to
                // cancel.
                if (!config.isAnim || float.animator != null) {
                    float.animator?.cancel()
                    val animator: Animator? = config.floatAnimator?.getExitAnimator(
                        float.view!!,
                        float.layoutParams(),
                        float.windowManager(),
                        config.sidePattern
                    )
                    // If the config gives no exit animator, the window is dismissed without
                    // animation.
                    if (animator == null) {
                        float.dismiss(false)
                    } else if (!config.isAnim) {
                        // The exit is marked as running, so a repeated call won't start a second
                        // one. The flags keep the window from taking focus, pass touches outside
                        // it to the windows behind, and let it move past the screen edges while it
                        // animates out.
                        config.isAnim = true
                        float.layoutParams().flags =
                            LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        animator.addListener(
                            AnimationCallbacks(float, 2)
                        )
                        animator.start()
                    }
                }
            }
            Unit
        }
    }
}
