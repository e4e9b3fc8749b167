/*
 * Builds a WidgetPreviewFragment whose arguments carry the widget info as a Parcelable under
 * "widget_info", plus the widget size and source string under "widget_size" and "source".
 */
package com.lorvotec.widget.fragment

import android.os.Bundle
import com.lorvotec.widget.model.WidgetInfo

object WidgetPreviewFragmentFactory {

    @JvmStatic
    fun newInstance(widgetInfo: WidgetInfo, widgetSize: Int, source: String): WidgetPreviewFragment {
        val fragment = WidgetPreviewFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("widget_info", widgetInfo)
            putInt("widget_size", widgetSize)
            putString("source", source)
        }
        return fragment
    }
}
