/*
 * Turns widget-related broadcasts into widget refreshes. Every broadcast first makes sure the
 * weather repository has been fetched, using a double-checked lock. The action then picks the
 * work. Widget creation bumps a stored counter, logs an event and shows a toast. Calendar and
 * clock ticks refresh one category, and time, time zone and locale changes refresh every widget.
 * Weather updates either reuse cached weather or fetch the current location and request fresh
 * weather, and both paths end in one callback. That callback cancels the weather alarm and redraws
 * one widget or the whole weather category.
 */
package com.lorvotec.widget.receiver

import app.alarm.WeatherAlarm
import analytics.AnalyticsLogger
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.text.TextUtils
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import app.AppContextHolder
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.lorvotec.shortcut.AppSingletonComponent
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.widget.manager.CurrentLocationCancelToken
import com.lorvotec.widget.manager.WeatherRepository
import com.lorvotec.widget.manager.WidgetUpdater
import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import listener.LocationSuccessListener
import location.LocationFailureListener
import widgetheme.icon.wallpaper.widgetsart.R

@StabilityInferred(parameters = 0)
class WidgetReceiver : BroadcastReceiver() {

    /**
     * Assigned only in ensureWeatherRepository, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var weatherRepository: WeatherRepository

    /**
     * Volatile so the unlocked first check sees the flag another thread set inside the lock.
     */
    @Volatile
    private var initialized: Boolean = false
    private val lock = Any()

    private fun ensureWeatherRepository(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                // The second check inside the lock stops two threads that both passed the first
                // check from fetching the repository twice.
                if (!initialized) {
                    // Obtain the repository from the application's singleton component.
                    val component = BroadcastReceiverComponentManager.generatedComponent(context) as AppSingletonComponent
                    weatherRepository =
                        component.weatherRepositoryProvider.get() as WeatherRepository
                    // The flag is set after the assignment, so a thread that reads true also finds
                    // the repository in place.
                    initialized = true
                }

            }
        }
    }


    override fun onReceive(context: Context, intent: Intent) {

        // Must run before the dispatch, because the weather branch reads the lateinit repository.
        ensureWeatherRepository(context, intent)
        val action = intent.action

        when {
            "android.lorvotec.widget.action.APPWIDGET_CREATE" == action -> {
                // With no stored value the default 0 yields 1, so the first successful add records
                // 1.
                val count = MmkvStore.getInt("widget_save_success", 0) + 1


                MmkvStore.putInt(
                    count,
                    "widget_save_success"
                )

                AnalyticsLogger.logSimpleEvent("widget_add", "click")

                // A failing toast is swallowed, so the counter and the analytics event stay
                // recorded.
                try {
                    Toast.makeText(
                        AppContextHolder.getContext(),
                        R.string.add_widget_success,
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (_: Exception) {
                }
            }

            "android.lorvotec.widget.action.ACTION_WEATHER_UPDATE" == action -> {
                updateWeatherWidget(context, intent)
            }


            "android.lorvotec.widget.action.ACTION_CALENDER_UPDATE" == action -> {
                WidgetUpdater.updateCategory(
                    context, "calendar", Intent.ACTION_TIME_CHANGED
                )
            }

            // An action that matches no branch, including a null action, falls through and does
            // nothing.
            TextUtils.equals("android.lorvotec.widget.action.ACTION_TIME_TICK", action) -> {
                WidgetUpdater.updateCategory(
                    context, "digital_clock", "android.lorvotec.widget.action.ACTION_TIME_TICK"
                )
            }

            TextUtils.equals(Intent.ACTION_TIME_CHANGED, action) || TextUtils.equals(
                Intent.ACTION_TIMEZONE_CHANGED, action

            ) || TextUtils.equals(Intent.ACTION_LOCALE_CHANGED, action) -> {
                // The triggering system action is passed on so the updater knows which change
                // caused the refresh.
                WidgetUpdater.updateAll(context, action)
            }

        }
    }

    private fun updateWeatherWidget(context: Context, intent: Intent) {
        val repository = weatherRepository
        // Runs for cached and fresh weather alike; a missing size extra falls back to the SMALL
        // ordinal.
        val onWeather: (WeatherBean?) -> Unit = { _ ->
            WeatherAlarm.cancelWeatherAlarm(context)
            val size = intent.getIntExtra(
                "widgetSize",
                WidgetSize.SMALL.ordinal

            )
            val appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                // With a valid widget id only that widget is redrawn; without the extra the id is
                // INVALID and the whole weather category refreshes instead.
                WidgetUpdater.sendUpdate(
                    context,
                    "android.lorvotec.widget.action.ACTION_APPWIDGET_UPDATE",
                    "android.lorvotec.widget.action.ACTION_WEATHER_UPDATE",
                    size,
                    appWidgetId
                )

            } else {

                WidgetUpdater.updateCategory(
                    context,
                    "weather",
                    "android.lorvotec.widget.action.ACTION_WEATHER_UPDATE"
                )
            }
        }
        try {
            if (!repository.checkUpdate(true)) {
                // Serve the cached weather when no refresh is needed.
                onWeather(repository.weatherBean)
            } else {
                val fusedLocationProviderClient: FusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(AppContextHolder.getContext())
                // 104: low-power location priority
                val currentLocation: Task<Location> = fusedLocationProviderClient.getCurrentLocation(
                    104,
                    CurrentLocationCancelToken()
                )
                // The location may be null; it is passed to requestWeather unchanged along with
                // the same redraw callback.
                val onLocation: (Location?) -> Unit = { location ->
                    repository.requestWeather(location, onWeather)
                }
                // The success listener forwards the location, and the failure listener receives
                // the repository and callback so it can still finish.
                currentLocation.addOnSuccessListener(LocationSuccessListener(onLocation))
                    .addOnFailureListener(LocationFailureListener(repository, onWeather))
            }
        } catch (_: Exception) {
            // Any exception while checking or setting up the location request falls back to the
            // cached weather, so widgets are still redrawn; exceptions raised later inside the
            // listeners are not caught here.
            onWeather(repository.weatherBean)
        }
    }

    companion object {
        /**
         * Kept in the companion so it is shared across receiver instances; volatile so a write on
         * one thread is seen by others.
         */
        @Volatile
        var sharedWidgetInfo: WidgetInfo? = null

    }


}
