/*
 * Runs the weather lookup for the widget: it picks coordinates from the repository's last location
 * or the cached WeatherBean, calls WidgetApi.searchWeather and delivers the outcome on the main
 * thread. Data flows from a location check, through request building and a shared service lookup,
 * to one of onNoLocation, onNoCoordinates, onSearchResult or onSearchError, each given the
 * caller's update callback.
 */
package com.lorvotec.widget.manager

import analytics.AnalyticsLogger
import api.WidgetApi
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.widget.model.WeatherBean
import java.text.SimpleDateFormat
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun requestLocationFromLmInner(
    helper: WeatherRepository,
    update: (WeatherBean?) -> Unit
) {
    val locationFromLm = helper.lastLocation
    // Returns early only if there is no fresh location and both cached strings are null or empty;
    // one missing coordinate alone is left to the later emptiness check.
    if (locationFromLm == null && helper.weatherBean?.lat.isNullOrEmpty() && helper.weatherBean?.lon.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            onNoLocation(update)
        }
        return
    }

    try {
        // Prefer the current location, fall back to the cached weather coordinates
        val latitude = locationFromLm?.latitude?.toString() ?: helper.weatherBean?.lat
        val longitude = locationFromLm?.longitude?.toString() ?: helper.weatherBean?.lon
        // No cached bean gives 0; otherwise hasLocationChanged receives the new fix and the parsed
        // cached coordinates, with null for anything missing or unparsable.
        val refresh = if (helper.weatherBean == null) 0 else WeatherRepository.hasLocationChanged(
            locationFromLm?.latitude, locationFromLm?.longitude,
            helper.weatherBean?.lat?.toDoubleOrNull(), helper.weatherBean?.lon?.toDoubleOrNull()
        )
        if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                onNoCoordinates(update)
            }
            return
        }
        // Serialised with the shared Gson instance; null when the bean or its params are absent.
        val params = helper.weatherBean?.params?.let { MmkvStore.gson.toJson(it) }
        // Reuse the cached WidgetApi instance, or create it through Retrofit and cache it
        val className = WidgetApi::class.java.name
        // The service cache is keyed by the interface's qualified class name, so one WidgetApi
        // instance is reused across calls.
        var service: Any? = RequestManager.serviceCache?.get(className)
        val widgetApi: WidgetApi
        if (service != null) {
            widgetApi = service as WidgetApi
        } else {
            try {
                service = RequestManager.retrofit?.create(WidgetApi::class.java)
                if (service != null) {
                    RequestManager.serviceCache?.put(className, service)
                }
            } catch (e: Exception) {
                // Errors from creating the service are printed here rather than rethrown.
                e.printStackTrace()
            }
            widgetApi = service as WidgetApi
        }
        val result = widgetApi.searchWeather(
            latitude,
            longitude,
            params,
            refresh
        )
        // Report the device once per day
        runCatching {
            // Wrapped in runCatching so formatting or logging failures never prevent delivery of
            // the result.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val today = sdf.format(System.currentTimeMillis())
            val fetchDay = sdf.format(helper.getLastUpdateTime())
            // Dates are compared as day strings in the default time zone, so the event is logged
            // only when the last update was on a different calendar day.
            if (today != fetchDay) {
                AnalyticsLogger.logSimpleEvent("weather_device", "count")
            }
        }
        withContext(Dispatchers.Main) {
            helper.onSearchResult(result, latitude, longitude, update)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // Any exception from the request or from onSearchResult ends up here on the main
            // thread.
            onSearchError(update, e)
        }
    }
}
