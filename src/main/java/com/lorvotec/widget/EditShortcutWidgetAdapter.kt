/*
 * Updates single rows of the widget choice list in place, without a full rebind. Both methods look
 * up the view holder at a layout position and return quietly when mRecyclerView is null or that
 * row has no holder. setShortcut takes the icon and label views for the widget's current shortcut
 * slot and hands them to the shared element binder on the main dispatcher. setShortcutTextColor
 * recolors the clock and date texts at once, on the calling thread.
 */
package com.lorvotec.widget

import android.widget.ImageView
import android.widget.TextView
import app.AppContextHolder
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.widget.adapter.WidgetChoiceAdapter
import com.lorvotec.widget.adapter.element.ShortcutElementLayout
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import dagger.hilt.EntryPoints
import di.AppListEntryPoint
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class EditShortcutWidgetAdapter(private val widgets: List<WidgetInfo>) :
    WidgetChoiceAdapter(widgets) {


    fun setShortcut(position: Int, widget: WidgetInfo, widgetSize: WidgetSize) {
        val recyclerView = mRecyclerView ?: return
        try {
            // A holder of another type makes the cast throw, and the catch below takes it, along
            // with any other failure before the launch.
            val holder = recyclerView.findViewHolderForLayoutPosition(position) as WidgetViewHolder?
                ?: return
            AppDispatchers.main.launch {
                // This inner try is needed because the outer one cannot catch exceptions that are
                // thrown later inside the launched coroutine.
                try {
                    // Slots 1 to 4 each pick their own view, and any other value, such as 0, falls
                    // back to slot 1.
                    val ivShortcuts = when (widget.shortcutCurrentPos) {
                        1 -> holder.getViewOrNull<ImageView>(R.id.shortcut1)
                        2 -> holder.getViewOrNull<ImageView>(R.id.shortcut2)
                        3 -> holder.getViewOrNull<ImageView>(R.id.shortcut3)
                        4 -> holder.getViewOrNull<ImageView>(R.id.shortcut4)
                        else -> holder.getViewOrNull<ImageView>(R.id.shortcut1)
                    }

                    val shortcutLabels = when (widget.shortcutCurrentPos) {
                        1 -> holder.getViewOrNull<ImageView>(R.id.ivShortcut1)
                        2 -> holder.getViewOrNull<ImageView>(R.id.ivShortcut2)
                        3 -> holder.getViewOrNull<ImageView>(R.id.ivShortcut3)
                        4 -> holder.getViewOrNull<ImageView>(R.id.ivShortcut4)
                        else -> holder.getViewOrNull<ImageView>(R.id.ivShortcut1)
                    }
                    // The app list manager is fetched through the Hilt entry point on each call.
                    val appListManager = EntryPoints.get(
                        AppContextHolder.getContext(),
                        AppListEntryPoint::class.java
                    ).appListManager()
                    ShortcutElementLayout.binder.loadShortcut(
                        widget.shortcutCurrentPos,
                        widget,
                        widgetSize,
                        ivShortcuts!!,
                        shortcutLabels!!,
                        appListManager,
                        this@EditShortcutWidgetAdapter,
                        position,
                    )


                } catch (e: Exception) {

                }
            }
        } catch (e: Exception) {

        }
    }

    fun setShortcutTextColor(position: Int, widget: WidgetInfo) {
        val recyclerView = mRecyclerView ?: return
        try {
            val holder = recyclerView.findViewHolderForLayoutPosition(position) as WidgetViewHolder?
                ?: return
            // If any of the four views is missing, the !! below throws and the catch skips the
            // whole update, so no text is recolored.
            val tvHour = holder.getViewOrNull<TextView>(R.id.tvHour)
            val tvMinute = holder.getViewOrNull<TextView>(R.id.tvMinute)
            val tvDate = holder.getViewOrNull<TextView>(R.id.tvDate)
            val tvWeek = holder.getViewOrNull<TextView>(R.id.tvWeek)
            ShortcutElementLayout.binder.applyTextColor(
                widget,
                tvHour!!,
                tvMinute!!,
                tvDate!!,
                tvWeek!!
            )
        } catch (e: Exception) {

        }
    }
}
