package com.lorvotec.shortcut.app.icons.activity

import android.content.DialogInterface

/**
 * Type 0 is the dismiss of the storage permission dialog; every type clears
 * alertDialogFragment.
 */
class ActivityDismissListener(val mActivity: CustomIconsActivity, val mType: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        when (mType) {
            0 -> mActivity.alertDialogFragment = null
            else -> mActivity.alertDialogFragment = null
        }
    }
}
