/*
 * Builds a WidgetLibraryFragment whose arguments hold the widget size, app widget id and source
 * string under "widget_size", "appWidgetId" and "source".
 */
package com.lorvotec.widget.fragment

import android.os.Bundle

object WidgetLibraryFragmentFactory {

    @JvmStatic
    fun newInstance(widgetSize: Int, appWidgetId: Int, source: String): WidgetLibraryFragment {
        val fragment = WidgetLibraryFragment()
        fragment.arguments = Bundle().apply {
            putInt("widget_size", widgetSize)
            putInt("appWidgetId", appWidgetId)
            putString("source", source)
        }
        return fragment
    }
}
