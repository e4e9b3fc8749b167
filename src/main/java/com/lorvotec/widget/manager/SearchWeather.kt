/*
 * Fetches weather for the coordinates held in the repository's weatherBean and hands the outcome
 * to update on the main dispatcher, with null for missing coordinates or any exception. On success
 * it records the update time and stores the response data as cachedWeather. It then replaces
 * weatherCache with a single entry keyed by that time and writes the cache to file storage as
 * JSON.
 */
package com.lorvotec.widget.manager

import analytics.AnalyticsLogger
import android.text.TextUtils
import api.WidgetApi
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.widget.model.WeatherBean
import storage.FileStorage
import java.text.SimpleDateFormat
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WeatherRepository.searchWeather(update: (WeatherBean?) -> Unit) {
    // This returns only when both coordinates are empty; with lat "12.5" and lon empty it passes,
    // and the either-empty check below returns instead.
    if (TextUtils.isEmpty(weatherBean?.lat) && TextUtils.isEmpty(weatherBean?.lon)) {
        withContext(Dispatchers.Main) {
            update(null)
            "onLocationResult error".logD()
        }
        return
    }

    try {
        val lat = weatherBean?.lat
        val lon = weatherBean?.lon
        // Zero when there is no weatherBean; otherwise the companion check, given no previous
        // coordinates, decides the value sent with the request.
        val hasLocationChanged =
            if (weatherBean == null) 0 else WeatherRepository.hasLocationChanged(null, null, weatherBean?.lat?.toDoubleOrNull(), weatherBean?.lon?.toDoubleOrNull())
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            withContext(Dispatchers.Main) {
                update(null)
                "onLocationResult error".logD()
            }
            return
        }
        val params = weatherBean?.params?.let { MmkvStore.gson.toJson(it) }
        // Service instances are cached by class name and created through Retrofit on first use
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
        // If the service could not be created, the cast fails and the outer catch reports null.
        val result = (service as WidgetApi).searchWeather(lat!!, lon!!, params, hasLocationChanged)
        // Wrapped so a date formatting or analytics failure cannot stop the update.
        runCatching {
            // 检查每天第一次添加
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            // 获取当前日期的字符串
            val currentDate: String = dateFormat.format(System.currentTimeMillis())
            val date: String = dateFormat.format(lastUpdateTime)
            // Compares against the previous lastUpdateTime, so this must run before that value is
            // overwritten below; the event is logged only on the first successful fetch of a new
            // day.
            if (currentDate != date) {
                AnalyticsLogger.logEvent("weather_device", "count")
            }
        }
        withContext(Dispatchers.Main) {
            lastUpdateTime = System.currentTimeMillis()
            MmkvStore.putLong(lastUpdateTime, lastTimeKey)

            cachedWeather = result.data

            weatherBean?.apply {
                this.lat = lat
                this.lon = lon
            }
            update(weatherBean)
            weatherBean?.let {
                weatherCache.run {
                    // Clearing first keeps only the newest entry.
                    clear()
                    put(lastUpdateTime, it)
                    // Serializes the whole cache map off the main thread and writes it under
                    // weatherMapKey.
                    AppExecutors.executor().execute {
                        val json = MmkvStore.gson.toJson(this)
                        FileStorage.write(ShortCutApplication.instance, weatherMapKey, json)
                    }
                }
            }
            "update.invoke(weatherData)".logD()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            update(null)
            "searchWeather error = $e".logD()
        }
    }
}
