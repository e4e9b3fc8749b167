/*
 * Compares the window's visible height on each global layout pass with the last height stored in
 * the watcher, and reports the keyboard shown or hidden through the watcher's callback.
 */
package com.lorvotec.shortcut.common.widget

import android.graphics.Rect
import android.view.ViewTreeObserver

class KeyboardLayoutListener(val watcher: KeyboardWatcher) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Does nothing once the activity is collected or while no callback is set.
        if (watcher.activityRef.get() == null || watcher.callback == null) return
        try {
            val rect = Rect()
            watcher.activityRef.get()?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
            val displayHeight = rect.height()
            // The first pass records the baseline. From 2000, a drop to 1200 reports shown and
            // stores 1200, a rise back reports hidden, and a change of 150 keeps the old value.
            if (watcher.keyboardHeight == 0) watcher.keyboardHeight = displayHeight
            if (watcher.keyboardHeight != displayHeight) {
                // A change of more than 200px in the visible height counts as the keyboard showing or hiding
                if (watcher.keyboardHeight - displayHeight > 200) {
                    watcher.callback?.onKeyboardVisibilityChanged(true)
                    watcher.keyboardHeight = displayHeight
                } else if (displayHeight - watcher.keyboardHeight > 200) {
                    watcher.callback?.onKeyboardVisibilityChanged(false)
                    watcher.keyboardHeight = displayHeight
                }
            }
        } catch (_: Exception) {
        }
    }
}
