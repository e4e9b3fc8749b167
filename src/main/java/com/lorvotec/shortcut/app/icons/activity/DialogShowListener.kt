/*
 * Routes a dialog's show event to one of four handlers chosen by kind. In each branch, target and
 * argument are cast to the types that branch expects, so a mismatched pairing throws
 * ClassCastException when the dialog shows.
 */
package com.lorvotec.shortcut.app.icons.activity

import android.content.DialogInterface
import android.widget.FrameLayout
import com.lorvotec.shortcut.app.wallpaper.activity.WallpaperLibraryActivity
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.databinding.DialogCustomIconEditNameBinding
import com.lorvotec.widget.dialog.WidgetDetailDialog
import widget.dialog.WheelPickerDialog

class DialogShowListener(
    val kind: Int,
    val target: Any,
    val argument: Any
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            0 -> (argument as CustomIconsActivity).onEditNameDialogShow(
                target as DialogCustomIconEditNameBinding
            )
            1 -> (target as WallpaperLibraryActivity).onBottomSheetShow(
                dialog,
                argument as FrameLayout
            )
            // The old animator is cancelled and dropped, and any pending request is destroyed.
            // Only after that is the ad container emptied and a new detailNative ad requested into
            // it.
            2 -> {
                // Inside this branch, dialog shadows the parameter and names the
                // WidgetDetailDialog.
                val dialog = target as WidgetDetailDialog
                val adFl = argument as FrameLayout
                dialog.animator?.removeAllListeners()
                dialog.animator?.cancel()
                dialog.animator = null
                dialog.pendingRequest?.destroy()
                adFl.removeAllViews()
                AdManager.showLeftTopAdWithListener(adFl.context, "detailNative",
                    AdEventRouter(6, adFl, dialog)
                )
            }
            else -> {
                (target as WheelPickerDialog).onShow(dialog)
                (argument as DialogInterface.OnShowListener).onShow(dialog)
            }
        }
    }
}
