/*
 * Dialog whose settings are all copied from a DialogBuilder when it is constructed and applied in
 * onCreate: the builder's content view, the cancel flags, the window gravity and size, a
 * transparent status bar and optional immersive full screen. Builder fields are copied only in the
 * constructors, so changing the builder afterwards does not affect a dialog already created. All
 * of onCreate's work runs inside the content-view block, so with a null content view the dialog
 * does nothing beyond the base Dialog setup.
 */
package com.lorvotec.shortcut.common.widget

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Suppress("DEPRECATION")
class CustomDialog : Dialog {

    private val canceledOnTouchOutside: Boolean
    private val gravity: Int
    private val fullScreen: Boolean
    private val cancelable: Boolean
    private val contentView: View?
    private var width = 0
    private var height = 0

    constructor(builder: DialogBuilder) : super(builder.context) {
        this.height = builder.height
        this.width = builder.width
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside
        this.cancelable = builder.cancelable
        this.contentView = builder.contentView
        this.fullScreen = builder.fullScreen
        this.gravity = builder.gravity
    }

    constructor(builder: DialogBuilder, themeResId: Int) : super(builder.context, themeResId) {
        this.height = builder.height
        this.width = builder.width
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside
        this.cancelable = builder.cancelable
        this.contentView = builder.contentView
        this.fullScreen = builder.fullScreen
        this.gravity = builder.gravity
    }

    /**
     * Searches only the builder's content view, so it returns null when there is no content view
     * or no view with that id.
     */
    fun findViewInContent(id: Int): View? {
        return contentView?.findViewById(id)
    }

    /**
     * Any Exception thrown by the base dismiss is caught and dropped, so callers never receive one
     * from this method.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView?.let {
            if (Build.VERSION.SDK_INT >= 35 && !it.fitsSystemWindows) {
                // Keep the content clear of the system bars.
                ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // This replaces whatever padding the view already had, including padding set
                    // in its layout, with the bar insets.
                    it.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                    insets
                }
            }
            setContentView(it)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            setCancelable(cancelable)
            val window = window
            val attributes = window?.attributes
            attributes?.gravity = gravity
            // When neither size is positive, the pair becomes -1 and -2, the platform values of
            // MATCH_PARENT and WRAP_CONTENT, so the dialog fills the width and wraps its height;
            // if only one is positive, both pass through unchanged, e.g. width 300 and height 0
            // stay 300 and 0.
            if (height <= 0 && width <= 0) {
                width = -1
                height = -2
            }
            attributes?.height = height
            attributes?.width = width
            // Without a window the status bar and full screen steps below are skipped.
            if (window != null) {
                window.setAttributes(attributes)
            } else {
                return
            }
            // Any exception from these three calls is discarded, so the full screen step still
            // runs.
            runCatching {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.setStatusBarColor(Color.TRANSPARENT)
            }
            // LAYOUT_NO_LIMITS lets the window extend beyond the screen area, and the sticky
            // immersive flags hide the status and navigation bars, which reappear only briefly
            // after a swipe from the edge.
            if (fullScreen) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                window.decorView
                    ?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }

        }
    }

}
