/*
 * Starts EditShortcutWidgetActivity for a chosen widget, passing the WidgetInfo inside a nested
 * bundle and the source and size as top-level extras.
 */
package com.lorvotec.widget.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorvotec.widget.model.WidgetInfo

/**
 * 根据选中的widget启动编辑Activity
 */
object EditShortcutLauncher {
    fun startEditActivity(activity: Activity, data: WidgetInfo, widgetSize: Int, source: String? = "widget") {
        val intent = Intent(activity, EditShortcutWidgetActivity::class.java).apply {
            // The receiver must unpack widget_info from the BUNDLE_EXTRA bundle rather than from
            // the intent's own extras.
            putExtra(
                EditShortcutWidgetActivity.BUNDLE_EXTRA,
                Bundle().apply {
                    putParcelable("widget_info", data)
                }
            )
            putExtra("source", source)
            putExtra("widget_size", widgetSize)
        }
        activity.startActivity(intent)
    }
}
