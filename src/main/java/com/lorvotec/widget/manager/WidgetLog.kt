package com.lorvotec.widget.manager

import android.util.Log

/** Debug logs of the widget update and weather code. */
internal fun String.logOut() {
    Log.d("WidgetUpdateHelper", this)
}

internal fun String.logD() {
    Log.d("WeatherRepository", this)
}

internal object CLog {
    fun d(msg: String) {
        Log.d("WeatherRepository", msg)
    }
}
