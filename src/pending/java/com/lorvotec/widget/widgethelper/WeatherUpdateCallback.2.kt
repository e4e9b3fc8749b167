package com.lorvotec.widget.widgethelper

import com.lorvotec.widget.manager.WidgetUpdateHelper
import com.lorvotec.widget.model.WeatherBean

internal object WeatherUpdateCallback : (WeatherBean?) -> Unit {

    override fun invoke(weather: WeatherBean?) {
        // A null weather triggers no refresh. Otherwise all weather widgets update with this
        // action.
        weather?.let {
            WidgetUpdateHelper.updateWidgetsForCategory(
                "weather",
                "android.lorvotec.widget.action.ACTION_WEATHER_UPDATE"
            )
        }
    }
}
