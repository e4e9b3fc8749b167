package com.lorvotec.shortcut.common.widget

/**
 * Told by KeyboardWatcher when the soft keyboard is shown (true) or hidden (false).
 */
fun interface KeyboardVisibilityCallback {
    fun onKeyboardVisibilityChanged(visible: Boolean)
}
