/*
 * Creates a preview dialog fragment with the widget and a size index in its arguments, shows it
 * while allowing state loss, and returns it so callers can keep a reference.
 */
package com.lorvotec.widget.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.lorvotec.widget.model.WidgetInfo

object WidgetPreviewDialogHelper {

    fun showWidgetPreviewDialog(
        fragmentManager: FragmentManager,
        widget: WidgetInfo,
        position: Int?,
    ): WidgetPreviewDialogFragment {
        // A null position becomes 1, the same default WidgetDetailDialog uses.
        val left = position ?: 1
        return WidgetPreviewDialogFragment().apply {
            setArguments(
                Bundle().apply {
                    putParcelable("widget_info", widget)
                    putInt("widget_size", left)
                },
            )
        }.also { dialog ->
            dialog.showAllowingStateLoss(fragmentManager, "widget_preview_dialog")
        }
    }
}
