/*
 * Runs one widget refresh as a Runnable, so the caller decides which thread it runs on, and hands
 * the actual work to WidgetUpdateHelper. The fields are checked in a fixed priority order: the
 * all-update action, then category plus realAction, then a non-empty appWidgetIds array, then a
 * non-zero widgetId. The first match wins, and if none match, run does nothing. sizeOrdinal
 * becomes a WidgetSize through WidgetManager.sizeFromIndex, but only on the last two paths.
 */
package com.lorvotec.widget.manager

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import app.AppContextHolder
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.providers.Widget2x2Provider
import com.lorvotec.widget.providers.Widget4x2Provider
import com.lorvotec.widget.providers.Widget4x4Provider

class WidgetUpdateTask(
    val action: String?,
    val realAction: String?,
    val category: String?,
    val appWidgetIds: IntArray?,
    val widgetId: Int,
    val context: Context,
    val sizeOrdinal: Int
) : Runnable {
    override fun run() {
        // Looks up the placed widget ids for each of the three provider classes. It then updates
        // each provider's set with its own size: 2x2 as SMALL, 4x2 as MEDIUM and 4x4 as LARGE,
        // always with widget id 0 and the whole array.
        if (action == "android.lorvotec.widget.action.ACTION_APPWIDGET_ALL_UPDATE") {
            val helper = WidgetUpdateHelper
            val manager = AppWidgetManager.getInstance(AppContextHolder.getApplication())
            var ids: IntArray? = null
            ids = try {
                manager.getAppWidgetIds(
                    ComponentName(
                        AppContextHolder.getApplication(), Widget2x2Provider::class.java
                    )
                )
            } catch (e: Exception) {
                // When a lookup throws, the catch hands back the still-null array, so only that
                // provider is skipped and the other two still update.
                ids
            }
            var ids2: IntArray? = null
            ids2 = try {
                manager.getAppWidgetIds(
                    ComponentName(
                        AppContextHolder.getApplication(), Widget4x2Provider::class.java
                    )
                )
            } catch (e: Exception) {
                ids2
            }
            var ids3: IntArray? = null
            ids3 = try {
                manager.getAppWidgetIds(
                    ComponentName(
                        AppContextHolder.getApplication(), Widget4x4Provider::class.java
                    )
                )
            } catch (e: Exception) {
                ids3
            }
            // A null or empty array means no widgets of that size exist, so the helper is not
            // called for it.
            if (ids != null && ids.isNotEmpty()) {
                helper.updateWidget(
                    AppContextHolder.getApplication(),
                    "android.lorvotec.widget.action.ACTION_APPWIDGET_ALL_UPDATE",
                    realAction,
                    WidgetSize.SMALL,
                    0,
                    ids
                )
            }
            if (ids2 != null && ids2.isNotEmpty()) {
                helper.updateWidget(
                    AppContextHolder.getApplication(),
                    "android.lorvotec.widget.action.ACTION_APPWIDGET_ALL_UPDATE",
                    realAction,
                    WidgetSize.MEDIUM,
                    0,
                    ids2
                )
            }
            if (ids3 != null && ids3.isNotEmpty()) {
                helper.updateWidget(
                    AppContextHolder.getApplication(),
                    "android.lorvotec.widget.action.ACTION_APPWIDGET_ALL_UPDATE",
                    realAction,
                    WidgetSize.LARGE,
                    0,
                    ids3
                )
            }
        } else if (!category.isNullOrEmpty() && !realAction.isNullOrEmpty()) {
            // This path is tried before any id lists, and it ignores action, widgetId and
            // sizeOrdinal.
            WidgetUpdateHelper.updateWidgetsForCategory(category, realAction)
        } else if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
            // Each id gets its own helper call with a null id array, and every id uses the same
            // size.
            for (appWidgetId in appWidgetIds) {
                WidgetUpdateHelper.updateWidget(
                    context,
                    action,
                    realAction,
                    WidgetManager.sizeFromIndex(sizeOrdinal),
                    appWidgetId,
                    null
                )
            }
        } else if (widgetId != 0) {
            WidgetUpdateHelper.updateWidget(
                context,
                action,
                realAction,
                WidgetManager.sizeFromIndex(sizeOrdinal),
                widgetId,
                appWidgetIds
            )
        }
    }
}
