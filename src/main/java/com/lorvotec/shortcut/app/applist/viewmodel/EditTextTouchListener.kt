/*
 * Mode 0 passes touches to the view model's search handler. On a press in any other mode, the
 * floating window found by key is reconfigured and the field is then focused.
 */
package com.lorvotec.shortcut.app.applist.viewmodel

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import app.floating.FloatWindowManager

class EditTextTouchListener(private val editText: EditText, private val key: String?, private val mode: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (mode) {
            0 -> {
                return AppListViewModel.onSearchTouched(editText, key, view, event)
            }
            else -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val float = FloatWindowManager.findWindow(key)
                    float?.run {
                        // The assignment replaces all existing flags with FLAG_NOT_TOUCH_MODAL, so
                        // touches outside the window still reach the windows behind it.
                        layoutParams().flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

                        windowManager().updateViewLayout(this.view, layoutParams())
                    }
                    // Focus is requested 100 ms later on the main thread, after the layout update
                    // has been posted.
                    Handler(Looper.getMainLooper()).postDelayed(
                        { editText.requestFocus() },
                        100
                    )
                }

                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself.
                return false
            }
        }
    }
}
