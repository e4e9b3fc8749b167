/*
 * A PreviewDialog action that asks the fragment for fine and coarse location permissions, then
 * dismisses the dialog.
 */
package com.lorvotec.widget.dialog

import android.Manifest
import androidx.fragment.app.Fragment
import com.lorvotec.shortcut.common.widget.PreviewDialog

class PermissionApprovedAction(private val fragment: Fragment) : (PreviewDialog) -> Unit {
    override fun invoke(it: PreviewDialog) {
        // The result comes back to the fragment's permission callback with request code 1111.
        fragment.requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), 1111
        )
        it.dismiss()
    }
}
