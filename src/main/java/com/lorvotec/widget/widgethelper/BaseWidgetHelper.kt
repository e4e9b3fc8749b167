/*
 * Base class for drawing home-screen widgets. drawAsyncLayout remembers the widget info, size and
 * id, then takes one of two paths: asynchronous inflation when the subclass gives a layout id, or
 * drawSyncLayout when it returns -1. Subclasses supply the layout id, the RemoteViews and the
 * content. prepareBackground and applyExtras are open hooks with defaults. updateAppWidget places
 * an optional background bitmap, attaches the container click intent and pushes the views to
 * AppWidgetManager, drawing an error widget if that push throws.
 */
package com.lorvotec.widget.widgethelper

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import widgetheme.icon.wallpaper.widgetsart.R

abstract class BaseWidgetHelper : WidgetHelperCallback {
    /**
     * Held so that cancelAlarm can cancel the same PendingIntent later.
     */
    var alarmIntent: PendingIntent? = null

    lateinit var widgetSize: WidgetSize
    var widgetInfo: WidgetInfo? = null
    var flags = 0
    /**
     * Id from the last drawAsyncLayout call, reused by refreshWidget.
     */
    private var appWidgetId = 0

    companion object {
        /**
         * A null bitmap leaves the background untouched. With a bgView, ivBg is looked up there
         * and updateAppWidgetBitmap runs on the main dispatcher. Without one, the bitmap goes
         * straight onto R.id.ivBg in the RemoteViews.
         */
        suspend fun BaseWidgetHelper.updateAppWidget(
            bitmap: Bitmap?,
            bgView: View?,
            remoteViews: RemoteViews,
            result: Pair<Int, Int>,
            context: Context,
            appWidgetId: Int,
            widgetSize: WidgetSize,
            appWidgetManager: AppWidgetManager
        ) {
            if (bitmap != null) {
                if (bgView != null) {
                    val ivBg = bgView.findViewById<ImageView>(R.id.ivBg)
                    withContext(Dispatchers.Main) {
                        updateAppWidgetBitmap(ivBg, bitmap, remoteViews, bgView, result)
                    }
                } else {
                    remoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
                }
            }

            // The click intent is attached before the push so that the update sent to the launcher
            // includes it.
            WidgetUpdateHelper.setLibraryClickIntent(context, appWidgetId, widgetSize, remoteViews, R.id.widgetContainer)
            try {
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
            } catch (e: Exception) {
                // If the push throws, an error widget replaces the content and the exception is
                // only logged.
                WidgetUpdateHelper.drawErrorWidget(widgetSize, context, appWidgetId, appWidgetManager)
                android.util.Log.d("WidgetHelper", "updateAppWidget error = $e")
                e.printStackTrace()
            }
        }
    }

    /** Cancel alarm nếu có */
    fun cancelAlarm(context: Context?, clear: Boolean = false) {
        // Does nothing when either context or alarmIntent is null, and any exception from cancel
        // is ignored.
        if (context != null && alarmIntent != null) {
            try {
                val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarm.cancel(alarmIntent!!)
            } catch (e: Exception) { /* ignore */
            }
        }
        // The reference is cleared whenever clear is true, even if no cancel happened.
        if (clear) alarmIntent = null
    }

    fun drawAsyncLayout(
        context: Context, widgetInfo: WidgetInfo, appWidgetId: Int,
        widgetSize: WidgetSize, appWidgetManager: AppWidgetManager,
        needUpdate: Boolean, source: String? = null
    ) {
        // These are stored before drawing so that refreshWidget can replay this call with the same
        // arguments.
        this.widgetInfo = widgetInfo
        this.widgetSize = widgetSize
        this.appWidgetId = appWidgetId
        val layoutId = getLayoutResId(widgetInfo, widgetSize)
        val remoteViews = createRemoteViews(context, widgetInfo, widgetSize)

        // -1 selects the synchronous path. For example, ClockWidgetHelper always returns -1 and so
        // always reaches drawSyncLayout, with callbackFromCustom set to null.
        if (layoutId != -1) {
            AppDispatchers.main.launch {
                inflateAsyncLayout(
                    context, layoutId, widgetInfo, remoteViews, widgetSize, appWidgetId,
                    appWidgetManager, needUpdate, source
                )
            }
        } else {
            drawSyncLayout(
                widgetInfo, remoteViews, context, widgetSize, appWidgetId, appWidgetManager,
                needUpdate, null, source
            )
        }
    }

    /** Draws the widget again with the info it was last drawn with; before any draw it does nothing. */
    fun refreshWidget(context: Context, needUpdate: Boolean) {
        // widgetInfo stays null until drawAsyncLayout has run, so the early return covers the
        // never-drawn case.
        val info = widgetInfo ?: return
        drawAsyncLayout(context, info, appWidgetId, widgetSize, AppWidgetManager.getInstance(context), needUpdate)
    }

    fun drawSyncLayout(
        widgetInfo: WidgetInfo, remoteViews: RemoteViews,
        context: Context, widgetSize: WidgetSize, appWidgetId: Int,
        appWidgetManager: AppWidgetManager, needUpdate: Boolean, callbackFromCustom: View? = null,
        source: String? = null
    ) {
        // The scope depends on the calling thread. A failing draw is logged and replaced by an
        // error widget; the empty handler swallows anything thrown after that.
        val isMain = android.os.Looper.myLooper() == android.os.Looper.getMainLooper()
        (if (isMain) AppDispatchers.main else AppDispatchers.io)
            .launch(CoroutineExceptionHandler { _, _ -> }) {
            try {
                drawSyncLayoutBody(isMain, callbackFromCustom,
                    remoteViews, widgetSize, context, appWidgetId,
                    appWidgetManager, widgetInfo, needUpdate, source)
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown so that a cancelled draw ends quietly instead of being
                // turned into an error widget.
                throw e
            } catch (e: Exception) {
                android.util.Log.d("WidgetHelper", "drawSyncLayout error = $e")
                e.printStackTrace()
                WidgetUpdateHelper.drawErrorWidget(widgetSize, context, appWidgetId, appWidgetManager)
            }
        }
    }

    open suspend fun prepareBackground(
        remoteViews: RemoteViews,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize,
        context: Context,
        appWidgetId: Int,
        source: String?,
        callbackFromCustom: View?,
        appWidgetManager: AppWidgetManager,
        library: String?
    ): Any? {
        // The default loads a rounded bitmap for source at the widget size. The views, info and
        // library arguments are unused here.
        return WidgetManager.loadBitmapRounded(
            context, source,
            widgetSize = widgetSize
        )
    }

    /**
     * The default does nothing.
     */
    open fun applyExtras(
        context: Context, widgetInfo: WidgetInfo, callbackFromCustom: View?,
        source: String?, appWidgetId: Int, widgetSize: WidgetSize, remoteViews: RemoteViews
    ) {

    }

    /**
     * Return -1 to make drawAsyncLayout use the synchronous path.
     */
    abstract fun getLayoutResId(widgetInfo: WidgetInfo, widgetSize: WidgetSize): Int
    abstract fun createRemoteViews(
        context: Context, widgetInfo: WidgetInfo, widgetSize: WidgetSize
    ): RemoteViews

    abstract fun onSizeChanged(
        context: Context?, widgetInfo: WidgetInfo?, widgetSize: WidgetSize
    )

    abstract suspend fun drawContent(
        context: Context, remoteViews: RemoteViews, widgetInfo: WidgetInfo,
        appWidgetId: Int, widgetSize: WidgetSize, callbackFromCustom: View?,
        appWidgetManager: AppWidgetManager, source: String?
    ): Any?
}
