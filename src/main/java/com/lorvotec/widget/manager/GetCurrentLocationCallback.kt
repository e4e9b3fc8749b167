/*
 * Turns a possibly-null location result into a weather update delivered through the update
 * callback. With a location, it stores it on the repository. Then, on the IO dispatcher, it builds
 * the coordinates, a change flag and serialized params, calls searchWeather through a cached
 * WidgetApi service, and hands the result to the repository on the main thread. Without a
 * location, it may go straight to the repository's fallback: when the stored timeout flag is set,
 * when the network provider is off, or when setup throws. Otherwise it registers a
 * network-provider listener raced against a timeout coroutine, coordinated through shared Ref
 * holders.
 */
package com.lorvotec.widget.manager

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import app.AppContextHolder
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.MmkvStore
import api.WidgetApi
import com.lorvotec.widget.model.WeatherBean
import java.text.Format
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles the location result from Google Play services: without a location it falls
 * back to the LocationManager network provider, otherwise it fetches the weather for it.
 */
internal class GetCurrentLocationCallback(
    private val helper: WeatherRepository,
    private val update: (WeatherBean?) -> Unit,
) : (Location?) -> Unit {
    override fun invoke(loc: Location?) {
        if (loc == null) {
            CLog.d("requestLocationFromGp Success location = null")
            // When the stored flag "location_lm_timeout" is true, the LocationManager request is
            // skipped and the fallback runs on the IO dispatcher instead.
            if (MmkvStore.getBoolean("location_lm_timeout", false)) {
                CLog.d("lmTimeout return")
                AppDispatchers.io.launch {
                    helper.fallbackLocationWeather(update)
                }
            } else {
                try {
                    val appContext = AppContextHolder.getContext()
                    val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val providers = locationManager.getProviders(true)
                    // Only the network provider is tried; if it is not enabled, the weather is
                    // fetched for the last location or the cached coordinates instead.
                    val isEnabled = providers.contains(LocationManager.NETWORK_PROVIDER)
                    if (isEnabled) {
                        CLog.d("requestLocationFromLm")
                        // Both holders are shared by the listener and the timeout coroutine. The
                        // job holder keeps the timeout coroutine so a listener callback can cancel
                        // it. The on flag is set to true once a callback has handled the request,
                        // and it is handed to awaitLocationTimeout.
                        val job = Ref.ObjectRef<Job?>()
                        val on = Ref.BooleanRef()
                        val locationListener = object : LocationListener {
                            // The first fix sets on, cancels the timeout and unregisters this
                            // listener so later updates stop. It then stores the location on the
                            // repository and fetches weather for it off the main thread.
                            override fun onLocationChanged(location: Location) {
                                on.element = true
                                job.element?.cancel()
                                locationManager.removeUpdates(this)
                                helper.lastLocation = location
                                AppDispatchers.io.launch { updateWeatherFromLocation(helper, location, update) }
                            }

                            override fun onStatusChanged(
                                provider: String?,
                                status: Int,
                                extras: Bundle?,
                            ) { }

                            override fun onProviderEnabled(provider: String) { }

                            // Disabling the provider while waiting ends the request the same way
                            // but runs the fallback, called directly on the listener's thread
                            // rather than launched on IO.
                            override fun onProviderDisabled(provider: String) {
                                on.element = true
                                job.element?.cancel()
                                locationManager.removeUpdates(this)
                                helper.fallbackLocationWeather(update)
                            }
                        }
                        // The timeout coroutine is assigned before requestLocationUpdates is
                        // called, so job.element is already set when any listener callback
                        // arrives.
                        job.element =
                            AppDispatchers.io.launch {
                                awaitLocationTimeout(on, locationManager, locationListener, helper, update)
                            }

                        // Asks for updates at most every 1000 ms and after at least 1 meter of
                        // movement; the listener removes itself after its first callback.
                        locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            1000,
                            1f,
                            locationListener,
                        )
                    } else {
                        helper.fallbackLocationWeather(update)
                    }
                } catch (e: Exception) {
                    // Any exception while setting up the request falls back on the IO dispatcher,
                    // such as a SecurityException from requestLocationUpdates without location
                    // permission.
                    AppDispatchers.io.launch {
                        helper.fallbackLocationWeather(update)
                    }
                }
            }
        } else {
            CLog.d("requestLocationFromGp Success  lat =${loc.latitude} lon = ${loc.longitude}")
            // Records the fix on the repository before the weather request is launched.
            helper.lastLocation = loc
            AppDispatchers.io.launch {
                if (loc == null) {
                    val weatherBean = helper.weatherBean
                    if (TextUtils.isEmpty(weatherBean?.lat) && TextUtils.isEmpty(weatherBean?.lon)) {
                        withContext(Dispatchers.Main) {
                            onNoLocation(update)
                        }
                        return@launch
                    }
                }

                try {
                    val latitude: String? =
                        if (loc != null) loc.latitude.toString()
                        else helper.weatherBean?.lat

                    val longitude: String? =
                        if (loc != null) loc.longitude.toString()
                        else helper.weatherBean?.lon

                    // The flag is 0 when no weather is cached. Otherwise it is what
                    // hasLocationChanged returns when comparing the new fix with the cached
                    // lat/lon, each parsed to a double or null if unparsable. It is sent with the
                    // request.
                    val flag =
                        if (helper.weatherBean == null) 0
                        else WeatherRepository.hasLocationChanged(
                            loc?.latitude,
                            loc?.longitude,
                            helper.weatherBean?.lat?.toDoubleOrNull(),
                            helper.weatherBean?.lon?.toDoubleOrNull(),
                        )

                    // Without both coordinate strings no request is made, and onNoCoordinates runs
                    // on the main thread.
                    if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                        withContext(Dispatchers.Main) {
                            onNoCoordinates(update)
                        }
                        return@launch
                    }

                    // Cached request params are sent as a JSON string built with the store's Gson,
                    // or as null when no weather or params are cached.
                    val jsonParams =
                        helper.weatherBean?.params?.let {
                            MmkvStore.gson.toJson(it)
                        }

                    // Reuse the cached WidgetApi service, creating and caching it on first use
                    val className = WidgetApi::class.java.name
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
                            e.printStackTrace()
                        }
                        // When creation throws or no Retrofit instance exists, service is still
                        // null, so this cast throws and the outer catch reports it through
                        // onSearchError.
                        widgetApi = service as WidgetApi
                    }

                    val result = widgetApi
                        .searchWeather(
                            latitude!!,
                            longitude!!,
                            jsonParams,
                            flag,
                        )

                    // Logs "weather_device" only when today's yyyy-MM-dd differs from the date of
                    // lastUpdateTime. For example, a lastUpdateTime from yesterday sends the
                    // event, while one from earlier today does not. runCatching keeps a formatting
                    // or logging failure from stopping result handling.
                    runCatching {
                        val format: Format = SimpleDateFormat("yyyy-MM-dd")
                        if (format.format(System.currentTimeMillis()) != format.format(helper.lastUpdateTime)) {
                            AnalyticsLogger.logSimpleEvent("weather_device", "count")
                        }
                    }

                    // The result is handled on the main thread together with the same coordinate
                    // strings used for the request.
                    withContext(Dispatchers.Main) {
                        helper.onSearchResult(result, latitude, longitude, update)
                    }
                } catch (exception: Exception) {
                    // Any failure in this block, including network or parsing errors from
                    // searchWeather, is passed to onSearchError on the main thread.
                    withContext(Dispatchers.Main) {
                        onSearchError(update, exception)
                    }
                }
            }
        }
    }
}
