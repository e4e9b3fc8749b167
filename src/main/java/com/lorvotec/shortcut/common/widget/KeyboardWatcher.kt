/*
 * On construction it switches the activity window to resize for the soft keyboard and attaches its
 * listener to the content view's tree observer, and unregister detaches that same listener. The
 * activity is held weakly, while the callback and last height are shared state that the listener
 * reads and updates.
 */
package com.lorvotec.shortcut.common.widget

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import com.lorvotec.shortcut.common.base.BaseActivity
import java.lang.ref.WeakReference

class KeyboardWatcher(activity: BaseActivity<*>) {
    val layoutListener: KeyboardLayoutListener = KeyboardLayoutListener(this)

    val activityRef = WeakReference<BaseActivity<*>>(activity)
    var callback: KeyboardVisibilityCallback? = null
    var keyboardHeight = 0

    init {
        try {
            val window: Window = activity.window
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            val rootView: View? = activityRef.get()?.findViewById(android.R.id.content)
            rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        } catch (_: Exception) {
        }
    }

    /**
     * Removes the listener added in init; if the activity is already collected, nothing is
     * removed.
     */
    fun unregister() {
        if (activityRef.get() == null) return
        try {
            val view: View? = activityRef.get()?.findViewById(android.R.id.content)
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        } catch (_: Exception) {
        }
    }
}
