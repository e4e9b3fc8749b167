/*
 * A bottom sheet dialog that opens fully expanded, uses the R.style.BottomDialog theme by default,
 * and ignores any exception thrown while dismissing.
 */
package com.lorvotec.widget.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import widgetheme.icon.wallpaper.widgetsart.R

class BaseBottomSheetDialog : BottomSheetDialog {
    constructor(context: Context) : super(context, R.style.BottomDialog) {}
    constructor(context: Context, theme: Int) : super(context, theme) {}

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so each showing of the dialog begins fully expanded.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
