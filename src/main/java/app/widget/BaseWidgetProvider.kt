/*
 * Turns widget-host broadcasts for one widget size into WidgetUpdateTask jobs on a shared
 * executor. Subclasses only supply the size, whose ordinal is passed to every task. The deletion
 * and update callbacks queue tasks for the given ids. onReceive lets the framework dispatch first,
 * then queues an all-update task for any other action. Nothing is handled until the font-ready
 * flag is true.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.manager.WidgetUpdateTask
import com.lorvotec.widget.model.WidgetSize

abstract class BaseWidgetProvider : AppWidgetProvider() {
        abstract fun getWidgetSize(): WidgetSize


        /**
         * Final, so subclasses cannot change how callbacks become tasks; null context or ids queue
         * nothing.
         */
        final override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
                super.onDeleted(context, appWidgetIds)
                if (context == null) return
                if (appWidgetIds == null) return
                val widgetSize = getWidgetSize()
                val action = AppWidgetManager.ACTION_APPWIDGET_DELETED
                // The deleted action is passed as both action arguments, with no single widget id
                // (0).
                AppExecutors.executor().execute(
                    WidgetUpdateTask(
                        action,
                        action,
                        null,
                        appWidgetIds,
                        0,
                        context,
                        widgetSize.ordinal
                    )
                )
        }

        final override fun onReceive(context: Context, intent: Intent) {
                val fontDownLoadState = WidgetManager.fontReady.value
                // Returning before super.onReceive also suppresses onUpdate and onDeleted, since
                // AppWidgetProvider dispatches those from onReceive.
                if (!fontDownLoadState) {
                        return
                }
                super.onReceive(context, intent)
                val action = intent.action
                // Standard widget actions are already handled by the super dispatch above, so they
                // get no second task here.
                if (AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED == action
                    || AppWidgetManager.ACTION_APPWIDGET_ENABLED == action
                    || AppWidgetManager.ACTION_APPWIDGET_DISABLED == action
                    || AppWidgetManager.ACTION_APPWIDGET_RESTORED == action
                    || AppWidgetManager.ACTION_APPWIDGET_UPDATE == action
                    || AppWidgetManager.ACTION_APPWIDGET_DELETED == action
                ) {
                        return
                }
                // The ids array is null when the extra is absent, and the single id falls back to
                // 0.
                val appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                AppExecutors.executor().execute(
                    WidgetUpdateTask(
                        intent.action,
                        "android.lorvotec.widget.action.ACTION_APPWIDGET_ALL_UPDATE",
                        null,
                        appWidgetIds,
                        appWidgetId,
                        context,
                        getWidgetSize().ordinal
                    )
                )
        }

        final override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
                super.onUpdate(context, appWidgetManager, appWidgetIds)
                if (context == null) return
                if (appWidgetIds == null) return
                val widgetSize = getWidgetSize()
                // The custom update action goes first and the standard update action second, with
                // no single widget id.
                AppExecutors.executor().execute(
                    WidgetUpdateTask(
                        "android.lorvotec.widget.action.ACTION_APPWIDGET_UPDATE", AppWidgetManager.ACTION_APPWIDGET_UPDATE, null,
                        appWidgetIds, 0,
                        context, widgetSize.ordinal
                    )
                )
        }
}
