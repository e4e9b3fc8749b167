/*
 * Fills the remote views of the equipment-panel home-screen widgets with device status tiles
 * (Wi‑Fi, Bluetooth, mobile data, location, brightness, battery, storage, time and date), each of
 * which sets an icon or text, a tile background and a tap that opens the matching system settings
 * screen. drawContent picks a per-style routine from the widget's view type and size, and
 * createRemoteViews picks the layout from the same two values, so both must list the same view
 * types. Style 207 also reads cached weather, may start a location-based weather request and
 * renders a scaled secondary background off the main thread. Every drawn instance counts itself
 * once into a shared brightness content observer, and onSizeChanged gives that hold back, together
 * with its hold on the weather alarm counter.
 */
package com.lorvotec.widget.widgethelper

import app.alarm.WeatherAlarm
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.location.LocationServices
import com.lorvotec.shortcut.AppSingletonComponent
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.CurrentLocationCancelToken
import com.lorvotec.widget.manager.WeatherRepository
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WidgetInfo
import app.AppContextHolder
import extensions.setTextSize
import dagger.hilt.android.EntryPointAccessors
import di.WeatherEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import unnamed.StorageUtils
import widgetheme.icon.wallpaper.widgetsart.R
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Draws all equipment-panel styles; the status-tile drawers are companion functions so they can
 * run without an instance, while each instance only tracks whether it has counted itself into the
 * shared brightness observer and weather counter.
 */
class EquipmentPanelHelper : BaseWidgetHelper() {

    /**
     * True from this instance's first finished drawContent until onSizeChanged resets it. It makes
     * the shared counters go up at most once per instance and come down only for an instance that
     * went up.
     */
    val observerRegistered = AtomicBoolean(false)

    /**
     * Dispatches on view type. 204 and 207 have their own routines, 205 and 206 are drawn inline,
     * and any other type falls to drawEq1. The observer bookkeeping runs after the drawing, so
     * drawEq8 still sees this instance as uncounted on its first draw.
     */
    override suspend fun drawContent(context: Context, rv: RemoteViews, widgetInfo: WidgetInfo, widgetId: Int, widgetSize: com.lorvotec.widget.model.WidgetSize, allWidgets: View?, appWidgetManager: AppWidgetManager, k: String?) {
        when (widgetInfo.getViewType()) {
            204 -> drawEq2(widgetId, context, rv, widgetInfo, widgetSize)
            207 -> drawEq8(widgetId, context, rv, widgetInfo, widgetSize)
            // For style 205 the MEDIUM and LARGE branches draw the same five tiles, and SMALL
            // leaves out mobile and location.
            205 -> {
                when (widgetSize) {
                    com.lorvotec.widget.model.WidgetSize.SMALL -> {
                        drawDate(rv, context, widgetId, widgetInfo)
                        drawWifi(rv, context, widgetId, widgetInfo)
                        drawBluetooth(rv, context, widgetId, widgetInfo)
                    }
                    com.lorvotec.widget.model.WidgetSize.MEDIUM -> {
                        drawDate(rv, context, widgetId, widgetInfo)
                        drawWifi(rv, context, widgetId, widgetInfo)
                        drawMobile(rv, context, widgetId, widgetInfo)
                        drawLocation(rv, context, widgetId, widgetInfo)
                        drawBluetooth(rv, context, widgetId, widgetInfo)
                    }
                    else -> {
                        drawDate(rv, context, widgetId, widgetInfo)
                        drawWifi(rv, context, widgetId, widgetInfo)
                        drawMobile(rv, context, widgetId, widgetInfo)
                        drawLocation(rv, context, widgetId, widgetInfo)
                        drawBluetooth(rv, context, widgetId, widgetInfo)
                    }
                }
            }
            206 -> {
                drawWifi(rv, context, widgetId, widgetInfo)
                drawBluetooth(rv, context, widgetId, widgetInfo)
                // Style 206 has separate hour and minute blocks rather than one time tile, so both
                // get the date-settings tap here. Because the request code is the widget id and
                // the action is the same as drawDate's, they share that PendingIntent.
                val intent = Intent(Settings.ACTION_DATE_SETTINGS)
                val pi = PendingIntent.getActivity(
                    context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                rv.setOnClickPendingIntent(R.id.llHour, pi)
                rv.setOnClickPendingIntent(R.id.llMinute, pi)
                // Only the large 206 layout has date, brightness and battery tiles. drawBrightness
                // and drawBattery skip the text and background for 206 and set only the progress
                // bar and tap.
                if (widgetSize == com.lorvotec.widget.model.WidgetSize.LARGE) {
                    drawDate(rv, context, widgetId, widgetInfo)
                    drawBrightness(rv, context, widgetId, widgetInfo)
                    drawBattery(rv, context, widgetId, widgetInfo)
                }
            }
            else -> {
                drawEq1(context, rv, widgetSize, widgetInfo, widgetId, appWidgetManager)
            }
        }
        // The brightness observer is shared by all instances and registered once per instance count
        if (!observerRegistered.get()) {
            // refCount counts instances across the whole process. Only the first one (count 0)
            // registers the observer, which watches the system screen_brightness setting and its
            // descendants.
            if (refCount.get() == 0) {
                AppContextHolder.getContext().contentResolver?.registerContentObserver(
                    Settings.System.getUriFor("screen_brightness"), true, brightnessObserver
                )
            }
            refCount.incrementAndGet()
            observerRegistered.set(true)
        }
    }

    /**
     * Default style: LARGE shows all eight tiles, MEDIUM all but location, and SMALL only
     * Bluetooth, time and battery.
     */
    suspend fun drawEq1(context: Context, rv: RemoteViews, widgetSize: com.lorvotec.widget.model.WidgetSize, widgetInfo: WidgetInfo, widgetId: Int, appWidgetManager: AppWidgetManager) {
        when (widgetSize) {
            com.lorvotec.widget.model.WidgetSize.LARGE -> {
                drawWifi(rv, context, widgetId, widgetInfo)
                drawTime(rv, context, widgetId, widgetSize, widgetInfo, appWidgetManager)
                drawBluetooth(rv, context, widgetId, widgetInfo)
                drawBrightness(rv, context, widgetId, widgetInfo)
                drawBattery(rv, context, widgetId, widgetInfo)
                drawStorage(rv, context, widgetId, widgetInfo)
                drawLocation(rv, context, widgetId, widgetInfo)
                drawMobile(rv, context, widgetId, widgetInfo)
            }
            com.lorvotec.widget.model.WidgetSize.MEDIUM -> {
                drawWifi(rv, context, widgetId, widgetInfo)
                drawTime(rv, context, widgetId, widgetSize, widgetInfo, appWidgetManager)
                drawBluetooth(rv, context, widgetId, widgetInfo)
                drawBrightness(rv, context, widgetId, widgetInfo)
                drawBattery(rv, context, widgetId, widgetInfo)
                drawStorage(rv, context, widgetId, widgetInfo)
                drawMobile(rv, context, widgetId, widgetInfo)
            }
            com.lorvotec.widget.model.WidgetSize.SMALL -> {
                drawBluetooth(rv, context, widgetId, widgetInfo)
                drawTime(rv, context, widgetId, widgetSize, widgetInfo, appWidgetManager)
                drawBattery(rv, context, widgetId, widgetInfo)
            }
        }
    }

    /**
     * Style 204 has no drawTime call. It only paints the llTime background and binds its tap, so
     * the time text comes from the layout itself.
     */
    suspend fun drawEq2(widgetId: Int, context: Context, rv: RemoteViews, widgetInfo: WidgetInfo, widgetSize: com.lorvotec.widget.model.WidgetSize) {
        when (widgetSize) {
            com.lorvotec.widget.model.WidgetSize.LARGE -> {
                drawWifi(rv, context, widgetId, widgetInfo)
                setBackground(rv, R.id.llTime, widgetInfo)
                setClickIntent(context, rv, widgetId, Settings.ACTION_DATE_SETTINGS, widgetInfo.getViewType())
                drawBluetooth(rv, context, widgetId, widgetInfo)
                drawBrightness(rv, context, widgetId, widgetInfo)
                drawBattery(rv, context, widgetId, widgetInfo)
                drawStorage(rv, context, widgetId, widgetInfo)
                drawLocation(rv, context, widgetId, widgetInfo)
                drawMobile(rv, context, widgetId, widgetInfo)
            }
            com.lorvotec.widget.model.WidgetSize.MEDIUM -> {
                setBackground(rv, R.id.llTime, widgetInfo)
                setClickIntent(context, rv, widgetId, Settings.ACTION_DATE_SETTINGS, widgetInfo.getViewType())
                drawBluetooth(rv, context, widgetId, widgetInfo)
                drawLocation(rv, context, widgetId, widgetInfo)
                drawWifi(rv, context, widgetId, widgetInfo)
                drawMobile(rv, context, widgetId, widgetInfo)
            }
            com.lorvotec.widget.model.WidgetSize.SMALL -> {
                drawBluetooth(rv, context, widgetId, widgetInfo)
                drawLocation(rv, context, widgetId, widgetInfo)
                drawWifi(rv, context, widgetId, widgetInfo)
                drawMobile(rv, context, widgetId, widgetInfo)
            }
        }
    }

    /**
     * Draws style 207. Each size first draws its tiles and picks its own secondary background
     * path. Then the background is decoded off the main thread into a box sized as a fraction of
     * the widget. Only the large size shows weather, and only it takes part in the weather alarm
     * counter.
     */
    suspend fun drawEq8(widgetId: Int, context: Context, rv: RemoteViews, widgetInfo: WidgetInfo, widgetSize: com.lorvotec.widget.model.WidgetSize) {
        val bgPath: String?
        when (widgetSize) {
            com.lorvotec.widget.model.WidgetSize.SMALL -> {
                drawWifi(rv, context, widgetId, widgetInfo)
                drawBluetooth(rv, context, widgetId, widgetInfo)
                bgPath = widgetInfo.bgSecS
            }
            com.lorvotec.widget.model.WidgetSize.MEDIUM -> {
                drawDate(rv, context, widgetId, widgetInfo)
                drawWifi(rv, context, widgetId, widgetInfo)
                drawMobile(rv, context, widgetId, widgetInfo)
                drawBluetooth(rv, context, widgetId, widgetInfo)
                bgPath = widgetInfo.bgSecM
            }
            else -> {
                drawDate(rv, context, widgetId, widgetInfo)
                drawWifi(rv, context, widgetId, widgetInfo)
                drawMobile(rv, context, widgetId, widgetInfo)
                drawBluetooth(rv, context, widgetId, widgetInfo)
                // Gets the singleton WeatherRepository through the Hilt entry point, because this
                // helper is not injected itself.
                val weatherRepository = (EntryPointAccessors.fromApplication(
                    AppContextHolder.getContext(),
                    WeatherEntryPoint::class.java
                ) as AppSingletonComponent).weatherRepositoryProvider.get() as WeatherRepository
                val weatherBean = weatherRepository.weatherBean
                // Uses only the first daily and first hourly entries. The text joins the current
                // hourly value with the unit of the day's minimum, e.g. value 21 and unit "C" give
                // "21°C".
                if (weatherBean != null && !weatherBean.day.isNullOrEmpty() && !weatherBean.hour.isNullOrEmpty()) {
                    val dayInfo = weatherBean.day[0]
                    val hourInfo = weatherBean.hour[0]
                    val minimum = dayInfo.temperature?.minimum
                    val currentValue = hourInfo.temperature?.value
                    rv.setTextViewText(R.id.tvTemperature, "$currentValue\u00b0${minimum?.unit}")
                    try {
                        // The map lookup with !! throws when the icon code has no entry. The catch
                        // then leaves whatever image the view already had.
                        rv.setImageViewResource(R.id.ivWeather, weatherRepository.iconsSecondary[hourInfo.weatherIcon]!!)
                    } catch (e: Throwable) {}
                }
                // The update is needed when no instance has counted itself yet (counter 0), or
                // when no alarm intent is held and the repository reports a refresh is due.
                val currentCount = WeatherAlarm.requestCounter.get()
                // The also block runs whatever needUpdate is: the alarm is always (re)set with the
                // counter read before incrementing. The counter goes up only on this instance's
                // first draw, before drawContent sets observerRegistered.
                val needUpdate = (currentCount == 0 || (WeatherAlarm.alarmIntent == null && weatherRepository.checkUpdate(false))).also {
                    WeatherAlarm.setWeatherAlarm(context, currentCount)
                    if (!observerRegistered.get()) {
                        WeatherAlarm.requestCounter.incrementAndGet()
                    }
                }
                if (needUpdate) {
                    val weatherCallback: (WeatherBean?) -> Unit = {}
                    try {
                        // checkUpdate(false) is asked again here, so when the counter was 0 but no
                        // refresh is due, the cached bean is handed back instead of asking for a
                        // location.
                        if (!weatherRepository.checkUpdate(false)) {
                            // No refresh due: hand back the cached weather
                            weatherCallback(weatherRepository.weatherBean)
                        } else {
                            val fusedLocationProviderClient =
                                LocationServices.getFusedLocationProviderClient(AppContextHolder.getContext())
                            // Asks the fused provider for one current fix, with 104 passed as the
                            // priority and a cancel token of this program's own type. A fix leads
                            // to a weather request for that location, and a failure falls back to
                            // the cached bean.
                            fusedLocationProviderClient.getCurrentLocation(104, CurrentLocationCancelToken())
                                .addOnSuccessListener { location -> weatherRepository.requestWeather(location, weatherCallback) }
                                .addOnFailureListener { weatherCallback(weatherRepository.weatherBean) }
                        }
                    } catch (e: Exception) {
                        weatherCallback(weatherRepository.weatherBean)
                    }
                }
                bgPath = widgetInfo.bgSecL
            }
        }
        // The secondary image box is a per-size fraction of the widget. For a 400×400 size this
        // gives 320×172 for SMALL, 136×324 for MEDIUM and 200×340 for LARGE.
        val (w, h) = WidgetManager.getWidgetDimensions(widgetSize)
        val filterW = when (widgetSize) {
            com.lorvotec.widget.model.WidgetSize.SMALL -> (w * 0.8).toInt()
            com.lorvotec.widget.model.WidgetSize.MEDIUM -> (w * 0.34).toInt()
            else -> (w * 0.5).toInt()
        }
        val filterH = when (widgetSize) {
            com.lorvotec.widget.model.WidgetSize.SMALL -> (h * 0.43).toInt()
            com.lorvotec.widget.model.WidgetSize.MEDIUM -> (h * 0.81).toInt()
            else -> (h * 0.85).toInt()
        }
        // Decoding runs on the IO dispatcher, and the result is applied after withContext returns
        // to the caller's context. Anything that is not a Bitmap, null included, leaves ivBgSec
        // unchanged.
        withContext(Dispatchers.IO) {
            loadEq8Bitmap(context, bgPath, filterW, filterH)
        }.also { bitmap ->
            if (bitmap is Bitmap) {
                try {
                    rv.setImageViewBitmap(R.id.ivBgSec, bitmap)
                } catch (e: Throwable) {}
            }
        }
    }

    /**
     * Shows the used share of storage as a rounded percentage. With 64 GB total and 16 GB
     * available, (64−16)/64·100 = 75, so the tile shows "75%" and the bar 75 of 100.
     */
    suspend fun drawStorage(rv: RemoteViews, context: Context, widgetId: Int, widgetInfo: WidgetInfo) {
        val output = StorageUtils.getStorageInfo(context)
        rv.setTextViewText(R.id.tvRom, "ROM")
        val percent = ((output.totalBytes - output.availableBytes).toFloat() / output.totalBytes * 100.0f).roundToInt()
        rv.setTextViewText(R.id.tvProgress, "$percent%")
        rv.setProgressBar(R.id.storageProgress, 100, percent, false)
        setBackground(rv, R.id.llStorage, widgetInfo)
        setClickIntent(context, rv, widgetId, Settings.ACTION_INTERNAL_STORAGE_SETTINGS, widgetInfo.getViewType())
    }

    /**
     * Style 206 draws its background from loadBgBitmap at the widget's dimensions, converting a
     * Drawable result to a Bitmap and passing any other result through. Every other style, and any
     * exception while doing so, falls back to the rounded bitmap loaded from bgPath.
     */
    override suspend fun prepareBackground(rv: RemoteViews, widgetInfo: WidgetInfo, widgetSize: com.lorvotec.widget.model.WidgetSize, context: Context, widgetId: Int, bgPath: String?, views: View?, appWidgetManager: AppWidgetManager, shader: String?): Any? {
        if (206 != widgetInfo!!.getViewType()) {
            return WidgetManager.loadBitmapRounded(context!!, bgPath, widgetSize)
        }
        return try {
            val dimensions = WidgetManager.getWidgetDimensions(widgetSize)
            withContext(Dispatchers.IO) {
                loadBgBitmap(context!!, dimensions)
            }.let {
                if (it is Drawable) it.toBitmap() else it
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WidgetManager.loadBitmapRounded(context!!, bgPath, widgetSize)
        }
    }

    /**
     * Returns -1. Layouts for this helper are chosen per style and size in createRemoteViews.
     */
    override fun getLayoutResId(widgetInfo: WidgetInfo, widgetSize: com.lorvotec.widget.model.WidgetSize): Int = -1

    /**
     * Layout names follow the pattern e_p_<size>_<style suffix>. Unknown view types get the
     * default style's layouts, the same fallback drawContent uses by calling drawEq1.
     */
    override fun createRemoteViews(context: Context, widgetInfo: WidgetInfo, widgetSize: com.lorvotec.widget.model.WidgetSize): RemoteViews {
        val packageName = context.getPackageName()
        return when (widgetInfo.getViewType()) {
            204 -> RemoteViews(packageName, when (widgetSize) {
                com.lorvotec.widget.model.WidgetSize.SMALL -> R.layout.e_p_s_t
                com.lorvotec.widget.model.WidgetSize.MEDIUM -> R.layout.e_p_m_t
                com.lorvotec.widget.model.WidgetSize.LARGE -> R.layout.e_p_l_t
            })
            205 -> RemoteViews(packageName, when (widgetSize) {
                com.lorvotec.widget.model.WidgetSize.SMALL -> R.layout.e_p_s_th
                com.lorvotec.widget.model.WidgetSize.MEDIUM -> R.layout.e_p_m_th
                com.lorvotec.widget.model.WidgetSize.LARGE -> R.layout.e_p_l_th
            })
            206 -> RemoteViews(packageName, when (widgetSize) {
                com.lorvotec.widget.model.WidgetSize.SMALL -> R.layout.e_p_s_7
                com.lorvotec.widget.model.WidgetSize.MEDIUM -> R.layout.e_p_m_7
                com.lorvotec.widget.model.WidgetSize.LARGE -> R.layout.e_p_l_7
            })
            207 -> RemoteViews(packageName, when (widgetSize) {
                com.lorvotec.widget.model.WidgetSize.SMALL -> R.layout.e_p_s_8
                com.lorvotec.widget.model.WidgetSize.MEDIUM -> R.layout.e_p_m_8
                com.lorvotec.widget.model.WidgetSize.LARGE -> R.layout.e_p_l_8
            })
            else -> RemoteViews(packageName, when (widgetSize) {
                com.lorvotec.widget.model.WidgetSize.SMALL -> R.layout.e_p_s_o
                com.lorvotec.widget.model.WidgetSize.MEDIUM -> R.layout.e_p_m_o
                else -> R.layout.e_p_l_o
            })
        }
    }

    /**
     * Releases what this instance took in drawContent. The weather check reads observerRegistered
     * before the getAndSet below clears it, so the two steps must stay in this order.
     */
    override fun onSizeChanged(context: Context?, widgetInfo: WidgetInfo?, widgetSize: com.lorvotec.widget.model.WidgetSize) {
        // Only a weather-showing size that has drawn (and so counted itself) releases its hold on
        // the weather counter, and the alarm is cancelled just when that was the last holder.
        if (widgetInfo?.isWeather(widgetSize) == true && observerRegistered.get() && WeatherAlarm.requestCounter.decrementAndGet() == 0) {
            WeatherAlarm.cancelWeatherAlarm(context)
        }
        // getAndSet(false) lets a repeated call without a new draw do nothing. The observer is
        // unregistered only when the last counted instance leaves.
        if (observerRegistered.getAndSet(false) && refCount.decrementAndGet() == 0) {
            AppContextHolder.getContext().contentResolver?.unregisterContentObserver(brightnessObserver)
        }
    }

    companion object {
        /**
         * Number of helper instances that currently hold the shared brightness observer
         * registration.
         */
        val refCount = AtomicInteger(0)
        /**
         * One observer for the process, delivering its callbacks on the main looper.
         */
        val brightnessObserver = BrightnessObserver(Handler(Looper.getMainLooper()))

        /**
         * Shows the active icon for any location mode other than off. A missing LOCATION_MODE
         * setting is treated as off.
         */
        fun drawLocation(rv: RemoteViews, context: Context, widgetId: Int, widgetInfo: WidgetInfo) {
            val res = try {
                if (Settings.Secure.getInt(context.applicationContext.contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF) {
                    R.drawable.ic_ep_location_active
                } else {
                    R.drawable.ic_ep_location
                }
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                R.drawable.ic_ep_location
            }
            rv.setImageViewResource(R.id.ivLocation, res)
            setBackground(rv, R.id.llLocation, widgetInfo)
            setClickIntent(context, rv, widgetId, Settings.ACTION_LOCATION_SOURCE_SETTINGS, widgetInfo.getViewType())
        }

        fun drawMobile(rv: RemoteViews, context: Context, widgetId: Int, widgetInfo: WidgetInfo) {
            // An absent or unknown SIM short-circuits to false without touching
            // ConnectivityManager. Any failure, in the reflective call or in getting the services,
            // also shows the inactive icon.
            val areEnabled = try {
                val telephonyManager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simState = telephonyManager.simState
                if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
                    false
                } else {
                    try {
                        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // Hidden API, only reachable via reflection
                        ConnectivityManager::class.java.getDeclaredMethod("getMobileDataEnabled").apply {
                            isAccessible = true
                        }.invoke(connectivityManager) as Boolean
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
            } catch (e: Exception) {
                false
            }
            rv.setImageViewResource(R.id.ivMoble, if (areEnabled) R.drawable.ic_ep_mobile_active else R.drawable.ic_ep_mobile)
            setBackground(rv, R.id.llMobile, widgetInfo)
            setClickIntent(context, rv, widgetId, Settings.ACTION_DATA_ROAMING_SETTINGS, widgetInfo.getViewType())
        }

        /**
         * Style 206 has its own icon pair and binds its tap to the icon rather than a tile (see
         * setClickIntent). The other styles use the shared active and inactive icons.
         */
        fun drawWifi(rv: RemoteViews, context: Context, widgetId: Int, widgetInfo: WidgetInfo) {
            val isWifiEnabled = SystemUtils.isWifiEnabled2(context)
            val viewType = widgetInfo.getViewType()
            if (206 == viewType) {
                rv.setImageViewResource(R.id.ivWifi, if (isWifiEnabled) R.drawable.ic_ep_wifi_7 else R.drawable.ic_ep_wifi_unavailable_7)
            } else {
                rv.setImageViewResource(R.id.ivWifi, if (isWifiEnabled) R.drawable.ic_ep_wifi_active else R.drawable.ic_ep_wifi)
            }
            setBackground(rv, R.id.llWifi, widgetInfo)
            setClickIntent(context, rv, widgetId, Settings.ACTION_WIFI_SETTINGS, viewType)
        }

        fun drawBluetooth(rv: RemoteViews, context: Context, widgetId: Int, widgetInfo: WidgetInfo) {
            // Reads the cached Bluetooth state first. Only when the cache is null is the adapter
            // queried and the answer stored. A missing adapter stores false, while an exception
            // returns false without caching, so the next draw asks again.
            val cached = SystemUtils.bluetoothEnabledCache
            val isEnabled = if (cached != null) {
                cached == true
            } else {
                try {
                    val manager = context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                    val enabled = manager.adapter?.isEnabled == true
                    SystemUtils.bluetoothEnabledCache = enabled
                    enabled
                } catch (e: Exception) {
                    false
                }
            }
            val viewType = widgetInfo.getViewType()
            if (206 == viewType) {
                rv.setImageViewResource(R.id.ivBluetooth, if (isEnabled) R.drawable.ic_ep_bluetooth_7 else R.drawable.ic_ep_bluetooth_unavailable_7)
            } else {
                rv.setImageViewResource(R.id.ivBluetooth, if (isEnabled) R.drawable.ic_ep_bluetooth_active else R.drawable.ic_ep_bluetooth)
            }
            setBackground(rv, R.id.llBluetooth, widgetInfo)
            setClickIntent(context, rv, widgetId, Settings.ACTION_BLUETOOTH_SETTINGS, widgetInfo.getViewType())
        }

        /**
         * The text shows the true percentage, but the bar is raised to at least 20 for any
         * non-zero value, so 7% shows "7%" with a bar at 20 while 0 stays 0. For style 206 only
         * the bar and the tap are set.
         */
        fun drawBrightness(rv: RemoteViews, context: Context, widgetId: Int, widgetInfo: WidgetInfo) {
            var brightness = SystemUtils.getScreenBrightnessPercent()
            if (206 != widgetInfo.getViewType()) {
                rv.setTextViewText(R.id.tvBrightness, "$brightness%")
                setBackground(rv, R.id.llBrightness, widgetInfo)
            }
            if (brightness < 20 && brightness != 0) brightness = 20
            rv.setProgressBar(R.id.brightnessProgress, 100, brightness, false)
            setClickIntent(context, rv, widgetId, Settings.ACTION_DISPLAY_SETTINGS, widgetInfo.getViewType())
        }

        /**
         * Sets fixed text sizes for MEDIUM and LARGE. For SMALL it fits "12:12" into 62% of the
         * widget's reported minimum width, within bounds scaled from 30 and 40. For example, if
         * dipToPxFloat yields 220 px for the minimum width, the target width is 136 px.
         */
        fun drawTime(rv: RemoteViews, context: Context, widgetId: Int, widgetSize: com.lorvotec.widget.model.WidgetSize, widgetInfo: WidgetInfo, appWidgetManager: AppWidgetManager) {
            when (widgetSize) {
                com.lorvotec.widget.model.WidgetSize.MEDIUM -> {
                    rv.setTextSize(R.id.tvTime, 30)
                    rv.setTextSize(R.id.tvWeek, 14)
                    rv.setTextSize(R.id.tvMonth, 8)
                }
                com.lorvotec.widget.model.WidgetSize.LARGE -> {
                    rv.setTextSize(R.id.tvTime, 56)
                    rv.setTextSize(R.id.tvWeek, 22)
                    rv.setTextSize(R.id.tvMonth, 13)
                }
                com.lorvotec.widget.model.WidgetSize.SMALL -> {
                    val minWidth = appWidgetManager.getAppWidgetOptions(widgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                    rv.setTextViewTextSize(R.id.tvTime, TypedValue.COMPLEX_UNIT_PX, SystemUtils.fitTextSize(
                        (com.lorvotec.shortcut.common.utils.SystemUtils.dipToPxFloat(minWidth) * 0.62).toInt(),
                        "12:12",
                        SystemUtils.scaleByScreenWidth(30),
                        SystemUtils.scaleByScreenWidth(40)
                    ))
                }
            }
            setBackground(rv, R.id.llTime, widgetInfo)
            setClickIntent(context, rv, widgetId, Settings.ACTION_DATE_SETTINGS, widgetInfo.getViewType())
        }

        /**
         * Only binds the date-settings tap. That lands on llTime, which setClickIntent maps to
         * that action.
         */
        fun drawDate(rv: RemoteViews, context: Context, widgetId: Int, widgetInfo: WidgetInfo) {
            setClickIntent(context, rv, widgetId, Settings.ACTION_DATE_SETTINGS, widgetInfo.getViewType())
        }

        fun drawBattery(rv: RemoteViews, context: Context, widgetId: Int, widgetInfo: WidgetInfo) {
            // Mirrors drawBrightness: the text shows the real level, and the bar shows at least 20
            // for any non-zero level below 20.
            val batteryLevel = SystemUtils.getBatteryLevel(null, 3)
            if (206 != widgetInfo.getViewType()) {
                rv.setTextViewText(R.id.tvBattery, "$batteryLevel%")
                setBackground(rv, R.id.llBattery, widgetInfo)
            }
            rv.setProgressBar(R.id.batteryProgress, 100, if (batteryLevel < 20 && batteryLevel != 0) 20 else batteryLevel, false)
            setClickIntent(context, rv, widgetId, Intent.ACTION_POWER_USAGE_SUMMARY, widgetInfo.getViewType())
        }

        /**
         * Maps each settings action to the view that should receive the tap, and ignores any
         * action it does not know (-1). Every tap for a widget uses the widget id as request code,
         * so PendingIntents differ only by action. FLAG_UPDATE_CURRENT replaces the earlier one
         * for the same action. Any exception leaves the view without a new tap.
         */
        fun setClickIntent(context: Context, rv: RemoteViews, widgetId: Int, intentAction: String, viewType: Int) {
            try {
                val viewId = when (intentAction) {
                    Settings.ACTION_DISPLAY_SETTINGS -> R.id.llBrightness
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS -> R.id.llLocation
                    Settings.ACTION_BLUETOOTH_SETTINGS -> if (viewType == 206) R.id.ivBluetooth else R.id.llBluetooth
                    Settings.ACTION_INTERNAL_STORAGE_SETTINGS -> R.id.llStorage
                    Intent.ACTION_POWER_USAGE_SUMMARY -> R.id.llBattery
                    Settings.ACTION_WIFI_SETTINGS -> if (viewType == 206) R.id.ivWifi else R.id.llWifi
                    Settings.ACTION_DATA_ROAMING_SETTINGS -> R.id.llMobile
                    Settings.ACTION_DATE_SETTINGS -> R.id.llTime
                    else -> -1
                }
                if (viewId == -1) return
                rv.setOnClickPendingIntent(viewId, PendingIntent.getActivity(
                    context, widgetId, Intent(intentAction), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                ))
            } catch (e: Exception) {}
        }

        /**
         * Chooses the tile background drawable from the style number. Unlisted styles get the
         * white transparent background, and the same drawable is applied to every tile of a
         * widget.
         */
        fun setBackground(rv: RemoteViews, viewId: Int, widgetInfo: WidgetInfo) {
            val viewType = widgetInfo.getViewType()
            // Styles 206 and 207 keep the backgrounds from their layouts
            if (viewType == 206 || viewType == 207) return
            rv.setInt(viewId, "setBackgroundResource", when (viewType) {
                201 -> R.drawable.bg_eq_black_transparent
                202 -> R.drawable.bg_ep_bubble
                203 -> R.drawable.bg_ep_4
                204 -> {
                    widgetInfo.layoutSec
                    R.drawable.bg_ep_5
                }
                205 -> R.drawable.bg_eq_circle_black_transparent
                else -> R.drawable.bg_ep_white_transparent
            })
        }
    }
}
