/*
 * Handles a tap on one shortcut slot. It logs the tap and stores the slot as the widget's current
 * position. It then redraws the selection markers through the shared ShortcutElementLayout.binder
 * and launches loadShortcutAppName on the main dispatcher.
 */
package com.lorvotec.widget.adapter.element

import analytics.AnalyticsLogger
import android.view.View
import app.info.AppInfo
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.widget.adapter.WidgetChoiceAdapter
import com.lorvotec.widget.model.WidgetInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class ShortcutClickListener(
    private val widget: WidgetInfo,
    private val data: Int,
    private val adapter: WidgetChoiceAdapter,
    private val position: Int,
    private val shortcutInfo: AppInfo?,
    private val packageName: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AnalyticsLogger.logSimpleEvent("icon_select", "click")
        // This must come before the redraw, because showSelectedShortcut reads shortcutCurrentPos
        // to pick the visible marker.
        widget.shortcutCurrentPos = data
        try {
            // Any exception while looking up or updating the marker views is dropped, and the name
            // lookup below still runs.
            ShortcutElementLayout.binder.showSelectedShortcut(
                widget,
                adapter.getViewByPosition(position, R.id.select1),
                adapter.getViewByPosition(position, R.id.select2),
                adapter.getViewByPosition(position, R.id.select3),
                adapter.getViewByPosition(position, R.id.select4)
            )
        } catch (e: Exception) {
        }
        AppDispatchers.main.launch { loadShortcutAppName(shortcutInfo, packageName) }
    }

}
