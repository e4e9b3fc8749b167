/*
 * Starts inflating a layout off the main thread and, once it is ready, passes the inflated view
 * with all the given widget arguments to drawSyncLayout.
 */
package com.lorvotec.widget.widgethelper

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize

fun BaseWidgetHelper.inflateAsyncLayout(
    context: Context,
    asyncLayoutId: Int,
    widgetInfo: WidgetInfo,
    remoteViews: RemoteViews,
    widgetSize: WidgetSize,
    widgetId: Int,
    appWidgetManager: AppWidgetManager,
    init: Boolean,
    action: String?
) {
    try {
        // The inflation callback arrives on the main thread. Any exception thrown while creating
        // the inflater or queuing the request is swallowed, so nothing is drawn then.
        AsyncLayoutInflater(context).inflate(
            asyncLayoutId,
            null
        ) { view, _, _ ->
            drawSyncLayout(
                widgetInfo,
                remoteViews,
                context,
                widgetSize,
                widgetId,
                appWidgetManager,
                init,
                view,
                action
            )
        }
    } catch (ignored: Exception) {
    }
}
