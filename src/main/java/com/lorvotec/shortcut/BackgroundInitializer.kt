/*
 * Does startup work in an IO coroutine: it warms up Glide, reads Wi-Fi and battery state,
 * registers a battery receiver, starts a foreground notification service below API 31, wraps the
 * crash handler and loads widget fonts. A nested coroutine watches font readiness and redraws all
 * widgets. Because needsInitialization is false, it runs once from onCreate. The initialized flag
 * turns true only at the end of the launched block, so isInitialized can still return false right
 * after init returns.
 */
package com.lorvotec.shortcut

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.CrashHandler
import com.lorvotec.shortcut.common.utils.SystemUtils
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.manager.WidgetUpdater
import com.lorvotec.widget.notification.ForegroundNotification
import com.lorvotec.widget.receiver.EpReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackgroundInitializer : AppInitializer {
    private var initialized = false

    override fun needsInitialization(): Boolean {
        return false
    }

    override fun init(context: Application) {
        AppDispatchers.io.launch {
            // A Glide failure is swallowed so the remaining steps still run. No other step is
            // guarded, so an exception further on leaves initialized false.
            runCatching {
                Glide.get(context.applicationContext)
            }
            SystemUtils.isWifiEnabled2(context)
            SystemUtils.getBatteryLevel(context, 2)
            // Battery changes are broadcast only to receivers registered at run time.
            ContextCompat.registerReceiver(context, EpReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)
            // On API 31 and above the service is not started. Below that it is started on the main
            // thread.
            if (Build.VERSION.SDK_INT < 31) {
                withContext(Dispatchers.Main) {
                    ForegroundNotification.startService(context)
                }
            }

            // wrap the default uncaught exception handler
            val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
            // getDefaultUncaughtExceptionHandler returns null when none was set, and that null is
            // what CrashHandler receives.
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(oldHandler))

            // load font
            WidgetManager.initFonts(context)
            // Collected in a separate scope so it keeps listening; every true emission redraws
            // the placed widgets, whose updates were dropped until the fonts were ready, and false
            // is skipped.
            AppDispatchers.io.launch {
                WidgetManager.fontReady.collect {
                    if (!it) return@collect
                    WidgetUpdater.sendUpdate(
                        context,
                        "android.lorvotec.widget.action.ACTION_APPWIDGET_ALL_UPDATE",
                        AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    )
                }
            }
            // This is reached once initFonts returns, without waiting for any font emission,
            // because the collector runs in its own coroutine.
            initialized = true
        }
    }

    override fun isInitialized(): Boolean {
        return initialized
    }

}
