/*
 * Turns a location callback into a weather refresh. Each path cancels the job in the shared ref,
 * sets the shared flag, unregisters this listener and launches the fetch on the IO dispatcher,
 * reporting through update. An empty batch falls back to the last known location.
 */
package com.lorvotec.widget.manager

import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationListenerCompat
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.widget.model.WeatherBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RequestLocationListener(
    private val job: Ref.ObjectRef<Job?>,
    private val isCallback: Ref.BooleanRef,
    private val locationManager: LocationManager,
    private val weatherHelper: WeatherRepository,
    private val update: (WeatherBean?) -> Unit
) : LocationListenerCompat {

    override fun onLocationChanged(locations: List<Location>) {
        // The default implementation forwards each location of a non-empty batch to the
        // single-location overload, so only the empty case is handled here.
        super.onLocationChanged(locations)
        "onLocationChanged locations.isEmpty() = ${locations.isEmpty()}".logD()
        if (locations.isEmpty()) {
            job.element?.cancel()
            isCallback.element = true
            locationManager.removeUpdates(this)
            AppDispatchers.io.launch {
                updateWeatherFromLastLocation(weatherHelper, update)
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        job.element?.cancel()
        isCallback.element = true
        "onLocationChanged lat =${location.latitude} lon = ${location.longitude}".logD()
        weatherHelper.lastLocation = location
        AppDispatchers.io.launch {
            updateWeatherFromLocation(weatherHelper, location, update)
        }
        // Unregistering here means later fixes will not start more fetches.
        locationManager.removeUpdates(this)
    }
}
