/*
 * Builds an AlertDialogFragment from plain values by packing them into its argument Bundle,
 * attaches the click handler, shows it under the given tag and returns it so callers can keep a
 * reference.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.lorvotec.shortcut.common.dialog.AlertDialogFragment
import dialog.DialogClickHandler

object AlertDialogs {

    @JvmStatic
    fun showAlertDialog(
        message: String,
        positiveText: String?,
        title: String?,
        negativeButton: Boolean,
        listener: DialogClickHandler?,
        fragmentManager: FragmentManager,
        tag: String
    ): AlertDialogFragment {
        val dialog = AlertDialogFragment()
        val args = Bundle().apply {
            putString(AlertDialogFragment.ARG_MESSAGE, message)
            // A null title leaves ARG_TITLE absent, whereas positiveText below is stored even when
            // null.
            title?.let { putString(AlertDialogFragment.ARG_TITLE, it) }
            putBoolean(AlertDialogFragment.ARG_NEGATIVE_BUTTON, negativeButton)
            putString(AlertDialogFragment.ARG_POSITIVE_TEXT, positiveText)
        }
        dialog.arguments = args
        dialog.setOnButtonClickListener(listener)
        dialog.showAllowingStateLoss(fragmentManager, tag)
        return dialog
    }
}
