package com.lorvotec.widget.manager

import android.content.Context
import app.alarm.CalendarAlarm
import app.alarm.DigitalClockAlarm
import app.alarm.WeatherAlarm
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.lorvotec.widget.model.WidgetSize

object WidgetUpdater {

    /**
     * Queues a widget update on the shared executor.
     */
    fun sendUpdate(
        context: Context,
        action: String?,
        realAction: String?,
        sizeOrdinal: Int = WidgetSize.SMALL.ordinal,
        widgetId: Int = 0
    ) {
        // The task gets a null category and null ids, so it only runs the all-update branch or,
        // for a non-zero widgetId, the single-widget branch. With the default widgetId of 0 and
        // any other action, nothing is updated.
        AppExecutors.executor().execute(
            WidgetUpdateTask(action, realAction, null, null, widgetId, context, sizeOrdinal)
        )
    }

    /**
     * Queues an update of the widgets in [category], handled by
     * [WidgetUpdateHelper.updateWidgetsForCategory].
     */
    @JvmStatic
    fun updateCategory(context: Context, category: String, realAction: String) {
        // Only the digital_clock and calendar categories cancel an alarm here. Other categories
        // just queue the update.
        when (category) {
            "digital_clock" -> DigitalClockAlarm.cancelDigitalClockAlarm(context)
            "calendar" -> CalendarAlarm.cancelCalendarAlarm(context)
            else -> {}
        }
        // If realAction is empty, the task falls past the category branch and, with widget id 0,
        // updates nothing.
        AppExecutors.executor().execute(
            WidgetUpdateTask(
                "android.lorvotec.widget.action.ACTION_APPWIDGET_UPDATE", realAction, category, null, 0, context, 0
            )
        )
    }

    /**
     * Cancels the calendar, digital clock and weather alarms, then queues an update of all widgets.
     */
    fun updateAll(context: Context, action: String?) {
        CalendarAlarm.cancelCalendarAlarm(context)
        DigitalClockAlarm.cancelDigitalClockAlarm(context)
        WeatherAlarm.cancelWeatherAlarm(context)
        // The caller's action is passed on as realAction.
        sendUpdate(context, "android.lorvotec.widget.action.ACTION_APPWIDGET_ALL_UPDATE", action)
    }
}
