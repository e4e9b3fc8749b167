package com.lorvotec.widget.manager

import android.location.LocationListener
import android.location.LocationManager
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.widget.model.WeatherBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Bound the wait for the platform [LocationManager]: sleep 8 seconds,
 * then if the listener has not fired, stop the location updates,
 * record the timeout and start the fallback on the app scope.
 */
suspend fun awaitLocationTimeout(
    isCallback: Ref.BooleanRef,
    locationManager: LocationManager,
    locationListener: LocationListener,
    helper: WeatherRepository,
    update: (WeatherBean?) -> Unit
) {
    // The listener sets isCallback; if it has fired by now, the normal path owns the result and
    // the timeout does nothing.
    delay(8_000L)
    if (isCallback.element) return
    // Updates are removed first so that a late fix cannot also report a result.
    locationManager.removeUpdates(locationListener)
    MmkvStore.putBoolean("location_lm_timeout", true)
    AppDispatchers.main.launch {
        helper.fallbackLocationWeather(update)
    }
}
