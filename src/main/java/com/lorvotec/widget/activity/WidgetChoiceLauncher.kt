/*
 * Opens WidgetChoiceActivity for one widget. The WidgetInfo goes as a parcelable under
 * "widget_info" in a Bundle at BUNDLE_EXTRA, along with the size and a fixed "home_list" source.
 */
package com.lorvotec.widget.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorvotec.widget.model.WidgetInfo

object WidgetChoiceLauncher {
    @JvmStatic
    fun startWidgetChoice(activity: Activity, widgetInfo: WidgetInfo, widgetSize : Int) {
        activity.startActivity(Intent(activity, WidgetChoiceActivity::class.java).apply {
            putExtra(WidgetChoiceActivity.BUNDLE_EXTRA, Bundle().apply {
                putParcelable("widget_info", widgetInfo)
            })
            putExtra("source", "home_list")
            putExtra("widget_size", widgetSize)
        })
    }
}
