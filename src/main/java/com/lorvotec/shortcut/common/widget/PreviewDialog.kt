/*
 * A Dialog, themed with the widget preview style by default, whose dismissal also dismisses a
 * weakly held DialogFragment while allowing state loss. Callers cannot attach cancel, dismiss or
 * show listeners or messages to it.
 */
package com.lorvotec.shortcut.common.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Message
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference
import widgetheme.icon.wallpaper.widgetsart.R

class PreviewDialog : Dialog {
    var fragmentRef: WeakReference<DialogFragment>? = null

    constructor(context: Context) : super(context, R.style.WidgetPreviewDialog)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun dismiss() {
        // The reference is cleared after use, so a second dismiss does not reach the fragment
        // again.
        super.dismiss()
        try {
            fragmentRef?.get()?.dismissAllowingStateLoss()
            fragmentRef = null
        } catch (_: Exception) {
        }
    }

    // Listeners and messages set on this dialog are ignored
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {}
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {}
    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {}
    override fun setCancelMessage(msg: Message?) {}
    override fun setDismissMessage(msg: Message?) {}
}
