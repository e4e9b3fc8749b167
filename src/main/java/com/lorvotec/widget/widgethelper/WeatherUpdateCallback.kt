/*
 * A singleton function object used as a weather-data listener. On each non-null result it asks
 * WidgetUpdateHelper to refresh the weather category's widgets with a weather-update action. A
 * null result does nothing.
 */
package com.lorvotec.widget.widgethelper

import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.model.WeatherBean

/**
 * 天气更新回调，用于接收天气数据更新事件
 * 实现了当天气数据更新时刷新小部件的功能
 */
object WeatherUpdateCallback : (WeatherBean?) -> Unit {
    /**
     * 当天气数据更新时调用
     * 
     * @param weatherBean 包含最新天气信息的WeatherBean对象，可能为null
     */
    override fun invoke(weatherBean: WeatherBean?) {
        // 只有在确实有天气数据时才更新小部件
        if (weatherBean != null) {
            // 分类名称为"weather"，用于识别天气相关的小部件
            val categoryName = "weather"
            // 自定义广播动作，用于触发小部件更新
            val action = "android.lorvotec.widget.action.ACTION_WEATHER_UPDATE"
            // Called directly, on the thread that invoked the callback.
            WidgetUpdateHelper.updateWidgetsForCategory(categoryName, action)
        }
    }
}
