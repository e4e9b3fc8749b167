package com.lorvotec.widget.manager

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.widgethelper.BaseWidgetHelper

private class WeatherBeanCallback(
    private val thisRunCatching: WidgetUpdateHelper,
    private val weatherHelper: BaseWidgetHelper?,
    private val context: Context,
    private val widget: WidgetInfo,
    private val widgetId: Int,
    private val size: WidgetSize,
    private val appWidgetManager: AppWidgetManager,
    private val initial: Boolean,
    private val action: String?
) : ((WeatherBean?) -> Unit) {
    override fun invoke(weather: WeatherBean?) {
        try {
            // A null result skips drawing. The weather value itself is not passed on;
            // drawAsyncLayout gets only the widget parameters this callback holds. Any exception
            // thrown while drawing is logged and not rethrown.
            weather?.let {
                weatherHelper?.drawAsyncLayout(
                    context,
                    widget,
                    widgetId,
                    size,
                    appWidgetManager,
                    initial,
                    action
                )
            }
        } catch (e: Exception) {
            Log.e("WeatherBeanCallback", "drawAsyncLayout failed for widget $widgetId", e)
        }
    }
}
