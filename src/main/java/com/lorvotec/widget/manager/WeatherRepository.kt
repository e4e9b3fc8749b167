package com.lorvotec.widget.manager

import android.location.Address
import android.location.Geocoder
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import analytics.AnalyticsLogger
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import app.AppContextHolder
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.widget.model.WeatherBean
import com.zalrara.network.bean.Result
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import storage.FileStorage
import widgetheme.icon.wallpaper.widgetsart.R

class WeatherRepository {

    companion object {
        /**
         * If the LOCATION_MODE setting is missing, location counts as disabled.
         */
        fun isLocationEnabled(activity: FragmentActivity): Boolean {
            return try {
                Settings.Secure.getInt(
                    activity.contentResolver,
                    Settings.Secure.LOCATION_MODE
                ) != Settings.Secure.LOCATION_MODE_OFF
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Returns 1 (the weather API's update flag) only when all four coordinates are non-null,
         * both Geocoder lookups return an address, and the first addresses' featureName values
         * differ. A null, an empty result or an exception gives 0.
         */
        fun hasLocationChanged(
            oldLat: Double?,
            oldLon: Double?,
            newLat: Double?,
            newLon: Double?
        ): Int {
            return if (changed(oldLat, oldLon, newLat, newLon)) 1 else 0
        }

        private fun changed(
            oldLat: Double?,
            oldLon: Double?,
            newLat: Double?,
            newLon: Double?
        ): Boolean {
            return if (oldLat != null && oldLon != null && newLat != null && newLon != null) {
                try {
                    val geocoder = Geocoder(
                        ShortCutApplication.instance,
                        Locale.getDefault()
                    )
                    val oldAddresses: List<Address>? =
                        geocoder.getFromLocation(oldLat, oldLon, 1)
                    val newAddresses: List<Address>? =
                        geocoder.getFromLocation(newLat, newLon, 1)
                    if (oldAddresses.isNullOrEmpty() || newAddresses.isNullOrEmpty()) {
                        false
                    } else {
                        oldAddresses[0].featureName != newAddresses[0].featureName
                    }
                } catch (e: Exception) {
                    false
                }
            } else {
                false
            }
        }
    }

    var lastLocation: Location? = null

    internal val lastTimeKey = "weather_last_time"
    internal val weatherMapKey = "weather_map"

    /**
     * The three icon sets use the same seven condition keys. Any other key returns null.
     */
    val iconsPrimary = ArrayMap<Int, Int>()
    val iconsSecondary = ArrayMap<Int, Int>()
    val iconsTertiary = ArrayMap<Int, Int>()

    init {
        //primary
        iconsPrimary[1] = R.drawable.weather_sunny
        iconsPrimary[7] = R.drawable.weather_cloudy
        iconsPrimary[11] = R.drawable.weather_fog
        iconsPrimary[15] = R.drawable.weather_t_storms
        iconsPrimary[18] = R.drawable.weather_rain
        iconsPrimary[22] = R.drawable.weather_snow
        iconsPrimary[33] = R.drawable.weather_clean

        //secondary
        iconsSecondary[1] = R.drawable.weather_sunny_2
        iconsSecondary[7] = R.drawable.weather_cloudy_2
        iconsSecondary[11] = R.drawable.weather_fog_2
        iconsSecondary[15] = R.drawable.weather_t_storms_2
        iconsSecondary[18] = R.drawable.weather_rain_2
        iconsSecondary[22] = R.drawable.weather_snow_2
        iconsSecondary[33] = R.drawable.weather_clean_2

        //tertiary
        iconsTertiary[1] = R.drawable.weather_sunny_3
        iconsTertiary[7] = R.drawable.weather_cloudy_3
        iconsTertiary[11] = R.drawable.weather_fog_3
        iconsTertiary[15] = R.drawable.weather_t_storms_3
        iconsTertiary[18] = R.drawable.weather_rain_3
        iconsTertiary[22] = R.drawable.weather_snow_3
        iconsTertiary[33] = R.drawable.weather_clean_3

    }

    /************************cache start**************************/
    internal var lastUpdateTime: Long = -1L

    fun getLastUpdateTime(): Long {
        // -1 means not yet loaded. MmkvStore also returns -1 when nothing is stored, so an unsaved
        // value is read again on each call.
        if (lastUpdateTime == -1L) {
            lastUpdateTime = MmkvStore.getLong(lastTimeKey, -1)
        }
        return lastUpdateTime
    }

    val weatherBean: WeatherBean?
        get() {
            // The in-memory cachedWeather takes priority over the saved map.
            cachedWeather?.let {
                return it
            }
            // The file is only read while weatherCache is empty. A missing or empty file leaves it
            // empty, so the read repeats on each access.
            if (weatherCache.isEmpty()) {
                // Saved weather map is read from the app's "saved_objects" directory
                val map: HashMap<Long, WeatherBean>? = try {
                    val file = File(
                        ShortCutApplication.instance.getDir("saved_objects", 0),
                        weatherMapKey
                    )
                    try {
                        if (file.exists() && file.isFile) {
                            val type = object : TypeToken<HashMap<Long, WeatherBean>>() {}.type
                            JsonReader(InputStreamReader(FileInputStream(file))).use {
                                MmkvStore.gson.fromJson<HashMap<Long, WeatherBean>>(it, type)
                            }
                        } else {
                            HashMap()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        HashMap()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    HashMap()
                }
                if (map != null) {
                    weatherCache.putAll(map)
                }
            }
            // Only the entry keyed by the last update time is returned. If nothing is stored under
            // that exact time, the result is null.
            return weatherCache[getLastUpdateTime()]
        }

    var cachedWeather: WeatherBean? = null

    internal val weatherCache = HashMap<Long, WeatherBean>()

    fun checkUpdate(force: Boolean = false): Boolean {
        if (force) {
            // A forced check records the current time as the last update and always reports that
            // an update is due.
            lastUpdateTime = System.currentTimeMillis()
            MmkvStore.putLong(getLastUpdateTime(), lastTimeKey)
            return true
        }
        val currentTime = try {
            // "HH" is the 24-hour clock, so 02:10 and 14:10 on the same day format differently
            // and count as different hours.
            SimpleDateFormat("MM-dd-HH").format(Date())
        } catch (e: Exception) {
            null
        }

        val lastTime = try {
            SimpleDateFormat("MM-dd-HH").format(Date(getLastUpdateTime()))
        } catch (e: Exception) {
            null
        }

        // If one format fails, null differs from the other string and an update is reported. If
        // both fail, no update is reported.
        val isUpdate = currentTime != lastTime

        return isUpdate
    }

    /** Keeps a new fix as the location the next weather request uses; null keeps the old one. */
    fun updateLocation(location: Location?) {
        if (location != null) {
            lastLocation = location
        }
    }

    /**
     * Handles a Play-services location result: with a fix the weather is fetched for it, without
     * one the LocationManager network provider is tried (GetCurrentLocationCallback).
     */
    fun requestWeather(location: Location?, update: (WeatherBean?) -> Unit) {
        GetCurrentLocationCallback(this, update).invoke(location)
    }

    /**
     * Falls back to the LocationManager network provider when Play services gave no location.
     * Once a LocationManager request has timed out (location_lm_timeout), or when the provider
     * cannot be asked, the weather is fetched for the last location or the cached coordinates.
     */
    fun requestLocationFromLm(update: (WeatherBean?) -> Unit) {
        if (MmkvStore.getBoolean("location_lm_timeout", false)) {
            fallbackLocationWeather(update)
            return
        }
        try {
            val locationManager =
                AppContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.getProviders(true).contains(LocationManager.NETWORK_PROVIDER)) {
                val job = Ref.ObjectRef<Job?>()
                val isCallback = Ref.BooleanRef()
                val listener = RequestLocationListener(job, isCallback, locationManager, this, update)
                // The timeout job is stored before updates are requested, so the listener always
                // finds it set.
                job.element = AppDispatchers.io.launch {
                    awaitLocationTimeout(isCallback, locationManager, listener, this@WeatherRepository, update)
                }
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 1f, listener)
            } else {
                fallbackLocationWeather(update)
            }
        } catch (e: Exception) {
            fallbackLocationWeather(update)
        }
    }

    /** Fetches the weather for the last location, or the cached coordinates, off the main thread. */
    fun fallbackLocationWeather(update: (WeatherBean?) -> Unit) {
        AppDispatchers.io.launch {
            requestLocationFromLm(this@WeatherRepository, update)
        }
    }

    /**
     * Takes the weather API's answer on the main thread: a bean is stamped with the requested
     * coordinates, kept in memory and saved under the new update time; any failure gives null.
     */
    fun onSearchResult(result: Result<WeatherBean>, lat: String, lon: String, update: (WeatherBean?) -> Unit) {
        MmkvStore.putBoolean("show_loading_dialog", false)
        val bean = result.value
        if (!result.succeeded || bean == null) {
            AnalyticsLogger.logEvent("weather_fail", "", bundleOf("code" to result.errorCode.toString()))
            update(null)
            return
        }
        bean.lat = lat
        bean.lon = lon
        lastUpdateTime = System.currentTimeMillis()
        MmkvStore.putLong(lastUpdateTime, lastTimeKey)
        cachedWeather = bean
        weatherCache.clear()
        weatherCache[lastUpdateTime] = bean
        val json = MmkvStore.gson.toJson(HashMap(weatherCache))
        AppExecutors.executor().execute {
            FileStorage.write(ShortCutApplication.instance, weatherMapKey, json)
        }
        update(bean)
    }
}

/** No location and no cached coordinates: there is nothing to ask the weather API for. */
internal fun onNoLocation(update: (WeatherBean?) -> Unit) {
    "weather: no location".logD()
    update(null)
}

/** Only one of the cached coordinates is set. */
internal fun onNoCoordinates(update: (WeatherBean?) -> Unit) {
    "weather: missing coordinates".logD()
    update(null)
}

internal fun onSearchError(update: (WeatherBean?) -> Unit, e: Exception) {
    MmkvStore.putBoolean("show_loading_dialog", false)
    "weather: search error = $e".logD()
    update(null)
}
