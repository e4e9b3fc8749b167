/*
 * Opens EditWidgetActivity for one widget. The WidgetInfo goes as a parcelable under "widget_info"
 * inside a Bundle stored at BUNDLE_EXTRA, and the source, which may be null, and the widget size
 * go as top-level extras.
 */
package com.lorvotec.widget.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorvotec.widget.model.WidgetInfo

object EditWidgetLauncher {
    @JvmStatic
    fun startEditWidget(
        activity: Activity,
        widgetInfo: WidgetInfo,
        widgetSize : Int,
        source: String?
    ) {
        activity.startActivity(Intent(activity, EditWidgetActivity::class.java).apply {
            putExtra(EditWidgetActivity.BUNDLE_EXTRA, Bundle().apply {
                putParcelable("widget_info", widgetInfo)
            })
            putExtra("source", source)
            putExtra("widget_size", widgetSize)
        })
    }
}
