/*
 * Shows the dialog only if the manager has not yet saved its state, and swallows any exception
 * from show.
 */
package com.lorvotec.shortcut.common.widget

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class AllowingStateLossDialogFragment : DialogFragment() {

    fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        if (manager.isStateSaved) {
            return
        }
        try {
            show(manager, tag)
        } catch (exception: Exception) {
            // Failures to show the dialog are ignored
        }
    }
}
