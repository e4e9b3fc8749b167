package com.lorvotec.shortcut.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ProgressBar
import kotlin.math.abs

/**
 * Holds an ad view and reports taps on it. The ad view handles its own clicks, so the layout only
 * watches the touches that pass through it: a touch that ends within the touch slop of where it
 * started counts as a tap and runs the click callback. The touches still reach the children.
 */
class AdViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onClickCallback: (() -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var loadingView: ProgressBar? = null

    /**
     * Shows a progress indicator in the middle of the layout while an ad is requested. Rendering an
     * ad empties the layout first, which takes the indicator away as well.
     */
    var showAdLoading: Boolean = false
        set(value) {
            field = value
            if (value) {
                val view = loadingView ?: ProgressBar(context).also { loadingView = it }
                if (view.parent == null) {
                    addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                }
            } else {
                loadingView?.let { removeView(it) }
            }
        }

    fun setOnClickCallback(callback: () -> Unit) {
        onClickCallback = callback
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_UP -> {
                if (abs(ev.x - downX) <= touchSlop && abs(ev.y - downY) <= touchSlop) {
                    onClickCallback?.invoke()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
