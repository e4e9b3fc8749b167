/*
 * Looks up weather for the device and reports it through update on the main dispatcher.
 * Coordinates come from the helper's last location, falling back to the cached WeatherBean's lat
 * and lon, and are sent to WidgetApi.searchWeather. A 200 response refreshes the repository's
 * bean, widget, timestamp and saved weather before update runs. No coordinates, a non-200 code, an
 * error result or a thrown exception each produce a code -1 bean. A successful result with a null
 * value returns without calling update.
 */
package com.lorvotec.widget.manager

import android.text.TextUtils
import analytics.AnalyticsLogger
import androidx.core.os.bundleOf
import com.lorvotec.shortcut.common.utils.MmkvStore
import api.WidgetApi
import com.lorvotec.widget.model.WeatherBean
import com.zalrara.network.bean.Result
import com.zalrara.network.exception.NetworkError
import java.text.SimpleDateFormat
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Look up the weather for the last known location, or for the cached
 * coordinates when there is none, and hand the outcome to [update] on
 * the main thread.
 */
suspend fun resolveLocationWeather(
    helper: WeatherRepository,
    update: (WeatherBean) -> Unit
) {
    // May be null; the cached bean's coordinates then stand in for it.
    val location = helper.lastLocation
    // Neither a location nor cached coordinates: nothing to look up.
    val hasOnDeviceHint =
        location != null ||
                !helper.weatherBean?.lat.isNullOrEmpty() ||
                !helper.weatherBean?.lon.isNullOrEmpty()
    // One cached coordinate is enough to pass this check. For example, with no location, lat
    // "12.3" and a null lon, the empty-coordinate check below reports the failure.
    if (!hasOnDeviceHint) {
        withContext(Dispatchers.Main) {
            update(
                WeatherBean(
                    code = -1,
                    message = "",
                    success = false,
                    id = "",
                    config = null,
                    params = null,
                    cache = null,
                    weather = null
                )
            )
        }
        return
    }
    try {
        // A live location wins over the cache, converted with Double.toString, so 48.85 becomes
        // "48.85".
        val lat = location?.latitude?.toString() ?: helper.weatherBean?.lat
        val lon = location?.longitude?.toString() ?: helper.weatherBean?.lon
        val changed = if (helper.weatherBean == null) 0 else
            WeatherRepository.hasLocationChanged(
                location?.latitude, location?.longitude,
                helper.weatherBean?.lat?.toDouble(), helper.weatherBean?.lon?.toDouble()
            )
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            withContext(Dispatchers.Main) {
                update(
                    WeatherBean(
                        code = -1,
                        message = "",
                        success = false,
                        id = "",
                        config = null,
                        params = null,
                        cache = null,
                        weather = null
                    )
                )
            }
            return
        }
        // Null when there is no cached bean or it has no params; otherwise the params are
        // serialized to JSON with the shared Gson.
        val param = helper.weatherBean?.params
            ?.let { MmkvStore.gson.toJson(it) }
        // The API service is created through Retrofit once and then taken from the cache.
        val className = WidgetApi::class.java.name
        // The cache is keyed by the interface's class name.
        var service: Any? = RequestManager.serviceCache?.get(className)
        if (service == null) {
            try {
                service = RequestManager.retrofit?.create(WidgetApi::class.java)
                if (service != null) {
                    RequestManager.serviceCache?.put(className, service)
                }
            } catch (e: Exception) {
                // A creation failure is only printed, and service stays null.
                e.printStackTrace()
            }
        }
        val api = service as WidgetApi
        val result = api.searchWeather(
            lat!!,
            lon!!,
            param,
            changed
        )
        // Wrapped so that date formatting or logging errors cannot stop the report. A successful
        // fetch sets lastUpdateTime to now, so the event fires on the first such fetch of a
        // calendar day.
        kotlin.runCatching {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val today = sdf.format(System.currentTimeMillis())
            val remote = sdf.format(helper.lastUpdateTime)
            if (today != remote) {
                AnalyticsLogger.logSimpleEvent("weather_device", "count")
            }
        }
        withContext(Dispatchers.Main) {
            // Built only for error results, from the NetworkError subtype. For example, an Http
            // error with code 503 gives text starting "HTTP 503:".
            val locationMessage =
                if (result is Result.Error) when (result.error) {
                    is NetworkError.Http -> "HTTP ${result.error.code}: ${result.error.message}"
                    is NetworkError.Network -> "Network: ${result.error.cause?.javaClass?.simpleName ?: "unknown"}"
                    is NetworkError.Unauthorized -> "Unauthorized (401)"
                    is NetworkError.Timeout -> "Timed out"
                    is NetworkError.Unknown -> result.error.cause?.let { "Unknown: ${it::class.java.simpleName}" } ?: "Unknown"
                } else ""
            if (result.succeeded) {
                // Each branch that reports through update clears this flag first.
                MmkvStore.putBoolean("show_loading_dialog", false)
                // A null value leaves withContext without calling update.
                val res = result.value ?: return@withContext
                if (res.code == 200) {
                    // The bean is stored first so that the widget, timestamp and saved copy all
                    // reflect the new data.
                    helper.weatherBean = res.data
                    res.data?.let { helper.setWeatherToAppWidget(it) }
                    helper.lastUpdateTime = System.currentTimeMillis()
                    helper.doSaveLastWeather("1", res.data, res.cache)
                    // Writes the queried coordinates onto the stored bean, so later calls without
                    // a location fall back to them and compare against them.
                    helper.weatherBean?.apply { this.lat = lat; this.lon = lon }
                    update(res.data)
                } else {
                    // Only the server's code is logged; update then receives the server message.
                    AnalyticsLogger.logEvent("weather_fail", "", bundleOf("code" to res.code.toString()))
                    update(
                        WeatherBean(
                            code = -1,
                            message = res.message,
                            success = false,
                            id = "",
                            config = null,
                            params = null,
                            cache = null,
                            weather = null
                        )
                    )
                }
            } else {
                MmkvStore.putBoolean("show_loading_dialog", false)
                // Logs the text derived from the NetworkError.
                AnalyticsLogger.logEvent("weather_fail", "", bundleOf("msg" to locationMessage))
                update(
                    WeatherBean(
                        code = -1,
                        message = locationMessage,
                        success = false,
                        id = "",
                        config = null,
                        params = null,
                        cache = null,
                        weather = null
                    )
                )
            }
        }
    } catch (t: Exception) {
        // Any exception thrown during the lookup ends here and is reported with its message, or an
        // empty message.
        withContext(Dispatchers.Main) {
            MmkvStore.putBoolean("show_loading_dialog", false)
            update(
                WeatherBean(
                    code = -1,
                    message = t.message ?: "",
                    success = false,
                    id = "",
                    config = null,
                    params = null,
                    cache = null,
                    weather = null
                )
            )
        }
    }
}
