/*
 * Routes update requests for the app's three widget sizes (the 2x2, 4x2 and 4x4 providers) to
 * per-widget drawing. updateWidget is the main entry: it picks the target widget id, handles
 * deletion, binds any pending WidgetInfo to the id, then calls updateWidgets, which calls
 * drawAppWidget once per id. drawAppWidget loads the widget's WidgetInfo through WidgetManager and
 * draws an empty placeholder when there is no category. Otherwise it skips broadcast actions that
 * do not concern that category, then reuses or replaces the helper stored in
 * WidgetHelperRegistry.helpers under the widget id and asks it to draw. Weather widgets with no
 * cached data first check for an update and may request a low-power location before drawing.
 * updateWidgetsForCategory redraws only the widgets whose helper type or stored category matches
 * one category.
 */
package com.lorvotec.widget.manager

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.widget.RemoteViews
import di.AppListEntryPoint
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.widget.activity.WidgetLibraryActivity
import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.model.WidgetSize.LARGE
import com.lorvotec.widget.model.WidgetSize.MEDIUM
import com.lorvotec.widget.model.WidgetSize.SMALL
import com.lorvotec.widget.providers.Widget2x2Provider
import com.lorvotec.widget.providers.Widget4x2Provider
import com.lorvotec.widget.providers.Widget4x4Provider
import com.lorvotec.widget.receiver.WidgetReceiver
import com.lorvotec.widget.widgethelper.BaseWidgetHelper
import com.lorvotec.widget.widgethelper.CalendarWidgetHelper
import com.lorvotec.widget.widgethelper.BatteryHelper
import com.lorvotec.widget.widgethelper.ClockWidgetHelper
import com.lorvotec.widget.widgethelper.DigitalClockWidgetHelper
import com.lorvotec.widget.widgethelper.EquipmentPanelHelper
import com.lorvotec.widget.widgethelper.MusicWidgetHelper
import com.lorvotec.widget.widgethelper.PhotoWidgetHelper
import com.lorvotec.widget.widgethelper.QuoteWidgetHelper
import com.lorvotec.widget.widgethelper.ShortcutWidgetHelper
import com.lorvotec.widget.widgethelper.WeatherHelper
import com.lorvotec.widget.widgethelper.WidgetHelperRegistry
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import di.WeatherEntryPoint
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * A singleton, so the two flows and every method below share one instance for the whole process;
 * per-widget state lives in WidgetHelperRegistry and WidgetManager, not here.
 */
object WidgetUpdateHelper {

    /**
     * Both flows are created with no replay and no buffer. A value emitted while nothing collects
     * is dropped, and emit suspends until each active collector has taken it.
     */
    val eventFlow = MutableSharedFlow<Any>()
    val refreshFlow = MutableSharedFlow<Any>()


    /**
     * 根据分类更新 Widget - 直接更新特定类别的 Widget
     * @param category Widget 类别标识符
     * @param action 触发更新的操作类型
     */
    fun updateWidgetsForCategory(category: String?, action: String?) {
        // Either value missing means nothing can be matched, so no widget is touched.
        if (category == null || action == null) return
        // Uses the application instance as the context, so this can run from any caller without
        // passing a Context.
        val appWidgetManager = AppWidgetManager.getInstance(ShortCutApplication.instance)

        // 分别获取三种类型小部件的ID
        val smallWidgetIds = try {
            // Ids are fetched separately for each provider class, so each id is known to belong to
            // one size. A failing lookup yields null, and that size is skipped rather than
            // aborting the other two.
            appWidgetManager.getAppWidgetIds(
                ComponentName(
                    ShortCutApplication.instance,
                    Widget2x2Provider::class.java
                )
            )
        } catch (ignore: Exception) {
            null
        }

        val mediumWidgetIds = try {
            appWidgetManager.getAppWidgetIds(
                ComponentName(
                    ShortCutApplication.instance,
                    Widget4x2Provider::class.java
                )
            )
        } catch (ignore: Exception) {
            null
        }

        val largeWidgetIds = try {
            appWidgetManager.getAppWidgetIds(
                ComponentName(
                    ShortCutApplication.instance,
                    Widget4x4Provider::class.java
                )
            )
        } catch (ignore: Exception) {
            null
        }



        // 直接更新特定类别的小部件
        smallWidgetIds?.let {
            // An empty array means no widget of this size is placed on the home screen.
            if (it.isNotEmpty()) {
                for (widgetId in it) {
                    // May be null for an id whose helper has not been created since the process
                    // started, e.g. right after a restart; updateWidgetByCategory then falls back
                    // to the stored WidgetInfo.
                    val helper = WidgetHelperRegistry.helpers[widgetId]
                    // Every id of this size is checked against the category; only matching ones
                    // are actually redrawn.
                    updateWidgetByCategory(category, widgetId, helper, SMALL, action)
                }
            }
        }

        // 直接更新特定类别的中等小部件
        mediumWidgetIds?.let {
            if (it.isNotEmpty()) {
                for (widgetId in it) {
                    val helper = WidgetHelperRegistry.helpers[widgetId]
                    updateWidgetByCategory(category, widgetId, helper, MEDIUM, action)
                }
            }
        }

        // 直接更新特定类别的大型小部件
        largeWidgetIds?.let {
            if (it.isNotEmpty()) {
                for (widgetId in it) {
                    val helper = WidgetHelperRegistry.helpers[widgetId]
                    updateWidgetByCategory(category, widgetId, helper, LARGE, action)
                }
            }
        }
    }

    /**
     * Maps a category string to the helper class that draws it, for the fast type check in
     * updateWidgetByCategory. Nine categories are listed; "shortcut" is not among them, so
     * shortcut widgets can only match through their stored WidgetInfo category.
     */
    private val categoryWidgetMap: Map<String, Class<*>> = mapOf(
        Pair("equipment_panel", EquipmentPanelHelper::class.java),
        Pair("weather", WeatherHelper::class.java),
        Pair("digital_clock", DigitalClockWidgetHelper::class.java),
        Pair("calendar", CalendarWidgetHelper::class.java),
        Pair("battery", BatteryHelper::class.java),
        Pair("clock", ClockWidgetHelper::class.java),
        Pair("photo", PhotoWidgetHelper::class.java),
        Pair("daily_quote", QuoteWidgetHelper::class.java),
        Pair("music", MusicWidgetHelper::class.java)
    )

    // 根据 category 匹配对应的 WidgetHelper 类型
    private fun updateWidgetByCategory(
        category: String,
        widgetId: Int,
        helper: BaseWidgetHelper?,
        size: WidgetSize,
        action: String?
    ) {
        // 获取当前 category 应该使用的 WidgetHelper 类型
        val expectedHelperClass = categoryWidgetMap[category]

        // 如果期望的 helper 类型与实际持有的 helper 类型匹配，直接更新
        if (expectedHelperClass != null && helper != null && expectedHelperClass.isInstance(helper)) {
            // Fast path: the in-memory helper already has the type this category uses, so no
            // WidgetInfo lookup is needed.
            updateWidgetById(widgetId, size, action)
            return
        }

        // 如果 helper 不存在或类型不匹配，尝试获取 WidgetInfo
        if (helper == null || expectedHelperClass == null || !expectedHelperClass.isInstance(helper)) {
            // Reached when the fast path did not apply: no helper yet, a category absent from the
            // map, or a helper of another type. The stored WidgetInfo is then the source of truth;
            // a lookup failure is logged and treated as null.
            val targetWidgetInfo = try {
                WidgetManager.findWidgetInfo(widgetId, size.ordinal)
            } catch (e: Exception) {
                "updateWidgetByCategory getWidgetInfo error $e".logOut()
                null
            }

            // 如果 category 匹配，执行更新
            if (category == targetWidgetInfo?.category) {
                "updateWidgetByCategory updateWidgetById category = $category widgetId = $widgetId".logOut()
                // Example: category "shortcut" and a widget whose stored category is "shortcut" is
                // redrawn here. A widget stored as "photo" is silently skipped, and only a missing
                // WidgetInfo is logged.
                updateWidgetById(widgetId, size, action)
            } else if (targetWidgetInfo == null) {
                "updateWidgetByCategory widget = null".logOut()
            }
        }
    }

    /**
     * Sends the single-widget redraw through updateWidget with the app's own update action and no
     * id array, so updateWidget takes its single-widget branch for this id.
     */
    private fun updateWidgetById(widgetId: Int, size: WidgetSize, action: String?) {
        updateWidget(
            context = ShortCutApplication.instance,
            intentAction = "android.lorvotec.widget.action.ACTION_APPWIDGET_UPDATE",
            action = action,
            widgetSize = size,
            widgetId = widgetId,
            widgetIds = null
        )
    }


    /**
     * Draws one widget. widgetInfo may be passed in to avoid a second lookup, and action is the
     * broadcast that caused the redraw, used below to skip widgets it does not concern.
     */
    private fun drawAppWidget(
        context: Context,
        size: WidgetSize,
        widgetId: Int,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo?,
        action: String?
    ) {
        "updateAppWidget widgetId = $widgetId action = $action".logOut()
        // 0 equals AppWidgetManager.INVALID_APPWIDGET_ID; nothing can be drawn or saved for it.
        if (widgetId == 0) {
            "return widgetId == AppWidgetManager.INVALID_APPWIDGET_ID".logOut()
            return
        }
        // 如果 widgetInfo 为空，进行正常的查找和回退逻辑
        val widget = widgetInfo ?: try {
            // Only looked up when the caller did not pass a WidgetInfo; failure is logged and
            // treated as "no widget configured".
            WidgetManager.findWidgetInfo(widgetId, size.ordinal)
        } catch (e: Exception) {
            "getWidgetInfo error $e".logOut()
            null
        }

        "getWidgetInfo widgetId = $widgetId widget == null ${widget == null}".logOut()

        // A stored WidgetInfo not yet bound to an id (widgetId 0) is bound to this id and saved,
        // so later lookups return it with the id set.
        if (widget != null && widget.widgetId == 0) {
            widget.widgetId = widgetId
            WidgetManager.saveWidget(widgetId, widget, size.ordinal)
        }

        // No WidgetInfo, or one with no category, means the user has not picked content yet, so a
        // size-specific empty layout is shown instead of calling any helper.
        if (widget == null || TextUtils.isEmpty(widget.category)) {
            "drawAppWidget drawEmptyWidget = ${size.name}".logOut()
            // The when is exhaustive over WidgetSize, so adding a size forces a new empty layout
            // here.
            val layoutId = when (size) {
                SMALL -> R.layout.widget_layout_small_empty
                MEDIUM -> R.layout.widget_layout_medium_empty
                LARGE -> R.layout.widget_layout_large_empty
            }
            val appWidgetView = RemoteViews(context.packageName, layoutId)
            // Tapping the placeholder opens the widget library for this id and size, so the user
            // can choose content.
            setLibraryClickIntent(
                context,
                widgetId,
                size,
                appWidgetView,
                R.id.widgetContainer
            )
            // A failure to push the views is swallowed, and the widget keeps whatever it showed
            // before.
            try {
                appWidgetManager.updateAppWidget(widgetId, appWidgetView)
            } catch (e: Exception) {
            }
        } else {
            // 检查widgetCategory和action，如果不匹配则不更新该Widget，避免重复绘制
            if (action == WifiManager.WIFI_STATE_CHANGED_ACTION || action == "android.lorvotec.widget.action.BRIGHTNESS_CHANGE" ||
                action == "android.bluetooth.adapter.action.STATE_CHANGED"
            ) {
                // Wi-Fi, brightness and Bluetooth changes only redraw equipment panels. Every
                // other category returns early to avoid redrawing on broadcasts that do not affect
                // it.
                if (!TextUtils.equals("equipment_panel", widget.category)) {
                    "return CONNECTIVITY_ACTION widgetCategory = ${widget.category} widgetId = $widgetId".logOut()
                    return
                }
            } else if (TextUtils.equals(Intent.ACTION_BATTERY_CHANGED, action)) {
                // Battery broadcasts redraw equipment panels and battery widgets only.
                if (!TextUtils.equals("equipment_panel", widget.category) && !TextUtils.equals("battery", widget.category)) {
                    "return ACTION_BATTERY_CHANGED widgetCategory = ${widget.category} widgetId = $widgetId".logOut()
                    return
                }
            } else if (TextUtils.equals("android.lorvotec.widget.action.ACTION_TIME_TICK", action) || TextUtils.equals(
                    Intent.ACTION_USER_PRESENT,
                    action
                )
            ) {
                // The app's time tick and unlocking the device redraw only digital clocks.
                if (!TextUtils.equals("digital_clock", widget.category)) {
                    "return ACTION_TIME_TICK widgetCategory = ${widget.category} widgetId = $widgetId".logOut()
                    return
                }
            } else if (action == "android.lorvotec.widget.action.MUSIC_DATA_CHANGE"
                || action == "android.lorvotec.widget.action.MUSIC_RESET"
                || action == "android.lorvotec.widget.action.MUSIC_TIME_CHANGE"
            ) {
                // The three music broadcasts redraw only music widgets.
                if (!TextUtils.equals("music", widget.category)) {
                    "return MUSIC_ACTION widgetCategory = ${widget.category} widgetId = $widgetId".logOut()
                    return
                }
            } else if (TextUtils.equals(Intent.ACTION_TIME_CHANGED, action) || TextUtils.equals(
                    Intent.ACTION_TIMEZONE_CHANGED,
                    action
                )
            ) {
                // A time or timezone change redraws digital clocks, calendars and any widget for
                // which isWeather(size) is true. Actions matching none of these branches,
                // including a null action, fall through and redraw every category.
                if (!TextUtils.equals("digital_clock", widget.category) && !TextUtils.equals(
                        "calendar",
                        widget.category
                    )
                    && !widget.isWeather(size)
                ) {
                    "return ACTION_TIME_CHANGED widgetCategory = ${widget.category} widgetId = $widgetId".logOut()
                    return
                }
            }

            // 根据 category 匹配 helper 类型
            var widgetHelper = WidgetHelperRegistry.helpers[widgetId]
            // Records whether a new helper was created in this call. It is passed to
            // drawAsyncLayout, and the unknown-category branch also sets it.
            var isCreated = false
            
            // An existing helper is reused only when its type matches the current category;
            // otherwise a new one replaces it in the registry. Example: a widget switched from
            // "clock" to "photo" finds a ClockWidgetHelper, so a PhotoWidgetHelper is created and
            // stored under the same id.
            when (widget.category) {
                "weather" -> {
                    if (widgetHelper == null || widgetHelper !is WeatherHelper) {
                        // Weather helpers wrap the weather repository obtained from the Hilt entry
                        // point, since this object cannot be injected.
                        widgetHelper =
                            WeatherHelper(
                                EntryPoints.get(
                                    ShortCutApplication.instance,
                                    WeatherEntryPoint::class.java
                                ).weatherHelper()
                            )
                        WidgetHelperRegistry.helpers[widgetId] = widgetHelper
                        isCreated = true
                    }
                }
                "digital_clock" -> {
                    if (widgetHelper == null || widgetHelper !is DigitalClockWidgetHelper) {
                        widgetHelper = DigitalClockWidgetHelper()
                        WidgetHelperRegistry.helpers[widgetId] = widgetHelper
                        isCreated = true
                    }
                }
                "clock" -> {
                    if (widgetHelper == null || widgetHelper !is ClockWidgetHelper) {
                        widgetHelper = ClockWidgetHelper()
                        WidgetHelperRegistry.helpers[widgetId] = widgetHelper
                        isCreated = true
                    }
                }
                "photo" -> {
                    if (widgetHelper == null || widgetHelper !is PhotoWidgetHelper) {
                        widgetHelper = PhotoWidgetHelper()
                        WidgetHelperRegistry.helpers[widgetId] = widgetHelper
                        isCreated = true
                    }
                }
                "calendar" -> {
                    if (widgetHelper == null || widgetHelper !is CalendarWidgetHelper) {
                        widgetHelper = CalendarWidgetHelper()
                        WidgetHelperRegistry.helpers[widgetId] = widgetHelper
                        isCreated = true
                    }
                }
                "daily_quote" -> {
                    if (widgetHelper == null || widgetHelper !is QuoteWidgetHelper) {
                        widgetHelper = QuoteWidgetHelper()
                        WidgetHelperRegistry.helpers[widgetId] = widgetHelper
                        isCreated = true
                    }
                }
                "equipment_panel" -> {
                    if (widgetHelper == null || widgetHelper !is EquipmentPanelHelper) {
                        widgetHelper = EquipmentPanelHelper()
                        WidgetHelperRegistry.helpers[widgetId] = widgetHelper
                        isCreated = true
                    }
                }
                "music" -> {
                    if (widgetHelper == null || widgetHelper !is MusicWidgetHelper) {
                        widgetHelper = MusicWidgetHelper()
                        WidgetHelperRegistry.helpers[widgetId] = widgetHelper
                        isCreated = true
                    }
                }
                "shortcut" -> {
                    if (widgetHelper == null || widgetHelper !is ShortcutWidgetHelper) {
                        // Shortcut helpers are given the app list manager from the Hilt entry
                        // point.
                        widgetHelper = ShortcutWidgetHelper(
                            EntryPoints.get(
                                ShortCutApplication.instance, AppListEntryPoint::class.java
                            ).appListManager()
                        )
                        WidgetHelperRegistry.helpers[widgetId] = widgetHelper
                        isCreated = true
                    }
                }
                "battery" -> {
                    if (widgetHelper == null || widgetHelper !is BatteryHelper) {
                        widgetHelper = BatteryHelper()
                        WidgetHelperRegistry.helpers[widgetId] = widgetHelper
                        isCreated = true
                    }
                }
                else -> {
                    // 未知类别没有对应的 helper
                    widgetHelper = null
                    // An unknown category leaves no helper, so neither drawing branch below draws
                    // anything. The registry entry for this id is left as it was.
                    isCreated = true
                }
            }

            // 天气 widget 特殊处理：需要去检测是否有数据，有数据就显示，没有数据就去检测更新
            if (widget.isWeather(size) && (widgetHelper is WeatherHelper || widgetHelper is EquipmentPanelHelper)) {
                "drawAppWidget widgetSize = ${size.name} widgetCategory = ${widget.category} widgetId = $widgetId".logOut()
                // Any failure in the weather path, including the entry-point lookup, is absorbed
                // by runCatching, and the widget is left undrawn for this call.
                runCatching {
                    // Uses the same repository that weather helpers receive, so its cached
                    // weatherBean decides whether drawing can happen right away.
                    val weatherRepository =
                        EntryPoints.get(
                            ShortCutApplication.instance,
                            WeatherEntryPoint::class.java
                        ).weatherHelper()

                    "updateAppWidget WeatherHelper weatherRepository.weatherData != null ${weatherRepository.weatherBean != null}".logOut()

                    // No cached weather: a deferred draw is built first so that each outcome below
                    // (cache, located, failed, exception) can call it. It draws only if the bean
                    // it receives is non-null.
                    if (weatherRepository.weatherBean == null) {
                        // 无数据，去检测更新
                        val runLayout = drawWeatherWidgetCallback(
                            widgetHelper,
                            context, widget, widgetId, size,
                            appWidgetManager, isCreated, action
                        )
                        
                        try {
                            // checkUpdate(false) decides between reusing the cache (false) and
                            // refreshing the location first (true).
                            val isUpdate = weatherRepository.checkUpdate(false)
                            if (!isUpdate) {
                                "startLocation  returnCache".logOut()
                                // The result is whatever the repository holds now; if it is still
                                // null, runLayout draws nothing.
                                runLayout.invoke(weatherRepository.weatherBean)
                            } else {
                                val fusedLocationProviderClient =
                                    LocationServices.getFusedLocationProviderClient(ShortCutApplication.instance)
                                "requestLocationFromGp".logOut()
                                // Requests one current location at low-power priority. Success
                                // stores the location and then draws, and failure draws from the
                                // cache. Both callbacks run after this method has returned.
                                fusedLocationProviderClient.getCurrentLocation(Priority.PRIORITY_LOW_POWER, CurrentLocationCancelToken())
                                    .addOnSuccessListener(getCurrentLocationCallback(weatherRepository, runLayout))
                                    .addOnFailureListener(onFailureCallback(weatherRepository, runLayout))
                            }
                        } catch (e: Exception) {
                            // If the update check or the location request throws, the draw falls
                            // back to the current cache.
                            runLayout.invoke(weatherRepository.weatherBean)
                            "startLocation  error = $e".logOut()
                        }
                    } else {
                        // 有数据，直接使用 widgetHelper 显示
                        if (widgetHelper is BaseWidgetHelper) {
                            try {
                                // Cached weather exists, so the helper draws immediately without
                                // any location request. A drawing failure is swallowed.
                                widgetHelper.drawAsyncLayout(
                                    context,
                                    widget,
                                    widgetId,
                                    size,
                                    appWidgetManager,
                                    isCreated,
                                    action
                                )
                            } catch (ignore: Exception) {
                            }
                        }
                    }
                }
            } else {
                // 非天气 widget 或天气 widget 但 widgetHelper 不是 WeatherHelper 的情况：直接使用 widgetHelper
                "drawAppWidget widgetSize = ${size.name} widgetCategory = ${widget.category} widgetId = $widgetId".logOut()
                // Non-weather widgets, and weather-flagged widgets whose helper is neither
                // WeatherHelper nor EquipmentPanelHelper, draw directly. A null helper draws
                // nothing.
                if (widgetHelper is BaseWidgetHelper) {
                    try {
                        widgetHelper.drawAsyncLayout(
                            context,
                            widget,
                            widgetId,
                            size,
                            appWidgetManager,
                            isCreated,
                            action
                        )
                    } catch (ignore: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Returns a closure that captures the drawing arguments, so the asynchronous location
     * callbacks can draw later. It draws only when the weather passed in is non-null and a helper
     * exists; otherwise the widget keeps its previous views.
     */
    private fun drawWeatherWidgetCallback(
        oldWidgetHelper: BaseWidgetHelper?,
        context: Context,
        widget: WidgetInfo,
        widgetId: Int,
        size: WidgetSize,
        appWidgetManager: AppWidgetManager,
        isCreated: Boolean,
        action: String?
    ): (WeatherBean?) -> Unit = { weatherData: WeatherBean? ->
        // 如果成功获取天气数据（有数据返回），直接使用传入的WidgetHelper
        if (weatherData != null && oldWidgetHelper is BaseWidgetHelper) {
            try {
                oldWidgetHelper.drawAsyncLayout(
                    context,
                    widget,
                    widgetId,
                    size,
                    appWidgetManager,
                    isCreated,
                    action
                )
            } catch (ignore: Exception) {
            }
        }
    }


    /**
     * The location error itself is ignored; the draw simply uses whatever weather the repository
     * already has.
     */
    private fun onFailureCallback(
        weatherRepository: WeatherRepository,
        runLayout: (weatherDataArg: WeatherBean?) -> Unit
    ) = { _: Exception ->
        // 定位失败，使用缓存数据
        runLayout.invoke(weatherRepository.weatherBean)
    }

    /**
     * getCurrentLocation may deliver a null Location, and it is passed to updateLocation unchanged
     * before the draw reads the repository's weatherBean.
     */
    private fun getCurrentLocationCallback(
        weatherRepository: WeatherRepository,
        runLayout: (weatherDataArg: WeatherBean?) -> Unit
    ) = { lastLocation: Location? ->
        // 更新位置后显示缓存数据
        weatherRepository.updateLocation(lastLocation)
        runLayout.invoke(weatherRepository.weatherBean)
    }

    /**
     * Entry point for widget broadcasts. intentAction selects the operation (update all, delete,
     * update one), action is passed through for drawAppWidget's filtering, and widgetIds is the id
     * array carried by the broadcast.
     */
    fun updateWidget(
        context: Context,
        intentAction: String?,
        action: String?,
        widgetSize: WidgetSize,
        widgetId: Int,
        widgetIds: IntArray?
    ) {
        // The parameter is shadowed so an invalid id can be replaced by one from widgetIds.
        var widgetId = widgetId
        // Every step runs inside this try; any exception is printed and the remaining steps are
        // skipped.
        try {
            // With the all-update action, widgetId 0 is passed so updateWidgets loops over
            // widgetIds. A null widgetIds draws nothing, and each id loads its own WidgetInfo
            // because none is passed.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // 更新widget
            if ("android.lorvotec.widget.action.ACTION_APPWIDGET_ALL_UPDATE" == intentAction) {
                // 更新所有widget
                updateWidgets(context, appWidgetManager, widgetIds, widgetSize.ordinal, 0, action, null)
            } else {

                // 如果没有有效的widgetId，就用广播ids中的最后一个
                if ((widgetId == -1 || widgetId == 0) && widgetIds?.isNotEmpty() == true) {
                    // Example: widgetId -1 with widgetIds [12, 37] becomes 37; only the last id of
                    // the broadcast is handled on this path.
                    widgetId = widgetIds[widgetIds.size - 1]
                }
                // 获取WidgetInfo
                var widgetInfo: WidgetInfo? = null
                try {
                    // A lookup failure is logged and leaves widgetInfo null, which lets the shared
                    // pending info below be used instead.
                    widgetInfo = WidgetManager.findWidgetInfo(widgetId, widgetSize.ordinal)
                } catch (e: Exception) {
                    "getWidgetInfo error $e".logOut()
                }

                // Deletion may arrive either as the broadcast action or as the passed action; id 0
                // is excluded because there is nothing to reset.
                if ((TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED, intentAction)
                            || TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED, action))
                    && widgetId != 0
                ) {
                    // The stored state for this id is reset before the size is emitted.
                    WidgetManager.resetWidget(widgetId, context, widgetSize)
                    // emit is a suspending call, so it is launched on AppDispatchers.main instead
                    // of blocking this non-suspending method.
                    AppDispatchers.main.launch {
                        widgetSize.emit()
                    }
                    "removeWidget  widgetId = $widgetId".logOut()
                } else {
                    // 如果widgetInfo存在但widgetId不匹配，更新widgetId
                    if (widgetInfo != null && widgetId != 0 && widgetInfo.widgetId != widgetId) {
                        // A stored WidgetInfo found under this size but bound to another id is
                        // rebound to the current id and saved.
                        widgetInfo.createWidget(widgetId, widgetSize.ordinal, context)
                    }
                    
                    // 如果 widgetInfo 为 null，尝试从 WidgetReceiver 的静态变量中获取
                    if (widgetInfo == null){
                        // With no stored info, a WidgetInfo left in
                        // WidgetReceiver.sharedWidgetInfo is bound to this widget. It is cleared
                        // right after, so only one widget id can claim it.
                        if (WidgetReceiver.sharedWidgetInfo != null && widgetId != 0) {
                            // Copied to a local so the null check and the later uses refer to the
                            // same value of the mutable property.
                            val sharedWidgetInfo = WidgetReceiver.sharedWidgetInfo
                            if (sharedWidgetInfo != null) {
                                sharedWidgetInfo.createWidget(widgetId, widgetSize.ordinal, context)
                                WidgetReceiver.sharedWidgetInfo = null
                                AppDispatchers.main.launch {
                                    // Unlike the deletion branch, this emits the size's ordinal
                                    // rather than the size itself.
                                    widgetSize.ordinal.emit()
                                }
                                // The freshly bound info is passed on, so drawAppWidget does not
                                // look it up again.
                                widgetInfo = sharedWidgetInfo
                            }
                        }
                    }
                    
                    "WidgetUpdateHelper action = $intentAction  widgetSize = ${widgetSize.name} widgetId = $widgetId".logOut()

                    // Only the system update action or the app's own update action with a valid id
                    // leads to a redraw; any other intentAction stops after the binding steps
                    // above.
                    if ((TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, intentAction)
                                || TextUtils.equals(
                            "android.lorvotec.widget.action.ACTION_APPWIDGET_UPDATE",
                            intentAction
                        ))
                        && widgetId != 0
                    ) {
                        // 更新某一个widget
                        "WidgetUpdateHelper update Widget widgetId = $widgetId  widgetInfo != null = ${widgetInfo != null}".logOut()
                        // A single id with no array, so updateWidgets draws exactly this widget
                        // using the already resolved info.
                        updateWidgets(
                            context,
                            appWidgetManager,
                            null,
                            widgetSize.ordinal,
                            widgetId,
                            action,
                            widgetInfo
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 通知或更新 Widget 的辅助函数
    fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetIds: IntArray?,
        sizeIndex: Int,
        widgetId: Int,
        action: String?,
        widgetInfo: WidgetInfo?
    ) {
        // sizeIndex is the ordinal that callers take from WidgetSize. An out-of-range index throws
        // here; inside updateWidget that exception is caught, but direct callers receive it.
        val size = WidgetSize.values()[sizeIndex]
        // A non-zero widgetId takes priority and the array is ignored; otherwise every id in the
        // array is drawn, and each one receives the same widgetInfo argument.
        if (widgetId != 0) {
            // 传递widgetInfo到drawAppWidget，避免重复查找
            drawAppWidget(context, size, widgetId, appWidgetManager, widgetInfo, action)
        } else {
            if (widgetIds != null) {
                for (id in widgetIds) {
                    drawAppWidget(context, size, id, appWidgetManager, widgetInfo, action)
                }
            }
        }
    }

    // 绑定 widgetId 并保存，然后通知已有的 helper
    private fun WidgetInfo.createWidget(widgetId: Int, sizeIndex: Int, context: Context) {
        // Binds this info to the id before saving, so the saved record and the registry key agree.
        this.widgetId = widgetId
        if ("photo" == category) {
            // Photo widgets clear any cached image for the id, so a reused id does not show a
            // previous widget's photo.
            WidgetManager.clearPhotoCache(this.widgetId)
        }
        // Saved under the given size index, which is the same index findWidgetInfo is later called
        // with.
        WidgetManager.saveWidget(widgetId, this, sizeIndex)
        "createWidget save widget  widgetId = $widgetId".logOut()
        // Only a helper already registered for this id is told to refresh; if none exists, the
        // next drawAppWidget creates one.
        WidgetHelperRegistry.helpers[widgetId]?.refreshWidget(context, true)
    }

    // 显示错误布局，点击后重新发送更新广播
    fun drawErrorWidget(
        widgetSize: WidgetSize,
        context: Context,
        widgetId: Int,
        appWidgetManager: AppWidgetManager
    ) {
        // Shows an error layout in place of the content; tapping it asks the matching provider to
        // update this one widget again.
        val appWidgetView = RemoteViews(context.packageName, R.layout.widget_layout_error)
        // The provider must match the size, because the update broadcast is delivered to that
        // provider class.
        val providerClass = when (widgetSize) {
            SMALL -> Widget2x2Provider::class.java
            MEDIUM -> Widget4x2Provider::class.java
            LARGE -> Widget4x4Provider::class.java
        }
        val intent = Intent(context, providerClass)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // The id is put in an array because ACTION_APPWIDGET_UPDATE carries EXTRA_APPWIDGET_IDS,
        // as normal system updates do.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        // The widget id is used as the request code, so each widget gets its own PendingIntent.
        // Otherwise FLAG_UPDATE_CURRENT would overwrite the extras of another widget's intent that
        // differs only in extras.
        appWidgetView.setOnClickPendingIntent(
            R.id.widgetContainer,
            PendingIntent.getBroadcast(
                context,
                widgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        // A failure to push the error views is swallowed.
        try {
            appWidgetManager.updateAppWidget(widgetId, appWidgetView)
        } catch (e: Exception) {
        }
    }

    // 点击 widget 打开 Widget 库页面
    fun setLibraryClickIntent(
        context: Context,
        widgetId: Int,
        size: WidgetSize,
        views: RemoteViews?,
        viewId: Int
    ) {
        // Nothing to attach the click to when no views are given.
        if (views == null) return
        try {
            // The activity receives the widget id, the size ordinal and a source marker, so it can
            // configure this exact widget.
            val intent = Intent(context, WidgetLibraryActivity::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            intent.putExtra("widgetSize", size.ordinal)
            intent.putExtra("source", "widget")
            // CLEAR_TASK together with NEW_TASK starts the library in a fresh task, which is
            // required when starting an activity from outside an activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The widget id is used as the request code so each widget's click keeps its own
            // extras instead of sharing one PendingIntent.
            views.setOnClickPendingIntent(
                viewId,
                PendingIntent.getActivity(
                    context,
                    widgetId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        } catch (e: Exception) {
        }
    }

}
