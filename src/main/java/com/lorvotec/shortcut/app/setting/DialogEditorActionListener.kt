/*
 * Handles the keyboard action key for the upload dialog's two text fields and for a search field.
 * The type passed in picks the target: 0 for etTitle, 1 for etAutor, and any other value for
 * search. For both dialog fields, IME_ACTION_SEND or an Enter key event counts as handled, and
 * releasing Enter hides the cursor and the soft keyboard. Any other type hands the call to
 * AppListViewModel.onSearchEditorAction and returns its result.
 */
package com.lorvotec.shortcut.app.setting

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.app.applist.viewmodel.AppListViewModel
import com.lorvotec.shortcut.databinding.DialogUploadContentBinding

/**
 * view must be a DialogUploadContentBinding when type is 0 or 1, and an EditText otherwise. A
 * mismatch throws ClassCastException at the cast in onEditorAction.
 */
internal class DialogEditorActionListener(
    private val view: Any,
    private val type: Int
) : OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (type) {
            0 -> {
                with(view as DialogUploadContentBinding) {
                    ((actionId == EditorInfo.IME_ACTION_SEND) ||
                            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)).apply {
                        // apply returns the Boolean itself, so this match is the method's result.
                        // For example, IME_ACTION_SEND with a null event returns true without
                        // hiding anything.
                        if (this) {
                            // An Enter press delivers a down and an up event, and both return
                            // true. Checking for ACTION_UP hides the keyboard once per press.
                            if (event != null && event.action == KeyEvent.ACTION_UP) {
                                try {
                                    etTitle.isCursorVisible = false
                                    val imm =
                                        ShortCutApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    imm.hideSoftInputFromWindow(etTitle.windowToken, 0)
                                } catch (_: Exception) {

                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                with(view as DialogUploadContentBinding) {
                    ((actionId == EditorInfo.IME_ACTION_SEND) ||
                            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)).apply {
                        if (this) {
                            if (event != null && event.action == KeyEvent.ACTION_UP) {
                                try {
                                    etAutor.isCursorVisible = false
                                    val imm =
                                        ShortCutApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    imm.hideSoftInputFromWindow(etAutor.windowToken, 0)
                                } catch (_: Exception) {

                                }
                            }
                        }
                    }
                }

            }

            else -> {
                AppListViewModel.onSearchEditorAction(
                    (view as EditText),
                    textView,
                    actionId,
                    event
                )
            }
        }
    }
}
