/*
 * Draws a widget by running two jobs at once: one draws the content, and the other picks the
 * background and, for a widget with several photos, schedules an exact alarm broadcast that
 * redraws it with the next photo. Both jobs share the helper's alarmIntent and flags fields, which
 * carry the pending alarm and the current photo index from one draw to the next. After both jobs
 * finish, the last Bitmap they returned is pushed to the widget through updateAppWidget, or the
 * error widget is drawn when none is usable.
 */
package com.lorvotec.widget.widgethelper

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.AlarmManagerCompat
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.widgethelper.BaseWidgetHelper.Companion.updateAppWidget
import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun BaseWidgetHelper.drawSyncLayoutBody(
    inMainThread: Boolean,
    rootView: View?,
    remoteViews: RemoteViews,
    widgetSize: WidgetSize,
    context: Context,
    widgetId: Int,
    appWidgetManager: AppWidgetManager,
    widgetInfo: WidgetInfo,
    init: Boolean,
    action: String?
) {
    // coroutineScope returns only after both async jobs complete; if either throws, the other is
    // cancelled and the exception leaves this function.
    coroutineScope {
        val deferreds = listOf(
            async {
                drawContent(
                    context,
                    remoteViews,
                    widgetInfo,
                    widgetId,
                    widgetSize,
                    rootView,
                    appWidgetManager,
                    action
                )
            },
            async {
                val photoList = widgetInfo.photos?.first
                // The background falls back from the size-specific value to img, then to bgColor.
                // Only the no-photo branch uses it, because the single-photo branch replaces it
                // with the photo path.
                var bg: String? = when (widgetSize) {
                    WidgetSize.SMALL -> widgetInfo.bgS
                    WidgetSize.MEDIUM -> widgetInfo.bgM
                    WidgetSize.LARGE -> widgetInfo.bgL
                }
                bg = if (bg.isNullOrEmpty()) widgetInfo.img else bg
                bg = if (bg.isNullOrEmpty()) widgetInfo.bgColor else bg
                if (photoList != null && photoList.size > 1) {
                    // isCancel is true when no alarm intent is stored yet, for example on the
                    // first draw; an existing one is cancelled before it is rebuilt.
                    val isCancel = alarmIntent == null
                    if (!isCancel) cancelAlarm(context, true)
                    // time defaults to 1 and timeUnit is a Calendar field, so time 5 with
                    // Calendar.MINUTE sets the alarm five minutes from now.
                    val time = widgetInfo.photos?.second ?: 1
                    val paths = widgetInfo.photos?.first
                    val timeUnit = widgetInfo.timeUnit
                    if (!paths.isNullOrEmpty()) {
                        val intent = Intent(context, WidgetManager.getProviderClass(widgetSize.ordinal))
                        intent.action = "android.lorvotec.widget.action.ACTION_APPWIDGET_UPDATE"
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                        // Using widgetId as the request code gives each widget its own
                        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of an
                        // existing one.
                        alarmIntent = PendingIntent.getBroadcast(
                            context, widgetId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        if (isCancel) cancelAlarm(context, false)
                        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                        alarmManager?.let {
                            val currentTime = Calendar.getInstance()
                            currentTime.timeInMillis = System.currentTimeMillis()
                            currentTime.add(timeUnit, time)
                            alarmIntent?.let { intentAlarm ->
                                try {
                                    "setAlarmManager Photo time = $time  timeUnit = $timeUnit  currentThread = ${Thread.currentThread().name}"
                                    // RTC does not wake the device, while
                                    // setExactAndAllowWhileIdle still fires in idle mode. An
                                    // exception here is swallowed, leaving no alarm set.
                                    AlarmManagerCompat.setExactAndAllowWhileIdle(
                                        it,
                                        AlarmManager.RTC,
                                        currentTime.timeInMillis,
                                        intentAlarm
                                    )
                                } catch (ignored: Exception) {}
                            }
                        }
                    }
                    widgetInfo.photos?.first?.let { pathList ->
                        // Next photo index: reset, random or the following one
                        flags = when {
                            // With three photos, flags 0 becomes 1 and flags 2 wraps to 0; a first
                            // draw without photoRandom starts at 0.
                            isCancel && !widgetInfo.photoRandom -> 0
                            widgetInfo.photoRandom -> (0 until pathList.size).random()
                            flags < pathList.size - 1 -> flags + 1
                            else -> 0
                        }
                        val path = pathList[flags]
                        applyExtras(context, widgetInfo, rootView, path, flags, widgetSize, remoteViews)
                        prepareBackground(remoteViews, widgetInfo, widgetSize, context, widgetId, path, rootView, appWidgetManager, action)
                    }
                } else if (!photoList.isNullOrEmpty()) {
                    // A single photo needs no rotation, so the index resets and any alarm is
                    // cancelled.
                    flags = 0
                    bg = photoList[0]
                    cancelAlarm(context, false)
                    applyExtras(context, widgetInfo, rootView, bg, flags, widgetSize, remoteViews)
                    bg?.let { prepareBackground(remoteViews, widgetInfo, widgetSize, context, widgetId, it, rootView, appWidgetManager, action) }
                } else {
                    applyExtras(context, widgetInfo, rootView, null, 0, widgetSize, remoteViews)
                    cancelAlarm(context, false)
                    bg?.let { prepareBackground(remoteViews, widgetInfo, widgetSize, context, widgetId, it, rootView, appWidgetManager, action) }
                }
            }
        )
        // The last bitmap delivered by the jobs is used
        var bitmap: Any? = null
        // Awaiting in list order means a Bitmap from the background job replaces one from
        // drawContent.
        for (deferred in deferreds) {
            val result = deferred.await()
            if (result is Bitmap) {
                bitmap = result
            }
        }
        val loadedBitmap = bitmap
        // A missing or recycled bitmap falls through to the error widget.
        if (loadedBitmap is Bitmap && !loadedBitmap.isRecycled) {
            // When the caller is on the main thread, the update runs on Dispatchers.Default
            // instead.
            if (inMainThread) {
                withContext(Dispatchers.Default) {
                    updateAppWidget(
                        loadedBitmap,
                        rootView,
                        remoteViews,
                        WidgetManager.getWidgetDimensions(widgetSize),
                        context,
                        widgetId,
                        widgetSize,
                        appWidgetManager
                    )
                }
            } else {
                updateAppWidget(
                    loadedBitmap,
                    rootView,
                    remoteViews,
                    WidgetManager.getWidgetDimensions(widgetSize),
                    context,
                    widgetId,
                    widgetSize,
                    appWidgetManager
                )
            }
        } else {
            // No usable bitmap: show the error widget
            WidgetUpdateHelper.drawErrorWidget(widgetSize, context, widgetId, appWidgetManager)
        }
    }
}
