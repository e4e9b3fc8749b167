package dialog

import com.lorvotec.shortcut.common.widget.PreviewDialog

/**
 * The positive-button listener of AlertDialogFragment. The handler decides whether the dialog is
 * dismissed.
 */
interface DialogClickHandler {
    fun onDialogClick(dialog: PreviewDialog)
}
