package com.lorvotec.shortcut.app.icons.activity

import android.content.DialogInterface

/**
 * Type 0 forwards to the permission-dialog handler; any other type only clears
 * alertDialogFragment.
 */
class ActivityDismissListener(val mActivity: CustomIconsActivity, val mType: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        when (mType) {
            0 -> CustomIconsActivity.onPermissionDialogDismiss(mActivity, dialogInterface)
            else -> mActivity.alertDialogFragment = null
        }
    }
}
