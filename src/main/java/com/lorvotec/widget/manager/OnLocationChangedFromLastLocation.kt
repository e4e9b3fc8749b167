/*
 * Refreshes weather from the repository's lastLocation, with the same cached-coordinate fallback.
 */
package com.lorvotec.widget.manager

import com.lorvotec.widget.model.WeatherBean

suspend fun updateWeatherFromLastLocation(
    helper: WeatherRepository,
    update: (WeatherBean?) -> Unit
) {
    updateWeatherFromLocation(helper, helper.lastLocation, update)
}
