/*
 * Renders a family of weather widgets from the cached WeatherBean held by weatherRepository.
 * getLayoutResId picks a layout per view type and size, prepareBackground rounds the background
 * image for type 351, and drawContent fills the inflated content view branch by branch. Each
 * branch sizes its texts in screen-width-scaled pixels, colors them, shows today's summary and,
 * for larger sizes, adds inflated hourly and daily rows. After binding, drawContent registers the
 * instance once in the shared WeatherAlarm.requestCounter and schedules the alarm. When a refresh
 * is due, it asks the fused location provider for a position and passes it to
 * weatherRepository.requestWeather, falling back to the cached bean; onSizeChanged undoes the
 * registration so the next draw adds it again.
 */
package com.lorvotec.widget.widgethelper

import app.alarm.WeatherAlarm
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import app.AppContextHolder
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.CurrentLocationCancelToken
import com.lorvotec.widget.manager.WeatherRepository
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WeatherHour
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * weatherRepository provides both the weather and the three icon maps, and every bind path reads
 * its weatherBean at call time, so what is drawn is whatever bean the repository holds when
 * drawContent runs.
 */
class WeatherHelper(val weatherRepository: WeatherRepository) : BaseWidgetHelper() {

    /**
     * True while this instance is counted in WeatherAlarm.requestCounter. drawContent sets it
     * right after incrementing and onSizeChanged clears it with compareAndSet, so repeated draws
     * of the same instance do not add further counts.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Types 351, 352 and 354 each have their own small, medium and large layout; 350, 353 and any
     * unknown type share the w_*_o layouts, matching drawContent, where those same types all go
     * through bindCommonViews. The inner when needs no else because it covers the three WidgetSize
     * cases.
     */
    override fun getLayoutResId(widgetInfo: WidgetInfo, widgetSize: WidgetSize): Int {
        return when (widgetInfo.getViewType()) {
            351 -> {
                when (widgetSize) {
                    WidgetSize.SMALL -> R.layout.w_s_t
                    WidgetSize.MEDIUM -> R.layout.w_m_t
                    WidgetSize.LARGE -> R.layout.w_l_t
                }
            }

            352 -> {
                when (widgetSize) {
                    WidgetSize.SMALL -> R.layout.w_s_th
                    WidgetSize.MEDIUM -> R.layout.w_m_th
                    WidgetSize.LARGE -> R.layout.w_l_th
                }
            }

            354 -> {
                when (widgetSize) {
                    WidgetSize.SMALL -> R.layout.w_s_fi
                    WidgetSize.MEDIUM -> R.layout.w_m_fi
                    WidgetSize.LARGE -> R.layout.w_l_fi
                }
            }

            else -> {
                when (widgetSize) {
                    WidgetSize.SMALL -> R.layout.w_s_o
                    WidgetSize.MEDIUM -> R.layout.w_m_o
                    WidgetSize.LARGE -> R.layout.w_l_o
                }
            }
        }
    }

    /**
     * Returns the same outer layout for every view type and size, so the type-specific look comes
     * only from getLayoutResId and drawContent.
     */
    override fun createRemoteViews(
        context: Context,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize
    ): RemoteViews {
        return RemoteViews(context.packageName, R.layout.w_a_c)
    }

    override suspend fun prepareBackground(
        rv: RemoteViews,
        widget: WidgetInfo,
        size: WidgetSize,
        context: Context,
        appWidgetId: Int,
        filePath: String?,
        contentView: View?,
        appWidgetManager: AppWidgetManager,
        extra: String?
    ): Any? {
        // Only type 351 replaces the background, loading the image at filePath as a bitmap with
        // corners rounded by 16 dp converted to pixels. Every other type gets the base class
        // result, with all arguments passed through unchanged.
        return when (widget.getViewType()) {
            351 -> {
                WidgetManager.loadBitmapRounded(context, filePath, size, SystemUtils.dipToPxFloat(16))
            }

            else -> {
                super.prepareBackground(
                    rv,
                    widget,
                    size,
                    context,
                    appWidgetId,
                    filePath,
                    contentView,
                    appWidgetManager,
                    extra
                )
            }
        }
    }

    /**
     * Gives back this instance's request, if it holds one, and clears initialized so a later draw
     * adds it back. When the count drops to exactly zero, the alarm is cancelled.
     */
    override fun onSizeChanged(context: Context?, widgetInfo: WidgetInfo?, size: WidgetSize) {
        // compareAndSet decrements only when this instance had counted itself, so a resize before
        // the first draw, or two resizes in a row, leave the counter alone. Example: two drawn
        // instances give 2; resizing one gives 1 and keeps the alarm, and resizing the other gives
        // 0 and cancels it.
        if (initialized.compareAndSet(true, false) && WeatherAlarm.requestCounter.decrementAndGet() == 0) {
            WeatherAlarm.cancelWeatherAlarm(context)
        }
    }

    /**
     * First binds the cached weather by view type, then handles counting, alarm scheduling and an
     * optional location-based refresh. Binding only reads weatherRepository.weatherBean, so a null
     * bean or an empty day or hour list leaves the layout's own texts in place, while the refresh
     * logic below still runs.
     */
    override suspend fun drawContent(
        context: Context,
        rv: RemoteViews,
        widgetInfo: WidgetInfo,
        appWidgetId: Int,
        size: WidgetSize,
        contentView: View?,
        appWidgetManager: AppWidgetManager,
        filePath: String?,
    ) {
        // Returning here skips both binding and the counter and alarm handling below, so a draw
        // without a content view never registers this instance or starts a location lookup.
        if (contentView == null) return
        val viewType = widgetInfo.getViewType()
        when (viewType) {
            // 350 has no branch of its own and binds like unknown types, through the shared layout
            // with no typeface.
            350 -> {
                bindCommonViews(contentView, size, widgetInfo, null)
            }

            351 -> {
                // tvTime is this layout's temperature field, looked up by R.id.tvTemperature; it
                // receives the current temperature together with its unit.
                val tvTime = contentView.findViewById<TextView>(R.id.tvTemperature)
                val tvHL = contentView.findViewById<TextView>(R.id.tvHL)
                val tvWeather = contentView.findViewById<TextView>(R.id.tvWeather)
                val ivWeather = contentView.findViewById<ImageView>(R.id.ivWeatherIcon)

                applyTextColor(tvTime, widgetInfo.textColor)
                applyTextColor(tvHL, widgetInfo.textColor)
                applyTextColor(tvWeather, widgetInfo.textColor)

                // For SMALL only tvTime is resized, since tvHL and tvWeather receive no text at
                // that size below. The pixel values come from SystemUtils.scaleByScreenWidth, so
                // the same number renders larger on wider screens.
                when (size) {
                    WidgetSize.SMALL -> {
                        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(28))
                    }

                    WidgetSize.MEDIUM -> {
                        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(28))
                        tvHL.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(9))
                        tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(9))
                    }

                    WidgetSize.LARGE -> {
                        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(36))
                        tvHL.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(12))
                        tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(12))
                    }
                }

                weatherRepository.weatherBean?.let { weatherBean ->
                    val day = weatherBean.day
                    val hour = weatherBean.hour
                    // Both lists must be non-empty, because day[0] supplies today's range and
                    // hour[0] the current reading; otherwise nothing is bound for this type.
                    if (!day.isNullOrEmpty() && !hour.isNullOrEmpty()) {
                        val today = day[0]
                        val current = hour[0]
                        val dayWeather = today.day
                        val min = today.temperature?.minimum
                        val max = today.temperature?.maximum

                        // The unit is taken from today's minimum, not from the hourly reading. For
                        // example, value 21 with unit C gives 21°C; a missing part appears as the
                        // text null through the string template.
                        tvTime.text = "${current.temperature?.value}°${min?.unit}"
                        if (dayWeather != null) {
                            setTextIcon(ivWeather, dayWeather.weatherIcon)
                        }
                        // MEDIUM and LARGE add the condition phrase and today's high and low, e.g.
                        // H:25° L:14°, plus one hourly item for every entry in hour, since
                        // bindHourlyForecast sets no cap for 351.
                        if (size == WidgetSize.MEDIUM || size == WidgetSize.LARGE) {
                            tvWeather.text = dayWeather?.iconPhrase
                            tvHL.text = "H:${max?.value}° L:${min?.value}°"
                            bindHourlyForecast(contentView, hour, widgetInfo, null)
                        }
                        if (size == WidgetSize.LARGE) {
                            val llDay = contentView.findViewById<LinearLayout>(R.id.llDay)
                            // Indices 1 to 3 give up to three following days. A shorter list
                            // throws on day[i], and the outer catch drops only that row, so a day
                            // list of size 2 yields a single row.
                            for (i in 1 until 4) {
                                try {
                                    val dailyBean = day[i]
                                    // Inflated with no parent, so the item carries no layout
                                    // params of its own and receives explicit ones when it is
                                    // added below.
                                    val dayItemView =
                                        LayoutInflater.from(contentView.context)
                                            .inflate(R.layout.i_w_d_t, null, false)
                                    val tvDate = dayItemView.findViewById<TextView>(R.id.tvDate)
                                    val ivDayWeather = dayItemView.findViewById<ImageView>(R.id.ivWeather)
                                    val tvMax = dayItemView.findViewById<TextView>(R.id.tvMax)
                                    val tvMin = dayItemView.findViewById<TextView>(R.id.tvMin)
                                    val dayDay = dailyBean.day
                                    if (dayDay != null) {
                                        setTextIcon(ivDayWeather, dayDay.weatherIcon)
                                    }
                                    val tempMin = dailyBean.temperature?.minimum
                                    val tempMax = dailyBean.temperature?.maximum
                                    tvMax.text = "${tempMax?.value}°"
                                    tvMin.text = "${tempMin?.value}°"
                                    // epochDate is in seconds and Date takes milliseconds, hence
                                    // the factor 1000; getDayName then gives the full weekday name
                                    // in the default locale and time zone.
                                    tvDate.text = getDayName(Date(dailyBean.epochDate * 1000))
                                    try {
                                        tvMax.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            SystemUtils.scaleByScreenWidth(12)
                                        )
                                        tvMin.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            SystemUtils.scaleByScreenWidth(12)
                                        )
                                        tvDate.setTextSize(
                                            TypedValue.COMPLEX_UNIT_PX,
                                            SystemUtils.scaleByScreenWidth(12)
                                        )
                                        applyTextColor(tvMax, widgetInfo.textColor)
                                        applyTextColor(tvMin, widgetInfo.textColor)
                                        applyTextColor(tvDate, widgetInfo.textColor)
                                        // Zero width with weight 1 gives each day row an equal
                                        // share of llDay's width, e.g. three rows take a third
                                        // each.
                                        val lp = LinearLayout.LayoutParams(
                                            0,
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            1.0f
                                        )
                                        try {
                                            llDay.addView(dayItemView, lp)
                                        } catch (e: Exception) {
                                        }
                                    } catch (e: Exception) {
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }

            352 -> {
                val tvCity = contentView.findViewById<TextView>(R.id.tvCity)
                val tvTemperature = contentView.findViewById<TextView>(R.id.tvTemperature)
                val tvUnit = contentView.findViewById<TextView>(R.id.tvUnit)
                val tvHL = contentView.findViewById<TextView>(R.id.tvHL)

                // Unlike 351, these text sizes do not depend on widget size.
                tvCity.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(22))
                tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(75))
                tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(32))
                // tvHL is treated as possibly absent here and at the null check below, so a layout
                // without R.id.tvHL still binds its other texts.
                tvHL?.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(14))

                applyTextColor(tvCity, widgetInfo.textColor)
                applyTextColor(tvTemperature, widgetInfo.textColor)
                applyTextColor(tvUnit, widgetInfo.textColor)
                applyTextColor(tvHL, widgetInfo.textColor)
                weatherRepository.weatherBean?.let { weatherBean ->
                    val day = weatherBean.day
                    val hour = weatherBean.hour
                    if (!day.isNullOrEmpty() && !hour.isNullOrEmpty()) {
                        val today = day[0]
                        val current = hour[0]
                        val min = today.temperature?.minimum
                        val max = today.temperature?.maximum
                        if (tvHL != null) {
                            tvHL.text = "H:${max?.value}°  L:${min?.value}°"
                        }
                        // countryName is shown unless it is null or empty; in that case
                        // params?.countryName is used, which may itself be null. The 354 and
                        // shared branches choose the city the same way.
                        tvCity.text =
                            if (TextUtils.isEmpty(weatherBean.countryName)) weatherBean.params?.countryName else weatherBean.countryName
                        tvUnit.text = "°${min?.unit}"
                        // Only the number goes here; the degree sign and unit go to tvUnit, e.g.
                        // 21 here and °C there.
                        tvTemperature.text = current.temperature?.value.toString()

                        // bindHourlyForecast caps type 352 at three hours, spaced by end margins
                        // rather than weights.
                        if (size == WidgetSize.MEDIUM || size == WidgetSize.LARGE) {
                            bindHourlyForecast(contentView, hour, widgetInfo, null)
                        }
                        if (size == WidgetSize.LARGE) {
                            val llDay = contentView.findViewById<LinearLayout>(R.id.llDay)
                            // Same range as 351, up to three following days with the same per-row
                            // catch, but named by weekday abbreviation and drawn with filled
                            // icons.
                            for (i in 1 until 4) {
                                try {
                                    val dailyBean = day[i]
                                    val dayItemView =
                                        LayoutInflater.from(contentView.context)
                                            .inflate(R.layout.i_w_d_th, llDay, false)
                                    val tvDate = dayItemView.findViewById<TextView>(R.id.tvDate)
                                    val ivWeather = dayItemView.findViewById<ImageView>(R.id.ivWeather)
                                    val tvMax = dayItemView.findViewById<TextView>(R.id.tvMax)
                                    val tvMin = dayItemView.findViewById<TextView>(R.id.tvMin)
                                    val llContainer = dayItemView.findViewById<LinearLayout>(R.id.llContainer)
                                    // llContainer's params come from its parent inside the item
                                    // layout. The 15 dp margins on both sides are converted to
                                    // whole pixels, and the params are assigned back so the view
                                    // picks up the change.
                                    val containerParams = llContainer.layoutParams as ViewGroup.MarginLayoutParams
                                    containerParams.marginEnd = SystemUtils.dipToPxFloat(15).toInt()
                                    containerParams.marginStart = SystemUtils.dipToPxFloat(15).toInt()
                                    llContainer.layoutParams = containerParams
                                    val dayDay = dailyBean.day
                                    if (dayDay != null) {
                                        setFilledIcon(ivWeather, dayDay.weatherIcon)
                                    }
                                    val tempMin = dailyBean.temperature?.minimum
                                    val tempMax = dailyBean.temperature?.maximum
                                    tvMax.text = "${tempMax?.value}°"
                                    tvMin.text = "${tempMin?.value}°"
                                    tvDate.text =
                                        getDayAbbreviation(Date(dailyBean.epochDate * 1000))
                                    tvMax.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(13))
                                    tvMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(13))
                                    tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(13))
                                    applyTextColor(tvMax, widgetInfo.textColor)
                                    applyTextColor(tvMin, widgetInfo.textColor)
                                    applyTextColor(tvDate, widgetInfo.textColor)
                                    // Zero width, full height and weight 1 give each day an equal
                                    // slice of llDay.
                                    llDay.addView(
                                        dayItemView,
                                        LinearLayout.LayoutParams(
                                            0,
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            1.0f
                                        )
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }

            353 -> {
                // 353 reuses the shared layout with the cached typeface named dm, which
                // bindCommonViews applies in italic style; if the cache returns null, the layout's
                // own typeface stays.
                bindCommonViews(contentView, size, widgetInfo, WidgetManager.getCachedFont("dm"))
            }

            354 -> {
                val tvCity = contentView.findViewById<TextView>(R.id.tvCity)
                val tvTemperature = contentView.findViewById<TextView>(R.id.tvTemperature)
                val tvUnit = contentView.findViewById<TextView>(R.id.tvUnit)
                val tvHL = contentView.findViewById<TextView>(R.id.tvHL)

                // As with 352, these sizes are fixed for every widget size.
                tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(60))
                tvCity.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(18))
                tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(25))
                tvHL.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(14))

                applyTextColor(tvCity, widgetInfo.textColor)
                applyTextColor(tvTemperature, widgetInfo.textColor)
                applyTextColor(tvUnit, widgetInfo.textColor)
                applyTextColor(tvHL, widgetInfo.textColor)

                // The widget's chosen font is tried first and notable second. When neither is
                // cached, every text keeps the layout's typeface, including the daily and hourly
                // items, which receive the same font1.
                val font = WidgetManager.getCachedFont(widgetInfo.font)
                val font1 = font ?: WidgetManager.getCachedFont("notable")
                if (font1 != null) {
                    try {
                        tvCity.typeface = font1
                        tvTemperature.typeface = font1
                        tvUnit.typeface = font1
                        tvHL.typeface = font1
                    } catch (e: Exception) {
                    }
                }
                weatherRepository.weatherBean?.let { weatherBean ->
                    val day = weatherBean.day
                    val hour = weatherBean.hour
                    if (!day.isNullOrEmpty() && !hour.isNullOrEmpty()) {
                        val today = day[0]
                        val current = hour[0]
                        val min = today.temperature?.minimum
                        val max = today.temperature?.maximum
                        tvTemperature.text = "${current.temperature?.value}°${min?.unit}"
                        tvHL.text = "H:${max?.value}°   L:${min?.value}°"
                        tvCity.text =
                            if (TextUtils.isEmpty(weatherBean.countryName)) weatherBean.params?.countryName else weatherBean.countryName
                        tvUnit.text = "°${min?.unit}"
                        tvTemperature.text = current.temperature?.value.toString()

                        // For 354 the daily list appears from MEDIUM upward and covers indices 1
                        // to 4, so up to four days; each missing index is dropped by the outer
                        // catch, just like the three-day loops above.
                        if (size == WidgetSize.MEDIUM || size == WidgetSize.LARGE) {
                            val llDay = contentView.findViewById<LinearLayout>(R.id.llDay)
                            for (i in 1 until 5) {
                                try {
                                    val dailyBean = day[i]
                                    val dayItemView =
                                        LayoutInflater.from(contentView.context)
                                            .inflate(R.layout.i_w_d_fi, llDay, false)
                                    val ivWeather = dayItemView.findViewById<ImageView>(R.id.ivWeather)
                                    val tvMax = dayItemView.findViewById<TextView>(R.id.tvMax)
                                    val tvMin = dayItemView.findViewById<TextView>(R.id.tvMin)
                                    val tvDate = dayItemView.findViewById<TextView>(R.id.tvDate)
                                    val dayDay = dailyBean.day
                                    if (dayDay != null) {
                                        setFilledIcon(ivWeather, dayDay.weatherIcon)
                                    }
                                    val tempMin = dailyBean.temperature?.minimum
                                    val tempMax = dailyBean.temperature?.maximum
                                    tvMax.text = "${tempMax?.value}°"
                                    tvMin.text = "${tempMin?.value}°"
                                    tvDate.text =
                                        getDayAbbreviation(Date(dailyBean.epochDate * 1000))
                                    tvMax.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(11))
                                    tvMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(11))
                                    tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(11))
                                    if (font1 != null) {
                                        try {
                                            tvMax.typeface = font1
                                            tvMin.typeface = font1
                                            tvDate.typeface = font1
                                        } catch (e: Exception) {
                                        }
                                    }
                                    try {
                                        applyTextColor(tvMax, widgetInfo.textColor)
                                        applyTextColor(tvMin, widgetInfo.textColor)
                                        applyTextColor(tvDate, widgetInfo.textColor)
                                        // Full width, zero height and weight 1 make the day rows
                                        // share llDay's height equally, unlike the width-sharing
                                        // day rows of 351 and 352.
                                        val lp = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            0,
                                            1.0f
                                        )
                                        llDay.addView(dayItemView, lp)
                                    } catch (e: Exception) {
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // For 354 the hourly row appears only at LARGE, while MEDIUM shows days
                        // only.
                        if (size == WidgetSize.LARGE) {
                            // font1 reaches the hourly items, where type 354 applies it without
                            // italics.
                            bindHourlyForecast(contentView, hour, widgetInfo, font1)
                        }
                    }
                }
            }

            else -> {
                // Covers 350 and any unrecognized type, using the primary icon set and no
                // typeface.
                bindCommonViews(
                    contentView, size, widgetInfo, null
                )
            }
        }

        // Read before this instance increments the counter, so 0 means no instance had registered
        // yet. For example, the first widget drawn sees 0 and always goes on to the refresh step
        // below.
        val remainingRequests = WeatherAlarm.requestCounter.get()
        // A refresh is attempted either when no instance had registered, or when
        // WeatherAlarm.alarmIntent is null and checkUpdate(false) returns true; in every other
        // case the cached data just bound stays as drawn.
        val shouldLocate = remainingRequests == 0 ||
                (WeatherAlarm.alarmIntent == null &&
                        weatherRepository.checkUpdate(false))
        // Called on every draw, with the count as read before this instance's own increment.
        WeatherAlarm.setWeatherAlarm(context, remainingRequests)
        // Only the first draw since construction, or since onSizeChanged cleared the flag, adds
        // one to the shared counter; later draws of the same instance leave it unchanged.
        if (!initialized.get()) {
            WeatherAlarm.requestCounter.incrementAndGet()
            initialized.set(true)
        }
        if (shouldLocate) {
            // The views above were bound from the cached bean; loaded weather redraws the
            // weather widgets through the callback.
            val onWeatherLoaded: (WeatherBean?) -> Unit = WeatherUpdateCallback
            // Any exception while checking for an update or starting the location request is
            // caught below, and that path also delivers the cached bean, so the callback runs on
            // every path through this block.
            try {
                // Checked again here because shouldLocate can be true from a zero counter alone,
                // in which case no update may be due.
                if (!weatherRepository.checkUpdate(false)) {
                    // no update needed, hand out the cached weather
                    onWeatherLoaded(weatherRepository.weatherBean)
                } else {
                    // Uses the application context from AppContextHolder rather than the draw's
                    // context, and requests one low-power position with a fresh cancel token. The
                    // listeners run asynchronously; on success the location, which the fused
                    // provider may report as null, goes to requestWeather unchanged.
                    LocationServices.getFusedLocationProviderClient(AppContextHolder.getContext())
                        .getCurrentLocation(
                            Priority.PRIORITY_LOW_POWER,
                            CurrentLocationCancelToken()
                        )
                        .addOnSuccessListener { location ->
                            weatherRepository.requestWeather(location, onWeatherLoaded)
                        }
                        .addOnFailureListener {
                            // When no location can be obtained, the callback gets the cached bean,
                            // which can itself be null.
                            onWeatherLoaded(weatherRepository.weatherBean)
                        }
                }
            } catch (e: Exception) {
                onWeatherLoaded(weatherRepository.weatherBean)
            }
        }
    }

    /**
     * Binds the shared weather layout used by view type 353 and the default view types.
     */
    private fun bindCommonViews(
        contentView: View,
        size: WidgetSize,
        widgetInfo: WidgetInfo,
        fontTypeface: Typeface?
    ) {
        // These lookups assume the shared layout contains all six views, since the texts below are
        // set without null checks.
        val tvCity = contentView.findViewById<TextView>(R.id.tvCity)
        val tvTemperature = contentView.findViewById<TextView>(R.id.tvTemperature)
        val tvUnit = contentView.findViewById<TextView>(R.id.tvUnit)
        val tvHL = contentView.findViewById<TextView>(R.id.tvHL)
        val tvWeather = contentView.findViewById<TextView>(R.id.tvWeather)
        val ivWeatherIcon = contentView.findViewById<ImageView>(R.id.ivWeatherIcon)

        applyTextColor(tvCity, widgetInfo.textColor)
        applyTextColor(tvTemperature, widgetInfo.textColor)
        applyTextColor(tvUnit, widgetInfo.textColor)
        applyTextColor(tvHL, widgetInfo.textColor)
        applyTextColor(tvWeather, widgetInfo.textColor)

        // MEDIUM differs from SMALL and LARGE only by a smaller temperature text, 40 instead of
        // 45.
        when (size) {
            WidgetSize.SMALL -> {
                tvCity.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(18))
                tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(45))
                tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(20))
                tvHL.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(14))
                tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(14))
            }

            WidgetSize.LARGE -> {
                tvCity.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(18))
                tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(45))
                tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(20))
                tvHL.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(14))
                tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(14))
            }

            WidgetSize.MEDIUM -> {
                tvCity.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(18))
                tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(40))
                tvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(20))
                tvHL.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(14))
                tvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(14))
            }
        }
        // A typeface reaches this method only from type 353 in drawContent. It is applied in
        // italic style to all five texts, and a failure keeps whatever typeface was already set.
        if (fontTypeface != null) {
            try {
                tvCity.setTypeface(fontTypeface, Typeface.ITALIC)
                tvTemperature.setTypeface(fontTypeface, Typeface.ITALIC)
                tvUnit.setTypeface(fontTypeface, Typeface.ITALIC)
                tvHL.setTypeface(fontTypeface, Typeface.ITALIC)
                tvWeather.setTypeface(fontTypeface, Typeface.ITALIC)
            } catch (e: Exception) {
            }
        }

        weatherRepository.weatherBean?.let { weatherBean ->
            val day = weatherBean.day
            val hour = weatherBean.hour
            if (!day.isNullOrEmpty() && !hour.isNullOrEmpty()) {
                val today = day[0]
                val current = hour[0]
                val dayDay = today.day
                val min = today.temperature?.minimum
                val max = today.temperature?.maximum
                tvWeather.text = dayDay?.iconPhrase
                tvHL.text = "H:${max?.value}° L:${min?.value}°"
                tvCity.text =
                    if (TextUtils.isEmpty(weatherBean.countryName)) weatherBean.params?.countryName else weatherBean.countryName
                tvUnit.text = "°${min?.unit}"
                tvTemperature.text = current.temperature?.value.toString()

                // With a typeface, each of these three texts gets one trailing space, e.g. 21
                // becomes 21 followed by a space.
                if (fontTypeface != null) {
                    tvHL.text = "${tvHL.text} "
                    tvCity.text = "${tvCity.text} "
                    tvTemperature.text = "${tvTemperature.text} "
                }
                // 353 takes its main icon from the filled set and every other type from the
                // primary set; when today's day entry is null, the layout's image stays.
                if (widgetInfo.getViewType() == 353) {
                    if (dayDay != null) {
                        setFilledIcon(ivWeatherIcon, dayDay.weatherIcon)
                    }
                } else {
                    if (dayDay != null) {
                        setStandardIcon(ivWeatherIcon, dayDay.weatherIcon)
                    }
                }
                // Hourly items follow the same rule as the typed branches: MEDIUM and LARGE only,
                // with all hour entries, since this path sets no cap.
                if (size == WidgetSize.MEDIUM || size == WidgetSize.LARGE) {
                    bindHourlyForecast(contentView, hour, widgetInfo, fontTypeface)
                }
                if (size == WidgetSize.LARGE) {
                    val viewType = widgetInfo.getViewType()
                    val llDay = contentView.findViewById<LinearLayout>(R.id.llDay)
                    // Every day after index 0 gets a row, e.g. a list of five days gives four
                    // rows.
                    for (i in 1 until day.size) {
                        val dailyBean = day[i]
                        val dayItemView =
                            LayoutInflater.from(contentView.context)
                                .inflate(R.layout.i_w_d, null, false)
                        val tvDate = dayItemView.findViewById<TextView>(R.id.tvDate)
                        val ivWeather = dayItemView.findViewById<ImageView>(R.id.ivWeather)
                        val tvMax = dayItemView.findViewById<TextView>(R.id.tvMax)
                        val tvMin = dayItemView.findViewById<TextView>(R.id.tvMin)
                        val dailyWeather = dailyBean.day
                        if (dailyWeather != null) {
                            setStandardIcon(ivWeather, dailyWeather.weatherIcon)
                        }
                        val tempMin = dailyBean.temperature?.minimum
                        val tempMax = dailyBean.temperature?.maximum
                        tvMax.text = "${tempMax?.value}°"
                        tvMin.text = "${tempMin?.value}°"
                        tvDate.text = getDayName(Date(dailyBean.epochDate * 1000))

                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(13))
                        tvMax.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(13))
                        tvMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(13))
                        // Daily rows get italics only for 353, and of these three texts only tvMin
                        // gets the trailing space.
                        if (fontTypeface != null && viewType == 353) {
                            try {
                                tvDate.setTypeface(fontTypeface, Typeface.ITALIC)
                                tvMax.setTypeface(fontTypeface, Typeface.ITALIC)
                                tvMin.setTypeface(fontTypeface, Typeface.ITALIC)
                                tvMin.text = "${tvMin.text} "
                            } catch (e: Exception) {
                            }
                        }

                        applyTextColor(tvMax, widgetInfo.textColor)
                        applyTextColor(tvMin, widgetInfo.textColor)
                        applyTextColor(tvDate, widgetInfo.textColor)
                        // The item was inflated without a parent, so addView without params gives
                        // it llDay's default layout params.
                        llDay.addView(dayItemView)
                    }
                }
            }
        }
    }

    /**
     * Appends one item per shown hour to llHour, choosing item layout, icon set, text sizes and
     * typeface handling by view type; callers pass only a non-empty hour list.
     */
    private fun bindHourlyForecast(
        contentView: View,
        hours: List<WeatherHour>,
        widgetInfo: WidgetInfo,
        fontTypeface: Typeface?
    ) {
        val viewType = widgetInfo.getViewType()
        // size is the item count here: 352 shows three hours, 354 shows four, and every other type
        // shows all entries, e.g. twelve hourly entries give twelve items for 351.
        val size = when (viewType) {
            352 -> {
                3
            }

            354 -> {
                4
            }

            else -> {
                hours.size
            }
        }
        val llHour = contentView.findViewById<LinearLayout>(R.id.llHour)
        for (index in 0 until size) {
            val today = hours[index]
            // 351, 354 and the else branch inflate without a parent and get explicit params when
            // added. 352 inflates against llHour, so its item already has margin-capable params to
            // edit below. The else branch covers 350, 353 and unknown types.
            val itemView = when (viewType) {
                351 -> {
                    LayoutInflater.from(contentView.context)
                        .inflate(R.layout.i_w_h_t, null, false)
                }

                352 -> {
                    LayoutInflater.from(contentView.context).inflate(R.layout.i_w_h_th, llHour, false)
                }

                354 -> {
                    LayoutInflater.from(contentView.context)
                        .inflate(R.layout.i_w_h_fi, null, false)
                }

                else -> {
                    LayoutInflater.from(contentView.context).inflate(R.layout.i_w_h, null, false)
                }
            }

            val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
            val ivWeather = itemView.findViewById<ImageView>(R.id.ivWeather)
            val tvDegree = itemView.findViewById<TextView>(R.id.tvDegree)
            // The 24-hour setting is read from the device for each item. The 12-hour pattern has
            // no AM/PM marker, so 15:00 shows as 03:00. SimpleDateFormat uses the default locale
            // and time zone, and epochDateTime in seconds is turned into milliseconds.
            val use24HourFormat = DateFormat.is24HourFormat(tvTime.context)
            val pattern = if (use24HourFormat) "HH:mm" else "hh:mm"
            val sdf = SimpleDateFormat(pattern)
            tvTime.text = sdf.format(Date(today.epochDateTime * 1000))
            tvDegree.text = "${today.temperature?.value}°"
            applyTextColor(tvTime, widgetInfo.textColor)
            applyTextColor(tvDegree, widgetInfo.textColor)

            // 353 gets italics plus one trailing space on the degree text, 354 gets the plain
            // typeface, and all other types ignore fontTypeface.
            if (fontTypeface != null && (viewType == 353)) {
                try {
                    tvDegree.setTypeface(fontTypeface, Typeface.ITALIC)
                    tvTime.setTypeface(fontTypeface, Typeface.ITALIC)
                    tvDegree.text = "${tvDegree.text} "
                } catch (e: Exception) {
                }
            }
            if (fontTypeface != null && (viewType == 354)) {
                try {
                    tvDegree.setTypeface(fontTypeface)
                    tvTime.setTypeface(fontTypeface)
                } catch (e: Exception) {
                }
            }
            when (viewType) {
                352 -> {
                    tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(11))
                    tvDegree.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(11))
                    setFilledIcon(ivWeather, today.weatherIcon)
                    // Items 0 and 1 get a 22 dp end margin on the params the inflater built from
                    // llHour, which are margin-capable because llHour is a LinearLayout. The last
                    // of the three items, index 2, is added with plain wrap-content params and no
                    // margin.
                    if (index != 2) {
                        val marginLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                        marginLayoutParams.setMarginEnd(SystemUtils.dipToPxFloat(22).toInt())
                        llHour.addView(
                            itemView,
                            marginLayoutParams
                        )
                    } else {
                        llHour.addView(itemView, LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ))
                    }
                }

                351 -> {
                    tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(8))
                    tvDegree.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(10))
                    setTextIcon(ivWeather, today.weatherIcon)
                    // Zero width and weight 1 spread every hour item evenly across llHour, so more
                    // entries mean narrower items.
                    llHour.addView(itemView, LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f
                    ))
                }

                354 -> {
                    tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(16))
                    tvDegree.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(16))
                    setFilledIcon(ivWeather, today.weatherIcon)
                    llHour.addView(itemView, LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f
                    ))
                }

                else -> {
                    tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(10))
                    tvDegree.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(13))
                    // 350, 353 and unknown types share these sizes; only the icon set differs,
                    // filled for 353 and primary for the rest.
                    if (viewType == 353) {
                        setFilledIcon(ivWeather, today.weatherIcon)
                    } else {
                        setStandardIcon(ivWeather, today.weatherIcon)
                    }
                    llHour.addView(itemView, LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f
                    ))
                }
            }
        }
    }

    /**
     * Looks up the drawable for an icon code in iconsPrimary, the set for the shared layout's main
     * icon on non-353 types, its hourly items and all of its daily rows. A code with no entry
     * leaves the current image, and any exception from the lookup or the set is swallowed.
     */
    fun setStandardIcon(ivWeatherIcon: ImageView?, weatherIcon: Int) {
        try {
            weatherRepository.iconsPrimary[weatherIcon]?.let {
                ivWeatherIcon?.setImageResource(it)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same lookup against iconsSecondary, which type 351 uses for its main, hourly and daily
     * icons.
     */
    fun setTextIcon(ivWeatherIcon: ImageView?, weatherIcon: Int) {
        try {
            weatherRepository.iconsSecondary[weatherIcon]?.let {
                ivWeatherIcon?.setImageResource(it)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same lookup against iconsTertiary, used by 352 and 354 throughout and by 353 for its main
     * and hourly icons.
     */
    fun setFilledIcon(ivWeatherIcon: ImageView?, weatherIcon: Int) {
        try {
            weatherRepository.iconsTertiary[weatherIcon]?.let {
                ivWeatherIcon?.setImageResource(it)
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        // day names indexed from Sunday, matching Calendar.DAY_OF_WEEK - 1
        val WEEK by lazy {
            // weekdays has an empty slot at index 0, which drop(1) removes. Being lazy, the names
            // are fixed by the default locale at first use, and later locale changes are not
            // picked up.
            DateFormatSymbols.getInstance().weekdays.drop(1)
        }

        val WEEK_ABBREVIATION by lazy {
            // Short forms built the same way, e.g. Mon instead of Monday in an English locale.
            DateFormatSymbols.getInstance().shortWeekdays.drop(1)
        }

        /**
         * Calendar.getInstance() uses the default time zone, so an epoch near midnight can map to
         * a different weekday on another device. Calendar.SUNDAY is 1 and maps to index 0, the
         * first name; a value outside 1..7 returns an empty string.
         */
        fun getDayName(date: Date): String {
            val calendar = Calendar.getInstance()
            calendar.time = date
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            return if (dayOfWeek in 1..7) {
                WEEK[dayOfWeek - 1]
            } else {
                ""
            }
        }

        /**
         * Same mapping as getDayName, but returns the abbreviated name.
         */
        fun getDayAbbreviation(date: Date): String {
            val calendar = Calendar.getInstance()
            calendar.time = date
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            return if (dayOfWeek in 1..7) {
                WEEK_ABBREVIATION[dayOfWeek - 1]
            } else {
                ""
            }
        }

        /**
         * Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names. Null or malformed
         * input throws, and the catch sets opaque white; for example, #80FF0000 gives
         * half-transparent red, while abc gives white. A null textView makes both calls do
         * nothing.
         */
        fun applyTextColor(textView: TextView?, color: String?) {
            try {
                textView?.setTextColor(Color.parseColor(color))
            } catch (e: Exception) {
                textView?.setTextColor(Color.parseColor("#ffffff"))
            }
        }
    }
}
