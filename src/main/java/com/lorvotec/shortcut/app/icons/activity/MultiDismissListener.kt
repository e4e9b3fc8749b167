package com.lorvotec.shortcut.app.icons.activity

import android.content.DialogInterface
import com.lorvotec.shortcut.app.icons.fragment.ChangeIconFragment
import com.lorvotec.shortcut.common.widget.KeyboardWatcher

/**
 * Dismiss listener whose target [mp] depends on [mType].
 */
class MultiDismissListener(val mp: Any, val mType: Int): DialogInterface.OnDismissListener {
    /**
     * mp must match mType: 0 a KeyboardWatcher, 1 a ChangeIconFragment, else ClassCastException on
     * dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        when (mType) {
            0 -> (mp as KeyboardWatcher).unregister()
            1 -> (mp as ChangeIconFragment).alertDialogFragment = null
        }
    }
}
