/*
 * Builds a calendar home-screen widget in four looks, chosen by the widget's view type, and keeps
 * one shared midnight alarm alive while any instance is drawn. getLayoutResId picks the inflated
 * layout for a type and size. drawContent fills that layout's views with today's date, fonts,
 * colours and sizes, and for grid styles rebuilds a month grid of day cells. After drawing, it
 * arms a next-midnight broadcast to WidgetReceiver when none is held, and counts this helper once
 * in CalendarAlarm.requestCounter through the registered flag. onSizeChanged undoes that count and
 * cancels the alarm once the shared count reaches zero, so a drawContent/onSizeChanged pair must
 * stay balanced.
 */
package com.lorvotec.widget.widgethelper

import app.alarm.CalendarAlarm
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.core.app.AlarmManagerCompat
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.receiver.WidgetReceiver
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * One helper instance carries its own registered flag, while the alarm intent and request counter
 * live in CalendarAlarm and are shared by every instance.
 */
class CalendarWidgetHelper : BaseWidgetHelper() {
    /**
     * True while this instance holds one unit of CalendarAlarm.requestCounter; the atomic
     * compareAndSet in onSizeChanged ensures the unit is given back at most once even if calls
     * race.
     */
    val registered = AtomicBoolean(false)
    /**
     * Maps view type 101, 102 and 103 to their own layouts, and every other value to a common
     * fallback; only type 103 also varies the layout by widget size.
     */
    override fun getLayoutResId(widgetInfo: WidgetInfo, widgetSize: WidgetSize): Int {
        return when (widgetInfo.getViewType()) {
            101 -> {
                R.layout.cd_t
            }
            102 -> {
                R.layout.cd_th
            }
            103 -> {
                // The when over WidgetSize has no else, so it must cover every enum constant;
                // adding a size means adding a layout here.
                when (widgetSize) {
                    WidgetSize.SMALL -> R.layout.c_d_fo_s
                    WidgetSize.MEDIUM -> R.layout.c_d_fo_m
                    WidgetSize.LARGE -> R.layout.c_d_fo_l
                }
            }
            else -> {
                // Any unrecognised view type, including a default or unset one, lands here and is
                // drawn by the else branch of drawContent.
                R.layout.cd_o
            }
        }
    }

    /**
     * Returns the same outer layout for every view type and size; the widgetInfo and widgetSize
     * arguments are not consulted here.
     */
    override fun createRemoteViews(context: Context, widgetInfo: WidgetInfo, widgetSize: WidgetSize): RemoteViews {
        return RemoteViews(context.packageName, R.layout.w_a_c)
    }

    /**
     * A size change releases this instance's hold on the shared alarm. The compareAndSet only
     * succeeds if this instance had registered, so a second call, or one before any draw, leaves
     * the counter alone.
     */
    override fun onSizeChanged(context: Context?, info: WidgetInfo?, size: WidgetSize) {
        // 计数归零时取消日历定时任务
        if (registered.compareAndSet(true, false) && CalendarAlarm.requestCounter.decrementAndGet() == 0) {
            // Reached only when this was the last registered instance, i.e. the decrement took the
            // counter from 1 to 0.
            CalendarAlarm.cancelCalendarAlarm(context)
        }
    }

    /**
     * Draws synchronously onto a plain View tree, then handles alarm scheduling and registration.
     * The when must pick the same view type that getLayoutResId used, because each branch looks up
     * ids that exist only in that type's layout.
     */
    override suspend fun drawContent(context: Context, views: RemoteViews, info: WidgetInfo, appWidgetId: Int, size: WidgetSize,
        view: View?, manager: AppWidgetManager, key: String?) {
        // With no view nothing is drawn, and the alarm and registration steps below are skipped
        // too, so this instance stays uncounted.
        if (view == null) return

        // The numbered branches mirror getLayoutResId; the else branch is the fallback style for
        // every other type.
        when (info.getViewType()) {
            101 -> {
                // The calendar starts at the current date and time; later steps mutate it into a
                // cursor that walks the grid, so month and today are read first.
                val calendar = Calendar.getInstance()
                val month = calendar[Calendar.MONTH]
                val today = calendar[Calendar.DATE]
                var dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                val weekIndex = calendar[Calendar.WEEK_OF_MONTH]
                val rootLayout = view.findViewById<LinearLayout>(R.id.ll_root)
                val tvMonth = view.findViewById<TextView>(R.id.month_label)
                // The month name comes from the device locale via the "MMMM" pattern, e.g. a full
                // month name rather than a number.
                tvMonth.setText(android.text.format.DateFormat.format("MMMM", calendar))
                try {
                    // A null or blank font falls back to "quicksand"; the same fallback rule is
                    // used below for colour.
                    val defaultFont = if (info.font.isNullOrBlank()) "quicksand" else info.font
                    val typeface = WidgetManager.getCachedFont(defaultFont)
                    tvMonth.setTypeface(typeface, Typeface.BOLD)
                    // A malformed textColor makes parseColor throw, which the catch turns into the
                    // fallback colour; a font lookup failure also skips to the catch, leaving the
                    // month label with the fallback colour but no custom typeface.
                    tvMonth.setTextColor(Color.parseColor(if (info.textColor.isNullOrBlank()) "#ff59514a" else info.textColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                    tvMonth.setTextColor(Color.parseColor("#ff59514a"))
                }
                // Margins are set on the root's layout params, which the layout must declare
                // inside a RelativeLayout; otherwise the cast throws and, being outside any try,
                // ends drawContent.
                when (size) {
                    WidgetSize.SMALL -> {
                        val padding = SystemUtils.dipToPx(12)
                        // The params object is changed and then reassigned, so the view sees the
                        // new margins on its next layout.
                        var params = rootLayout.layoutParams as RelativeLayout.LayoutParams
                        params.setMargins(padding, padding, padding, padding)
                        rootLayout.layoutParams = params
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    }
                    WidgetSize.MEDIUM -> {
                        val padding = SystemUtils.dipToPx(50)
                        val padding1 = SystemUtils.dipToPx(5)
                        var params = rootLayout.layoutParams as RelativeLayout.LayoutParams
                        params.setMargins(padding, padding1, padding, 0)
                        rootLayout.layoutParams = params
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    }
                    WidgetSize.LARGE -> {
                        val padding = SystemUtils.dipToPx(20)
                        var params = rootLayout.layoutParams as RelativeLayout.LayoutParams
                        params.setMargins(padding, padding, padding, padding)
                        rootLayout.layoutParams = params
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
                    }
                }
                // Move to day 1 of the current month; month and today were already captured from
                // the original date.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting 1 gives how many
                // days to step back to reach the Sunday that starts the first grid row; e.g. a
                // month starting on Wednesday (4) steps back 3 days.
                dayOfWeek -= 1
                // 回退到本月第一周的第一天
                calendar.add(Calendar.DAY_OF_YEAR, -dayOfWeek)
                val calendarLayout = view.findViewById<LinearLayout>(R.id.calendar)
                calendarLayout.removeAllViews()
                // Six rows of seven cells give 42 slots, enough for any month that starts late in
                // the week; e.g. a 31-day month starting Saturday needs 6 rows.
                for (i in 0..5) {
                    val weekLayout = LinearLayout(context)
                    weekLayout.orientation = LinearLayout.HORIZONTAL
                    // Stays false for a row whose seven days all fall outside the current month,
                    // so that row is never added.
                    var showNextWeek = false
                    for (k in 0..6) {
                        // Compares only the month field, which is enough because the grid spans at
                        // most the previous, current and next month of the same walk.
                        val isInCurrentMonth = calendar[Calendar.MONTH] == month
                        val isToday = isInCurrentMonth && calendar[Calendar.DATE] == today
                        // Each day gets its own fresh FrameLayout and TextView, since the grid was
                        // emptied by removeAllViews above.
                        val container = FrameLayout(context)
                        val dayText = TextView(context)
                        dayText.gravity = Gravity.CENTER
                        val padding = SystemUtils.dipToPx(1)
                        dayText.setPadding(padding, padding, padding, padding)
                        container.addView(dayText, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                        // Grid cells always use the "quicksand" font, independent of info.font.
                        val typeface = WidgetManager.getCachedFont("quicksand")
                        dayText.setTypeface(typeface, Typeface.BOLD)
                        dayText.text = calendar[Calendar.DATE].toString()
                        // The day TextView is given a fixed square size so the today highlight
                        // stays a rounded square; the params come from the FrameLayout addView
                        // call just above.
                        when (size) {
                            WidgetSize.SMALL -> {
                                val dp = SystemUtils.dipToPx(20)
                                var childParams = dayText.layoutParams as FrameLayout.LayoutParams
                                childParams.width = dp
                                childParams.height = dp
                                dayText.layoutParams = childParams
                                dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                            }
                            WidgetSize.MEDIUM -> {
                                val dp = SystemUtils.dipToPx(20)
                                var childParams = dayText.layoutParams as FrameLayout.LayoutParams
                                childParams.width = dp
                                childParams.height = dp
                                dayText.layoutParams = childParams
                                dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                            }
                            WidgetSize.LARGE -> {
                                val dp = SystemUtils.dipToPx(30)
                                var childParams = dayText.layoutParams as FrameLayout.LayoutParams
                                childParams.width = dp
                                childParams.height = dp
                                dayText.layoutParams = childParams
                                dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                            }
                        }
                        // Day colour uses the same fallback rule as the month label, checked again
                        // per cell.
                        try {
                            dayText.setTextColor(Color.parseColor(if (info.textColor.isNullOrBlank()) "#ff59514a" else info.textColor))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dayText.setTextColor(Color.parseColor("#ff59514a"))
                        }
                        // Only one cell per drawing can be today, because isToday also requires
                        // the current month.
                        if (isToday) {
                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.RECTANGLE
                            drawable.cornerRadius = SystemUtils.dipToPxFloat(25)
                            try {
                                // The highlight prefixes alpha 33 to the hex digits after the
                                // first character of textColor: "#RRGGBB" becomes "#33RRGGBB", a
                                // translucent shade. An eight-digit colour would give ten digits,
                                // and a null one gives "#33null"; parseColor rejects both and the
                                // catch uses the fallback.
                                drawable.setColor(Color.parseColor("#33${info.textColor?.substring(1)}"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                drawable.setColor(Color.parseColor("#3359514a"))
                            }
                            dayText.background = drawable
                        } else {
                            dayText.background = null
                        }
                        // Out-of-month days stay INVISIBLE rather than GONE, so they still take
                        // their column and the weekday columns line up.
                        container.visibility = if (isInCurrentMonth) View.VISIBLE else View.INVISIBLE
                        if (isInCurrentMonth) showNextWeek = true
                        // Zero width with weight 1 splits the row equally among the seven cells.
                        weekLayout.addView(container, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f))
                        // Advancing one day per cell keeps the cursor in step across rows, so row
                        // i, column k shows grid start plus i*7+k days.
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                    }
                    // Kept rows share the grid height equally through zero height and weight 1;
                    // e.g. a 28-day month starting on Sunday keeps 4 rows, and they grow to fill
                    // the space of 6.
                    if (showNextWeek) calendarLayout.addView(weekLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f))
                }
            }
            // Shows today's day number, month name and full weekday name as three labels, with no
            // grid.
            102 -> {
                val c = Calendar.getInstance()
                // DAY_OF_MONTH and DATE are the same field, so this is the day number shown in
                // tvTime.
                val date = c[Calendar.DAY_OF_MONTH]
                val week = c[Calendar.DAY_OF_WEEK]
                val layout = view.findViewById<LinearLayout>(R.id.widgetContainer)
                val tvWeek = view.findViewById<TextView>(R.id.tvWeek)
                val tvMonth = view.findViewById<TextView>(R.id.tvMonth)
                val tvDate = view.findViewById<TextView>(R.id.tvTime)
                try {
                    tvDate.text = "${date}"
                    tvMonth.text = DateFormat.format("MMMM", c)
                    // The weekdays array of DateFormatSymbols has an empty slot 0 and Sunday to
                    // Saturday at 1 to 7, so DAY_OF_WEEK indexes it directly.
                    tvWeek.text = DateFormatSymbols.getInstance().weekdays[week]
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    tvWeek.setTypeface(WidgetManager.getCachedFont("bebas"), Typeface.NORMAL)
                    tvMonth.setTypeface(WidgetManager.getCachedFont("bebas"), Typeface.NORMAL)
                    // The date label takes info.font as is, with no blank fallback; a failing
                    // lookup here lands in the catch and leaves earlier typefaces already set.
                    tvDate.setTypeface(WidgetManager.getCachedFont(info.font), Typeface.BOLD)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // No blank check is made: a null, blank or malformed textColor lands in the
                    // catch, and all three labels fall back together.
                    val cl = Color.parseColor(info.textColor)
                    tvDate.setTextColor(cl)
                    tvWeek.setTextColor(cl)
                    tvMonth.setTextColor(cl)
                } catch (e: Exception) {
                    val cl = Color.parseColor("#ff59514a")
                    tvDate.setTextColor(cl)
                    tvWeek.setTextColor(cl)
                    tvMonth.setTextColor(cl)
                }
                // Same margin cast requirement as the other branches, here on widgetContainer.
                when (size) {
                    WidgetSize.SMALL -> {
                        val padding = SystemUtils.dipToPx(12)
                        var params = layout.layoutParams as RelativeLayout.LayoutParams
                        params.setMargins(padding, padding, padding, padding)
                        layout.layoutParams = params
                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36F)
                        tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26F)
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                    }
                    WidgetSize.MEDIUM -> {
                        val padding = SystemUtils.dipToPx(30)
                        val padding1 = SystemUtils.dipToPx(5)
                        var params = layout.layoutParams as RelativeLayout.LayoutParams
                        params.setMargins(padding, padding1, padding, padding1)
                        layout.layoutParams = params
                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38F)
                        tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34F)
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F)
                    }
                    WidgetSize.LARGE -> {
                        val padding = SystemUtils.dipToPx(20)
                        var params = layout.layoutParams as RelativeLayout.LayoutParams
                        params.setMargins(padding, padding, padding, padding)
                        layout.layoutParams = params
                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 66F)
                        tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48F)
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34F)
                    }
                }
            }
            // Shows a short weekday, month name with day and, where the layout has one, the year;
            // medium and large sizes add a day grid with pixel-based text sizing.
            103 -> {
                val calendar = Calendar.getInstance()
                val month = calendar[Calendar.MONTH]
                val today = calendar[Calendar.DATE]
                var dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                val weekIndex = calendar[Calendar.WEEK_OF_MONTH]
                val tvWeek = view.findViewById<TextView>(R.id.tvWeek)
                val tvMonth = view.findViewById<TextView>(R.id.tvMonth)
                // Declared nullable because not every type-103 layout has a year view; all later
                // uses go through safe calls.
                val tvYear = view.findViewById<TextView?>(R.id.tvYear)
                // "E" gives the abbreviated weekday name in the default locale, read from a new
                // Date rather than from calendar.
                tvWeek.text = SimpleDateFormat("E").format(Date())
                // Month name and day number share one label, e.g. a full month name followed by a
                // space and the day.
                tvMonth.text = "${DateFormat.format("MMMM", calendar)} ${today}"
                tvYear?.text = SimpleDateFormat("yyyy").format(Date())
                try {
                    // Defaults for this style are the "damion" font and an opaque white text
                    // colour.
                    val defaultFont = if (info.font.isNullOrBlank()) "damion" else info.font
                    val typeface = WidgetManager.getCachedFont(defaultFont)
                    val text = if (info.textColor.isNullOrBlank()) "#ffffffff" else info.textColor
                    tvMonth.setTypeface(typeface, Typeface.NORMAL)
                    tvYear?.setTypeface(typeface, Typeface.NORMAL)
                    tvWeek.setTextColor(Color.parseColor(text))
                    tvMonth.setTextColor(Color.parseColor(text))
                    tvYear?.setTextColor(Color.parseColor(text))
                } catch (e: Exception) {
                    e.printStackTrace()
                    tvWeek.setTextColor(Color.parseColor("#ffffffff"))
                    tvMonth.setTextColor(Color.parseColor("#ffffffff"))
                    tvYear?.setTextColor(Color.parseColor("#ffffffff"))
                }
                // Unlike the other styles, sizes here are in pixels: each branch reads the
                // widget's minimum width in dp from the host options, converts it and takes a
                // fraction to get the width the text must fit.
                when (size) {
                    WidgetSize.SMALL -> {
                        // getAppWidgetOptions returns the host-reported options; an absent minimum
                        // width reads as 0 from the Bundle.
                        val options = manager.getAppWidgetOptions(appWidgetId)
                        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                        // The fraction differs by size: 0.72 here, 0.34 for medium and 0.42 for
                        // large; toInt truncates, so a converted width of 300.0 gives 216 here and
                        // 102 for medium.
                        val newSize = (SystemUtils.dipToPxFloat(minWidth) * 0.72).toInt()
                        val maxSize = SystemUtils.scaleByScreenWidth(55)
                        val minSize = SystemUtils.scaleByScreenWidth(30)
                        // The weekday size is fitted against a fixed sample of a Chinese weekday
                        // name, within bounds from scaleByScreenWidth, so the label size stays the
                        // same from day to day.
                        val textSize = SystemUtils.fitTextSize(newSize, "星期二", minSize, maxSize)
                        // COMPLEX_UNIT_PX matches the pixel values produced by fitTextSize and
                        // scaleByScreenWidth.
                        tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        val maxSize1 = SystemUtils.scaleByScreenWidth(30)
                        val minSize1 = SystemUtils.scaleByScreenWidth(10)
                        val textSize1 = SystemUtils.fitTextSize(newSize, "January 1", minSize1, maxSize1)
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1)
                    }
                    WidgetSize.MEDIUM -> {
                        val options = manager.getAppWidgetOptions(appWidgetId)
                        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                        val newSize = (SystemUtils.dipToPxFloat(minWidth) * 0.34).toInt()
                        val maxSize = SystemUtils.scaleByScreenWidth(55)
                        val minSize = SystemUtils.scaleByScreenWidth(20)
                        val textSize = SystemUtils.fitTextSize(newSize, "星期二", minSize, maxSize)
                        tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        val maxSize1 = SystemUtils.scaleByScreenWidth(30)
                        val minSize1 = SystemUtils.scaleByScreenWidth(10)
                        val textSize1 = SystemUtils.fitTextSize(newSize, "January 1", minSize1, maxSize1)
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1)
                    }
                    WidgetSize.LARGE -> {
                        val options = manager.getAppWidgetOptions(appWidgetId)
                        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                        val newSize = (SystemUtils.dipToPxFloat(minWidth) * 0.42).toInt()
                        val maxSize = SystemUtils.scaleByScreenWidth(65)
                        val minSize = SystemUtils.scaleByScreenWidth(40)
                        val textSize = SystemUtils.fitTextSize(newSize, "星期二", minSize, maxSize)
                        tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        val maxSize1 = SystemUtils.scaleByScreenWidth(30)
                        val minSize1 = SystemUtils.scaleByScreenWidth(10)
                        val textSize1 = SystemUtils.fitTextSize(newSize, "January 1", minSize1, maxSize1)
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1)
                        // Only the large layout sizes the year, reusing the month label's size.
                        tvYear?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1)
                    }
                }
                // The small size of this style draws no day grid, so its layout needs no calendar
                // id.
                if (size != WidgetSize.SMALL) {
                    // Same walk-back as the other grids: from day 1, step back DAY_OF_WEEK minus 1
                    // days to a Sunday.
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                    // 回退到本月第一周的第一天
                    calendar.add(Calendar.DAY_OF_YEAR, -(dayOfWeek - 1))
                    val calendarLayout = view.findViewById<LinearLayout>(R.id.calendar)
                    calendarLayout.removeAllViews()
                    for (i in 0..5) {
                        val weekLayout = LinearLayout(context)
                        weekLayout.orientation = LinearLayout.HORIZONTAL
                        var showNextWeek = false
                        for (k in 0..6) {
                            val isInCurrentMonth = calendar[Calendar.MONTH] == month
                            val isToday = isInCurrentMonth && calendar[Calendar.DATE] == today
                            val container = FrameLayout(context)
                            val dayText = TextView(context)
                            dayText.gravity = Gravity.CENTER
                            val padding = SystemUtils.dipToPx(1)
                            dayText.setPadding(padding, padding, padding, padding)
                            container.addView(dayText, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                            val typeface = WidgetManager.getCachedFont("quicksand")
                            dayText.setTypeface(typeface, Typeface.BOLD)
                            dayText.text = calendar[Calendar.DATE].toString()
                            // Medium and large day cells use pixel sizes from scaleByScreenWidth;
                            // the else branch is empty because small never reaches this loop.
                            when (size) {
                                WidgetSize.MEDIUM -> {
                                    val dp = SystemUtils.dipToPx(20)
                                    var childParams = dayText.layoutParams as FrameLayout.LayoutParams
                                    childParams.width = dp
                                    childParams.height = dp
                                    dayText.layoutParams = childParams
                                    dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(10))
                                }
                                WidgetSize.LARGE -> {
                                    val dp = SystemUtils.dipToPx(30)
                                    var childParams = dayText.layoutParams as FrameLayout.LayoutParams
                                    childParams.width = dp
                                    childParams.height = dp
                                    dayText.layoutParams = childParams
                                    dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SystemUtils.scaleByScreenWidth(14))
                                }
                                else -> {}
                            }
                            // Cell text follows the white default of this style instead of the
                            // colour used by other styles.
                            try {
                                dayText.setTextColor(Color.parseColor(if (info.textColor.isNullOrBlank()) "#ffffffff" else info.textColor))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                dayText.setTextColor(Color.parseColor("#ffffffff"))
                            }
                            if (isToday) {
                                val drawable = GradientDrawable()
                                drawable.shape = GradientDrawable.RECTANGLE
                                drawable.cornerRadius = SystemUtils.dipToPxFloat(25)
                                try {
                                    // Stronger alpha 4D than the 33 of the other styles, with the
                                    // same digit rules: only a "#RRGGBB" textColor yields a valid
                                    // colour, anything else falls back to translucent white.
                                    drawable.setColor(Color.parseColor("#4D${info.textColor?.substring(1)}"))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    drawable.setColor(Color.parseColor("#4DFFFFFF"))
                                }
                                dayText.background = drawable
                            } else {
                                dayText.background = null
                            }
                            // Same visibility and row-skipping rules as the other grids, so column
                            // alignment holds here too.
                            container.visibility = if (isInCurrentMonth) View.VISIBLE else View.INVISIBLE
                            if (isInCurrentMonth) showNextWeek = true
                            weekLayout.addView(container, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f))
                            calendar.add(Calendar.DAY_OF_YEAR, 1)
                        }
                        if (showNextWeek) calendarLayout.addView(weekLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f))
                    }
                }
            }
            else -> {
                // Fallback style: a weekday heading and "month day" line above a Sunday-first
                // month grid, all styled from one font.
                val calendar = Calendar.getInstance()
                val month = calendar[Calendar.MONTH]
                val today = calendar[Calendar.DATE]
                var dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                val weekIndex = calendar[Calendar.WEEK_OF_MONTH]
                // Uses ll_root, week_label and month_label, which must exist in the fallback
                // layout named by getLayoutResId.
                val rootLayout = view.findViewById<LinearLayout>(R.id.ll_root)
                val tvWeek = view.findViewById<TextView>(R.id.week_label)
                val tvMonth = view.findViewById<TextView>(R.id.month_label)
                // dayOfWeek still holds today's value here; it is reused for the grid start only
                // after being re-read below.
                val week = DateFormatSymbols.getInstance().weekdays[dayOfWeek]
                tvWeek.text = week
                tvMonth.text = "${DateFormat.format("MMMM", calendar)} $today"
                try {
                    // Defaults for this style are the "dm" font and the same fallback colour as
                    // type 101.
                    val defaultFont = if (info.font.isNullOrBlank()) "dm" else info.font
                    val typeface = WidgetManager.getCachedFont(defaultFont)
                    // The heading is italic; the month label keeps the layout's own typeface.
                    tvWeek.setTypeface(typeface, Typeface.ITALIC)
                    val text = if (info.textColor.isNullOrBlank()) "#ff59514a" else info.textColor
                    tvWeek.setTextColor(Color.parseColor(text))
                    tvMonth.setTextColor(Color.parseColor(text))
                } catch (e: Exception) {
                    e.printStackTrace()
                    tvWeek.setTextColor(Color.parseColor("#ff59514a"))
                    tvMonth.setTextColor(Color.parseColor("#ff59514a"))
                }
                when (size) {
                    WidgetSize.SMALL -> {
                        val padding = SystemUtils.dipToPx(12)
                        var params = rootLayout.layoutParams as RelativeLayout.LayoutParams
                        params.setMargins(padding, padding, padding, padding)
                        rootLayout.layoutParams = params
                        tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    }
                    WidgetSize.MEDIUM -> {
                        val padding = SystemUtils.dipToPx(50)
                        // A zero vertical margin keeps the medium layout's content flush top and
                        // bottom while 50 dp is taken off each side.
                        val padding1 = SystemUtils.dipToPx(0)
                        var params = rootLayout.layoutParams as RelativeLayout.LayoutParams
                        params.setMargins(padding, padding1, padding, padding1)
                        rootLayout.layoutParams = params
                        tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    }
                    WidgetSize.LARGE -> {
                        val padding = SystemUtils.dipToPx(20)
                        var params = rootLayout.layoutParams as RelativeLayout.LayoutParams
                        params.setMargins(padding, padding, padding, padding)
                        rootLayout.layoutParams = params
                        tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
                        tvMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                    }
                }
                // Re-reads DAY_OF_WEEK for day 1, overwriting today's value used for the heading.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                dayOfWeek -= 1
                // 回退到本月第一周的第一天
                calendar.add(Calendar.DAY_OF_YEAR, -dayOfWeek)
                val calendarLayout = view.findViewById<LinearLayout>(R.id.calendar)
                calendarLayout.removeAllViews()
                for (i in 0..5) {
                    val weekLayout = LinearLayout(context)
                    weekLayout.orientation = LinearLayout.HORIZONTAL
                    var showNextWeek = false
                    for (k in 0..6) {
                        val isInCurrentMonth = calendar[Calendar.MONTH] == month
                        val isToday = isInCurrentMonth && calendar[Calendar.DATE] == today
                        val container = FrameLayout(context)
                        val dayText = TextView(context)
                        dayText.gravity = Gravity.CENTER
                        val padding = SystemUtils.dipToPx(1)
                        dayText.setPadding(padding, padding, padding, padding)
                        container.addView(dayText, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                        // Day cells are fixed to "dm" italic rather than info.font, matching the
                        // heading's default look.
                        val typeface = WidgetManager.getCachedFont("dm")
                        dayText.setTypeface(typeface, Typeface.ITALIC)
                        dayText.text = calendar[Calendar.DATE].toString()
                        when (size) {
                            WidgetSize.SMALL -> {
                                val dp = SystemUtils.dipToPx(20)
                                var childParams = dayText.layoutParams as FrameLayout.LayoutParams
                                childParams.width = dp
                                childParams.height = dp
                                dayText.layoutParams = childParams
                                dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                            }
                            WidgetSize.MEDIUM -> {
                                val dp = SystemUtils.dipToPx(20)
                                var childParams = dayText.layoutParams as FrameLayout.LayoutParams
                                childParams.width = dp
                                childParams.height = dp
                                dayText.layoutParams = childParams
                                dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                            }
                            WidgetSize.LARGE -> {
                                val dp = SystemUtils.dipToPx(30)
                                var childParams = dayText.layoutParams as FrameLayout.LayoutParams
                                childParams.width = dp
                                childParams.height = dp
                                dayText.layoutParams = childParams
                                dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                            }
                        }
                        try {
                            dayText.setTextColor(Color.parseColor(if (info.textColor.isNullOrBlank()) "#ff59514a" else info.textColor))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dayText.setTextColor(Color.parseColor("#ff59514a"))
                        }
                        if (isToday) {
                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.RECTANGLE
                            drawable.cornerRadius = SystemUtils.dipToPxFloat(25)
                            try {
                                // Same alpha-33 highlight rule and fallback as type 101.
                                drawable.setColor(Color.parseColor("#33${info.textColor?.substring(1)}"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                drawable.setColor(Color.parseColor("#3359514a"))
                            }
                            dayText.background = drawable
                        } else {
                            dayText.background = null
                        }
                        container.visibility = if (isInCurrentMonth) View.VISIBLE else View.INVISIBLE
                        if (isInCurrentMonth) showNextWeek = true
                        weekLayout.addView(container, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f))
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                    }
                    // Rows are added only after all seven cells are built, since whether to keep a
                    // row is known only at its end.
                    if (showNextWeek) calendarLayout.addView(weekLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f))
                }
            }
        }
        // The counter is read before this draw registers, so the very first draw of the first
        // instance sees 0 and arms the alarm.
        val active = CalendarAlarm.requestCounter.get()
        // The alarm is rebuilt only when no helper is counted or no intent has been stored;
        // otherwise the existing one is left in place.
        if (active <= 0 || CalendarAlarm.alarmIntent == null) {
            val intent = Intent(context, WidgetReceiver::class.java)
            // The action string must match what WidgetReceiver filters on for the midnight refresh
            // to arrive.
            intent.action = "android.lorvotec.widget.action.ACTION_CALENDER_UPDATE"
            // FLAG_UPDATE_CURRENT reuses any matching PendingIntent with this request code and
            // updates its extras, so repeated arming keeps one intent; FLAG_IMMUTABLE stops
            // holders changing it.
            CalendarAlarm.alarmIntent = PendingIntent.getBroadcast(context,
                11111, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // A missing alarm service skips scheduling, but alarmIntent stays set, so later draws
            // with a positive counter will not retry.
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            alarmManager?.apply {
                // 次日零点刷新日历
                val instance = Calendar.getInstance()
                // Adding a day and then zeroing hour, minute and second lands on the coming
                // midnight; e.g. 23:59:30 on the 14th gives 00:00:00 on the 15th, plus the current
                // milliseconds, which are not cleared.
                instance.add(Calendar.DAY_OF_YEAR, 1)
                instance.set(Calendar.HOUR_OF_DAY, 0)
                instance.set(Calendar.MINUTE, 0)
                // Hour, minute and second are cleared, so the alarm fires within a second after
                // midnight.
                instance.set(Calendar.SECOND, 0)
                // alarmIntent is a shared mutable property, so it is re-read as a local value for
                // the call.
                CalendarAlarm.alarmIntent?.also {
                    try {
                        // RTC is wall-clock time without wake-up, so a sleeping device gets the
                        // broadcast when it next wakes; any scheduling exception is swallowed and
                        // the widget still draws.
                        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager,
                            AlarmManager.RTC,
                            instance.timeInMillis,
                            it
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Each helper instance is counted in requestCounter at most once at a time, however often it draws;
        // nothing here resets registered.
        if (!registered.get()) {
            // Incrementing before setting the flag means a concurrent onSizeChanged that finds
            // registered still false will not decrement, leaving the count one higher than the
            // flags show.
            CalendarAlarm.requestCounter.incrementAndGet()
            registered.set(true)
        }
    }
}
