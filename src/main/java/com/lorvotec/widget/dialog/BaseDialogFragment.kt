package com.lorvotec.widget.dialog

import android.view.ViewGroup
import com.lorvotec.shortcut.common.widget.AllowingStateLossDialogFragment

/**
 * Shown through showAllowingStateLoss. Each start sizes the window through dialogSize, which a
 * subclass overrides to keep the size its own dialog sets.
 */
abstract class BaseDialogFragment : AllowingStateLossDialogFragment() {

    override fun onStart() {
        super.onStart()
        dialogSize()
    }

    open fun dialogSize() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
