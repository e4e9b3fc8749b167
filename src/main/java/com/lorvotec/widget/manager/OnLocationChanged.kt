/*
 * Fetches weather for a coordinate pair and always reports back through the callback on the main
 * thread. Coordinates come from the given location or, failing that, from the repository's cached
 * weatherBean. The API call also sends the cached params and a location-change flag. A daily
 * analytics event may then be logged before the result goes to the repository's onSearchResult.
 * Any exception goes to onSearchError, and missing coordinates produce update(null).
 */
package com.lorvotec.widget.manager

import android.annotation.SuppressLint
import android.location.Location
import android.text.TextUtils
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.common.utils.MmkvStore
import api.WidgetApi
import com.lorvotec.widget.model.WeatherBean
import java.text.SimpleDateFormat
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateWeatherFromLocation(
    helper: WeatherRepository,
    location: Location?,
    update: (WeatherBean?) -> Unit
) {
    // Without a fresh location and with neither cached coordinate, there is nothing to query, so
    // the callback gets null.
    if (location == null && (TextUtils.isEmpty(helper.weatherBean?.lat) && TextUtils.isEmpty(
            helper.weatherBean?.lon
        ))
    ) {
        withContext(Dispatchers.Main) {
            update(null)
        }
        return
    }
    try {
        // A fresh fix wins over the cached coordinates, and each axis falls back on its own.
        val latitude = location?.latitude?.toString() ?: helper.weatherBean?.lat
        val longitude = location?.longitude?.toString() ?: helper.weatherBean?.lon
        // With no cached bean the flag is 0; otherwise the repository compares the new and cached
        // coordinates.
        val hasLocationChanged = if (helper.weatherBean == null) 0 else WeatherRepository.hasLocationChanged(
            location?.latitude, location?.longitude, helper.weatherBean?.lat?.toDouble(), helper.weatherBean?.lon?.toDouble())

        // This catches a missing location with only one cached coordinate present.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            withContext(Dispatchers.Main) {
                update(null)
            }
            return
        }

        // Null when there is no cached bean or params, so the API receives null params.
        val detail = helper.weatherBean?.params
        val params = detail?.let { MmkvStore.gson.toJson(it) }

        // Reuse the cached API service, creating and caching it on first use
        val className = WidgetApi::class.java.name
        var service: Any? = RequestManager.serviceCache?.get(className)
        if (service == null) {
            try {
                service = RequestManager.retrofit?.create(WidgetApi::class.java)
                if (service != null) {
                    RequestManager.serviceCache?.put(className, service)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val api = service as WidgetApi

        val result = api.searchWeather(latitude!!, longitude!!, params, hasLocationChanged)
        try {
            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("yyyy-MM-dd")
            // The event fires only when today's date differs from the last update's date, for
            // example a last update yesterday.
            if (sdf.format(System.currentTimeMillis())
                    .equals(sdf.format(helper.getLastUpdateTime()))
            ) {

            } else {
                AnalyticsLogger.logSimpleEvent("weather_device", "count")

            }
        } catch (e: Throwable) {
            //ignore
        }
        // onSearchResult receives the resolved coordinates, which may be the cached ones.
        withContext(Dispatchers.Main) {
            helper.onSearchResult(result, latitude, longitude, update)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            onSearchError(update, e)
        }
    }
}
