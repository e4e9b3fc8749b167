/*
 * A PreviewDialog action that opens the system location settings for the given activity, then
 * dismisses the dialog.
 */
package com.lorvotec.widget.dialog

import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.PreviewDialog

class StartLocationPermissionAction(
    private val activity: FragmentActivity
) : (PreviewDialog) -> Unit {
    override fun invoke(it: PreviewDialog) {
        SystemUtils.openLocationSettings(activity)
        it.dismiss()
    }
}
