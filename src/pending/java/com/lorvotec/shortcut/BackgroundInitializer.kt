package com.lorvotec.shortcut

import android.app.Application
import android.os.Build
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.CrashHandler
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.notification.ForegroundNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackgroundInitializer : AppInitializer {
    private var initialized = false

    override fun needsInitialization(): Boolean {
        return false
    }

    /**
     * Returns at once; isInitialized stays false until the launched coroutine reaches its end.
     */
    override fun init(context: Application) {
        AppDispatchers.io.launch {
            // A failure here is swallowed so the remaining steps still run.
            runCatching {
                com.bumptech.glide.c.d(context.applicationContext)
            }
            SystemUtils.isWifiEnabled2(context)
            SystemUtils.getBatteryLevel(context, 2)
            // Only below API 31, and the service start is switched to the main thread.
            if (Build.VERSION.SDK_INT < 31) {
                withContext(Dispatchers.Main) {
                    ForegroundNotification.startService(context)
                }
            }

            // wrap the default uncaught exception handler
            val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(oldHandler))

            // load font
            WidgetManager.initFonts(context)
            // Collected in a separate scope so it keeps listening; every true emission redraws
            // these widgets, and false is skipped.
            AppDispatchers.io.launch {
                WidgetManager.fontReady.collect {
                    if (!it) return@collect
                    SystemUtils.rebuildActivityWidgetPreviews(context, WidgetType.Activity)
                    WidgetManager.updateAllWidgets(context, WidgetType.Clock)
                    WidgetManager.updateAllWidgets(context, WidgetType.Small)
                    WidgetManager.updateAllWidgets(context, WidgetType.Battery)
                }
            }
            initialized = true
        }
    }

    override fun isInitialized(): Boolean {
        return initialized
    }

}
