package app.floating

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.widget.ParentFrameLayout
import unnamed.AnimationCallbacks

/**
 * One float window: its content frame, its window parameters and its enter/exit animation.
 * width and height are -1 until the first layout has measured the content.
 */
class FloatWindow(val context: Context, val config: FloatConfig) {
    var view: ParentFrameLayout? = null
    var animator: Animator? = null
    var width = -1
    var height = -1

    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val params = LayoutParams()

    fun layoutParams(): LayoutParams = params

    fun windowManager(): WindowManager = windowManager

    /**
     * Only the exit animation reports its end here (false): the window then goes away.
     */
    fun setAnimating(animating: Boolean) {
        config.isAnim = animating
        if (!animating) dismiss(false)
    }

    /**
     * Inflates the layout into a frame and adds it to the window manager: over the activity for
     * CURRENT_ACTIVITY, else as an overlay.
     */
    fun create() {
        params.apply {
            type = if (config.showPattern == ShowPattern.CURRENT_ACTIVITY && context is Activity) {
                token = context.window.decorView.windowToken
                LayoutParams.TYPE_APPLICATION_PANEL
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            gravity = config.gravity
            flags = LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_LAYOUT_NO_LIMITS
            width = if (config.widthMatch) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
            height = if (config.heightMatch) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
            x = config.offsetPair.first
            y = config.offsetPair.second
        }
        val frame = ParentFrameLayout(context, config)
        val content = config.layoutView ?: LayoutInflater.from(context).inflate(config.layoutId!!, frame, false)
        frame.addView(content)
        view = frame
        config.invokeView?.invoke(content)
        frame.viewTreeObserver.addOnGlobalLayoutListener(FloatLayoutListener(this, frame))
        windowManager.addView(frame, params)
        config.isShow = true
        animator = config.floatAnimator?.getEnterAnimator(frame, params, windowManager, config.sidePattern)?.also {
            it.addListener(AnimationCallbacks(this, frame))
            it.start()
        }
    }

    /**
     * Takes the window off the screen (the exit animation, if any, has already run) and forgets it.
     */
    fun dismiss(immediately: Boolean) {
        animator?.cancel()
        animator = null
        view?.let {
            if (immediately) windowManager.removeViewImmediate(it) else windowManager.removeView(it)
        }
        view = null
        config.isShow = false
        config.isAnim = false
        FloatWindowManager.windowMap.remove(config.floatTag ?: "default")
    }
}
