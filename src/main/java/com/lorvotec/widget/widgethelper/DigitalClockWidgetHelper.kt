/*
 * Renders digital-clock widgets. For each numbered view type it picks a layout, sizes and colours
 * the time and date text views, and fills them with the current time, then arranges a tick
 * broadcast at the next minute boundary. drawContent dispatches on getViewType(): some types go
 * through bindTimeViews or bindDateViews and the rest bind inline. After binding it uses the state
 * shared in DigitalClockAlarm (requestCounter and alarmIntent) to decide whether to schedule. Each
 * helper adds itself to requestCounter once, guarded by tickScheduled, and onSizeChanged takes it
 * back out. prepareBackground and getLayoutResId give type 56 a rounded background and, at MEDIUM,
 * its own layout.
 */
package com.lorvotec.widget.widgethelper

import app.alarm.DigitalClockAlarm
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextClock
import android.widget.TextView
import androidx.core.app.AlarmManagerCompat
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.receiver.WidgetReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * The only per-instance state is tickScheduled; the alarm intent and request count live in
 * DigitalClockAlarm and are shared by every instance.
 */
class DigitalClockWidgetHelper : BaseWidgetHelper() {
    // Set once this helper has been counted in the shared tick request counter.
    private val tickScheduled = AtomicBoolean(false)

    /**
     * Binds the weekday/month/time layout used by view type 50 and by any unlisted type: sizes by
     * WidgetSize, then fonts, then colours, then the text. Fonts, colours and text each sit in
     * their own try, so a failing font or colour lookup does not stop the time from being written.
     */
    private fun bindTimeViews(view: View, size: WidgetSize, widgetInfo: WidgetInfo) {
        val tvWeek = view.findViewById<TextClock>(R.id.tvWeek)
        val tvMonth: TextView = view.findViewById<TextClock>(R.id.tvMonth)
        val tvTime = view.findViewById<TextClock>(R.id.tvTime)
        when (size) {
            WidgetSize.SMALL -> {
                // scaleClockText receives tvTime and tvWeek with their base sizes (20 and 12
                // here), and its return value becomes tvMonth's size through the textSize setter,
                // which TextView reads as sp.
                tvMonth.textSize =
                    scaleClockText(36f, tvTime, 20f, tvWeek, 12f)
            }

            WidgetSize.MEDIUM -> {
                tvMonth.textSize =
                    scaleClockText(70f, tvTime, 28f, tvWeek, 16f)
            }

            // LARGE raises all three bases to 80, 43 and 29, against 36, 20 and 12 for SMALL.
            WidgetSize.LARGE -> {
                tvMonth.textSize =
                    scaleClockText(80f, tvTime, 43f, tvWeek, 29f)
            }
        }
        // Exceptions here are swallowed; if the first getCachedFont call throws, tvTime also stays
        // on the layout's typeface because both calls share one try.
        try {
            tvWeek.setTypeface(
                WidgetManager.getCachedFont("dm"), Typeface.NORMAL
            )
            tvTime.setTypeface(
                WidgetManager.getCachedFont(widgetInfo.font),
                Typeface.BOLD
            )
        } catch (e: Exception) {
        }
        // Color.parseColor throws on a string it cannot parse, which sends control to the white
        // fallback. All three calls parse the same string, so either all three views get the
        // configured colour or all three end up white.
        try {
            tvTime.setTextColor(Color.parseColor(widgetInfo.textColor))
            tvWeek.setTextColor(Color.parseColor(widgetInfo.textColor))
            tvMonth.setTextColor(Color.parseColor(widgetInfo.textColor))
        } catch (e: Exception) {
            tvTime.setTextColor(Color.parseColor("#ffffff"))
            tvWeek.setTextColor(Color.parseColor("#ffffff"))
            tvMonth.setTextColor(Color.parseColor("#ffffff"))
        }
        try {
            // Follows the device's 12/24-hour setting; the 12-hour pattern "hh:mm" carries no
            // AM/PM marker, so 14:05 shows as 02:05.
            val is24HourFormat = DateFormat.is24HourFormat(tvTime.context)
            tvTime.text = SimpleDateFormat(if (is24HourFormat) "HH:mm" else "hh:mm").format(
                Date()
            )
            // Each pattern formats its own new Date(), so the three values come from slightly
            // different instants; formatting uses the default locale for month and weekday names.
            tvMonth.text = SimpleDateFormat("MMMM d").format(Date())
            tvWeek.text = SimpleDateFormat("EEEE").format(Date())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the split hour/minute layout used by view types 57 and 58: spacer sizes and pixel text
     * sizes per WidgetSize, then the date line, hour and minute, all taken from one Date.
     */
    private fun bindDateViews(view: View, size: WidgetSize) {
        val viewSpace = view.findViewById<View>(R.id.viewSpace)
        val viewStartSpace = view.findViewById<View>(R.id.viewStartSpace)
        val viewEndSpace = view.findViewById<View>(R.id.viewEndSpace)
        val tvDate: TextView = view.findViewById<TextClock>(R.id.tvDate)
        // Draws tvDate with synthetic bold strokes whatever weight its typeface has.
        tvDate.paint.isFakeBoldText = true
        val tvTimeHour = view.findViewById<TextClock>(R.id.tvTimeHour)
        val tvTimeMinute: TextView = view.findViewById<TextClock>(R.id.tvTimeMinute)
        when (size) {
            WidgetSize.SMALL -> {
                // Reassigning layoutParams, rather than only mutating them, goes through
                // setLayoutParams, which requests a new layout so the change takes effect. toInt()
                // drops the fraction, so 15.75 px becomes 15.
                viewSpace.layoutParams = viewSpace.layoutParams.apply {
                    height = SystemUtils.dipToPxFloat(6).toInt()
                }
                viewStartSpace.layoutParams = viewStartSpace.layoutParams.apply {
                    // The start and end spacers get equal widths in every size (7, 75 and 14 dp),
                    // with MEDIUM far wider than LARGE.
                    width = SystemUtils.dipToPxFloat(7).toInt()
                }
                viewEndSpace.layoutParams = viewEndSpace.layoutParams.apply {
                    width = SystemUtils.dipToPxFloat(7).toInt()
                }
                // COMPLEX_UNIT_PX makes setTextSize use the scaleByScreenWidth result as raw
                // pixels, with no further sp or density scaling.
                tvDate.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SystemUtils.scaleByScreenWidth(9)
                )
                // Hour and minute always share one size: 50, 70 and 110 for SMALL, MEDIUM and
                // LARGE.
                tvTimeHour.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SystemUtils.scaleByScreenWidth(50)
                )
                tvTimeMinute.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SystemUtils.scaleByScreenWidth(50)
                )
            }

            WidgetSize.MEDIUM -> {
                viewSpace.layoutParams = viewSpace.layoutParams.apply {
                    height = SystemUtils.dipToPxFloat(7).toInt()
                }
                viewStartSpace.layoutParams = viewStartSpace.layoutParams.apply {
                    width = SystemUtils.dipToPxFloat(75).toInt()
                }
                viewEndSpace.layoutParams = viewEndSpace.layoutParams.apply {
                    width = SystemUtils.dipToPxFloat(75).toInt()
                }
                tvDate.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SystemUtils.scaleByScreenWidth(13)
                )
                tvTimeHour.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SystemUtils.scaleByScreenWidth(70)
                )
                tvTimeMinute.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SystemUtils.scaleByScreenWidth(70)
                )
            }

            WidgetSize.LARGE -> {
                viewSpace.layoutParams = viewSpace.layoutParams.apply {
                    height = SystemUtils.dipToPxFloat(12).toInt()
                }
                viewStartSpace.layoutParams = viewStartSpace.layoutParams.apply {
                    width = SystemUtils.dipToPxFloat(14).toInt()
                }
                viewEndSpace.layoutParams = viewEndSpace.layoutParams.apply {
                    width = SystemUtils.dipToPxFloat(14).toInt()
                }
                tvDate.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SystemUtils.scaleByScreenWidth(20)
                )
                tvTimeHour.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SystemUtils.scaleByScreenWidth(110)
                )
                tvTimeMinute.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    SystemUtils.scaleByScreenWidth(110)
                )
            }
        }

        // One Date feeds all three formats, so the hour and minute cannot straddle a minute
        // change.
        try {
            val date = Date()
            // Two spaces separate the numeric month/day/year from the full weekday name.
            tvDate.text = SimpleDateFormat("MM/dd/yyyy  EEEE").format(date)
            val is24HourFormat = DateFormat.is24HourFormat(tvTimeHour.context)
            // "HH" gives 00-23 and "hh" gives 01-12; at 14:07 in 12-hour mode this shows 02, and
            // the minute view shows 07.
            tvTimeHour.text = SimpleDateFormat(if (is24HourFormat) "HH" else "hh").format(date)
            tvTimeMinute.text = SimpleDateFormat("mm").format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Type 56 gets its background from WidgetManager.loadBitmapRounded with a 16 dp corner radius.
     * Every other type takes the base helper's background, with all arguments passed through
     * unchanged.
     */
    override suspend fun prepareBackground(
        remoteViews: RemoteViews,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize,
        context: Context,
        viewId: Int,
        url: String?,
        view: View?,
        appWidgetManager: AppWidgetManager,
        extra: String?,
    ): Any? {
        // 56 is matched by its literal value here, in getLayoutResId and in drawContent, so a
        // change to this type number has to be made in all three places.
        return if (56 == widgetInfo.getViewType()) {
            WidgetManager.loadBitmapRounded(
                context,
                url,
                widgetSize,
                radiusPx = SystemUtils.dipToPxFloat(16)
            )
        } else {
            super.prepareBackground(
                remoteViews,
                widgetInfo,
                widgetSize,
                context,
                viewId,
                url,
                view,
                appWidgetManager,
                extra,
            )
        }
    }

    /**
     * Maps the view type to a layout, and only type 56 also looks at the size: d_c_se_m for
     * MEDIUM, d_c_se otherwise. Type 50 and any unlisted type fall to d_c_o, matching drawContent,
     * which sends both to bindTimeViews.
     */
    override fun getLayoutResId(widgetInfo: WidgetInfo, widgetSize: WidgetSize): Int {
        val resId = when (widgetInfo.getViewType()) {
            51 -> R.layout.d_c_t
            52 -> R.layout.d_c_th
            53 -> R.layout.d_c_fo
            54 -> R.layout.d_c_fi
            55 -> R.layout.d_c_si
            56 -> if (widgetSize == WidgetSize.MEDIUM) R.layout.d_c_se_m else R.layout.d_c_se
            57 -> R.layout.d_c_ei
            58 -> R.layout.d_c_ni
            else -> R.layout.d_c_o
        }
        return resId
    }

    /**
     * Always builds the RemoteViews from R.layout.w_a_c and ignores widgetInfo and widgetSize; the
     * per-type layout choice is made separately in getLayoutResId.
     */
    override fun createRemoteViews(
        context: Context,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize,
    ): RemoteViews = RemoteViews(context.packageName, R.layout.w_a_c)

    /**
     * Gives back this helper's tick request, if it holds one. When the count reaches exactly zero,
     * the shared alarm is cancelled.
     */
    override fun onSizeChanged(context: Context?, widgetInfo: WidgetInfo?, size: WidgetSize) {
        // compareAndSet lets only a helper that has counted itself give the count back, and only
        // once. A repeated call, or a call before this helper has counted itself in drawContent,
        // returns here without touching requestCounter.
        if (!tickScheduled.compareAndSet(true, false)) return
        val counter = DigitalClockAlarm.requestCounter.decrementAndGet()
        // With three counted helpers the count steps 3, 2, 1, 0, and only the call that reaches 0
        // cancels; any count above zero leaves the alarm in place for the others.
        if (counter == 0) {
            DigitalClockAlarm.cancelDigitalClockAlarm(context)
        }
    }

    /**
     * Binds the inflated view for the widget's type and then arranges the tick alarm. With a null
     * view it returns Unit at once, skipping the binding, the scheduling and the counter
     * increment. Types 50 and unlisted share bindTimeViews, 57 and 58 share bindDateViews, and 51
     * to 56 bind inline with their own sizes, paddings and fonts.
     */
    override suspend fun drawContent(
        context: Context,
        remoteViews: RemoteViews,
        widgetInfo: WidgetInfo,
        appWidgetId: Int,
        widgetSize: WidgetSize,
        view: View?,
        appWidgetManager: AppWidgetManager,
        url: String?,
    ): Any? {
        if (view == null) return Unit
        when (widgetInfo.getViewType()) {
            50 -> {
                bindTimeViews(view, widgetSize, widgetInfo)
            }

            // Same steps as bindTimeViews with smaller base sizes, and the "quicksand" font is
            // applied to tvMonth as well as tvWeek.
            51 -> {
                val tvWeek = view.findViewById<TextClock>(R.id.tvWeek)
                val tvMonth: TextView = view.findViewById<TextClock>(R.id.tvMonth)
                val tvTime = view.findViewById<TextClock>(R.id.tvTime)
                when (widgetSize) {
                    WidgetSize.SMALL -> {
                        tvMonth.textSize =
                            scaleClockText(30f, tvTime, 16f, tvWeek, 10f)
                    }

                    WidgetSize.MEDIUM -> {
                        tvMonth.textSize =
                            scaleClockText(40f, tvTime, 22f, tvWeek, 12f)
                    }

                    WidgetSize.LARGE -> {
                        tvMonth.textSize =
                            scaleClockText(70f, tvTime, 36f, tvWeek, 20f)
                    }
                }
                // Fonts are set in the order tvWeek, tvMonth, tvTime, so an exception from an
                // earlier lookup leaves the later views on their layout typeface.
                try {
                    tvWeek.setTypeface(
                        WidgetManager.getCachedFont("quicksand"), Typeface.NORMAL
                    )
                    tvMonth.setTypeface(
                        WidgetManager.getCachedFont("quicksand"), Typeface.NORMAL
                    )
                    tvTime.setTypeface(
                        WidgetManager.getCachedFont(widgetInfo.font),
                        Typeface.BOLD
                    )
                } catch (e: Exception) {
                }
                try {
                    tvTime.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvWeek.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvMonth.setTextColor(Color.parseColor(widgetInfo.textColor))
                } catch (e: Exception) {
                    tvTime.setTextColor(Color.parseColor("#ffffff"))
                    tvWeek.setTextColor(Color.parseColor("#ffffff"))
                    tvMonth.setTextColor(Color.parseColor("#ffffff"))
                }
                try {
                    val is24HourFormat = DateFormat.is24HourFormat(tvTime.context)
                    tvTime.text = SimpleDateFormat(if (is24HourFormat) "HH:mm" else "hh:mm").format(
                        Date()
                    )
                    tvMonth.text = SimpleDateFormat("MMMM d").format(Date())
                    tvWeek.text = SimpleDateFormat("EEEE").format(Date())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Like 51, but with the "bebas" font and a right padding on llTime of 14, 30 and 14
            // dp, so MEDIUM holds the time furthest in from the right side.
            52 -> {
                val tvWeek = view.findViewById<TextClock>(R.id.tvWeek)
                val tvMonth: TextView = view.findViewById<TextClock>(R.id.tvMonth)
                val tvTime = view.findViewById<TextClock>(R.id.tvTime)
                val llTime = view.findViewById<LinearLayout>(R.id.llTime)
                when (widgetSize) {
                    WidgetSize.SMALL -> {
                        llTime.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(14),
                            0
                        )
                        tvMonth.textSize =
                            scaleClockText(30f, tvTime, 16f, tvWeek, 12f)
                    }

                    WidgetSize.MEDIUM -> {
                        llTime.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(30),
                            0
                        )
                        tvMonth.textSize =
                            scaleClockText(40f, tvTime, 18f, tvWeek, 14f)
                    }

                    WidgetSize.LARGE -> {
                        llTime.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(14),
                            0
                        )
                        tvMonth.textSize =
                            scaleClockText(70f, tvTime, 36f, tvWeek, 24f)
                    }
                }

                try {
                    tvWeek.setTypeface(
                        WidgetManager.getCachedFont("bebas"), Typeface.NORMAL
                    )
                    tvMonth.setTypeface(
                        WidgetManager.getCachedFont("bebas"), Typeface.NORMAL
                    )
                    tvTime.setTypeface(
                        WidgetManager.getCachedFont(widgetInfo.font),
                        Typeface.BOLD
                    )
                } catch (e: Exception) {
                }
                try {
                    tvTime.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvWeek.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvMonth.setTextColor(Color.parseColor(widgetInfo.textColor))
                } catch (e: Exception) {
                    tvTime.setTextColor(Color.parseColor("#ffffff"))
                    tvWeek.setTextColor(Color.parseColor("#ffffff"))
                    tvMonth.setTextColor(Color.parseColor("#ffffff"))
                }
                try {
                    val is24HourFormat = DateFormat.is24HourFormat(tvTime.context)
                    tvTime.text = SimpleDateFormat(if (is24HourFormat) "HH:mm" else "hh:mm").format(
                        Date()
                    )
                    tvMonth.text = SimpleDateFormat("MMMM d").format(Date())
                    tvWeek.text = SimpleDateFormat("EEEE").format(Date())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Here the scaleClockText result goes to tvTime, with tvWeek and tvMonth passed as
            // arguments, and tvTime also gets a top padding of 54, 44 or 100 dp. Only tvWeek gets
            // the "damion" font, so tvMonth keeps the layout's typeface.
            53 -> {
                val tvWeek = view.findViewById<TextClock>(R.id.tvWeek)
                val tvMonth = view.findViewById<TextClock>(R.id.tvMonth)
                val tvTime = view.findViewById<TextClock>(R.id.tvTime)
                when (widgetSize) {
                    WidgetSize.SMALL -> {
                        tvTime.textSize =
                            scaleClockText(22f, tvWeek, 12f, tvMonth, 28f)
                        tvTime.setPadding(
                            0, SystemUtils.dipToPixels(
                                54
                            ), 0, 0
                        )
                    }

                    WidgetSize.MEDIUM -> {
                        tvTime.textSize =
                            scaleClockText(30f, tvWeek, 16f, tvMonth, 50f)
                        tvTime.setPadding(
                            0, SystemUtils.dipToPixels(
                                44
                            ), 0, 0
                        )
                    }

                    WidgetSize.LARGE -> {
                        tvTime.textSize =
                            scaleClockText(50f, tvWeek, 24f, tvMonth, 70f)
                        tvTime.setPadding(
                            0, SystemUtils.dipToPixels(
                                100
                            ), 0, 0
                        )
                    }
                }

                try {
                    tvWeek.setTypeface(
                        WidgetManager.getCachedFont("damion"), Typeface.NORMAL
                    )
                    tvTime.setTypeface(
                        WidgetManager.getCachedFont(widgetInfo.font),
                        Typeface.BOLD
                    )
                } catch (e: Exception) {
                }
                try {
                    tvTime.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvWeek.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvMonth.setTextColor(Color.parseColor(widgetInfo.textColor))
                } catch (e: Exception) {
                    tvTime.setTextColor(Color.parseColor("#ffffff"))
                    tvWeek.setTextColor(Color.parseColor("#ffffff"))
                    tvMonth.setTextColor(Color.parseColor("#ffffff"))
                }
                try {
                    val is24HourFormat = DateFormat.is24HourFormat(tvTime.context)
                    tvTime.text = SimpleDateFormat(if (is24HourFormat) "HH:mm" else "hh:mm").format(
                        Date()
                    )
                    tvMonth.text = SimpleDateFormat("MMMM d").format(Date())
                    tvWeek.text = SimpleDateFormat("EEEE").format(Date())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Same shape as 53 without any padding, using "comfortaa" for both tvWeek and tvMonth.
            54 -> {
                val tvWeek = view.findViewById<TextClock>(R.id.tvWeek)
                val tvMonth = view.findViewById<TextClock>(R.id.tvMonth)
                val tvTime = view.findViewById<TextClock>(R.id.tvTime)
                when (widgetSize) {
                    WidgetSize.SMALL -> {
                        tvTime.textSize =
                            scaleClockText(16f, tvWeek, 12f, tvMonth, 24f)
                    }

                    WidgetSize.MEDIUM -> {
                        tvTime.textSize =
                            scaleClockText(24f, tvWeek, 16f, tvMonth, 30f)
                    }

                    WidgetSize.LARGE -> {
                        tvTime.textSize =
                            scaleClockText(36f, tvWeek, 28f, tvMonth, 50f)
                    }
                }
                try {
                    tvWeek.setTypeface(
                        WidgetManager.getCachedFont("comfortaa"), Typeface.NORMAL
                    )
                    tvMonth.setTypeface(
                        WidgetManager.getCachedFont("comfortaa"), Typeface.NORMAL
                    )
                    tvTime.setTypeface(
                        WidgetManager.getCachedFont(widgetInfo.font),
                        Typeface.BOLD
                    )
                } catch (e: Exception) {
                }
                try {
                    tvTime.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvWeek.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvMonth.setTextColor(Color.parseColor(widgetInfo.textColor))
                } catch (e: Exception) {
                    tvTime.setTextColor(Color.parseColor("#ffffff"))
                    tvWeek.setTextColor(Color.parseColor("#ffffff"))
                    tvMonth.setTextColor(Color.parseColor("#ffffff"))
                }
                try {
                    val is24HourFormat = DateFormat.is24HourFormat(tvTime.context)
                    tvTime.text = SimpleDateFormat(if (is24HourFormat) "HH:mm" else "hh:mm").format(
                        Date()
                    )
                    tvMonth.text = SimpleDateFormat("MMMM d").format(Date())
                    tvWeek.text = SimpleDateFormat("EEEE").format(Date())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Same as 54 with the "notable" font, plus an equal right padding on all three views:
            // 10, 15 and 10 dp for SMALL, MEDIUM and LARGE.
            55 -> {
                val tvWeek = view.findViewById<TextClock>(R.id.tvWeek)
                val tvMonth = view.findViewById<TextClock>(R.id.tvMonth)
                val tvTime = view.findViewById<TextClock>(R.id.tvTime)
                when (widgetSize) {
                    WidgetSize.SMALL -> {
                        tvTime.textSize =
                            scaleClockText(14f, tvWeek, 12f, tvMonth, 24f)
                        tvWeek.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(10),
                            0
                        )
                        tvMonth.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(10),
                            0
                        )
                        tvTime.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(10),
                            0
                        )
                    }

                    WidgetSize.MEDIUM -> {
                        tvTime.textSize =
                            scaleClockText(24f, tvWeek, 12f, tvMonth, 30f)
                        tvWeek.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(15),
                            0
                        )
                        tvMonth.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(15),
                            0
                        )
                        tvTime.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(15),
                            0
                        )
                    }

                    WidgetSize.LARGE -> {
                        tvTime.textSize =
                            scaleClockText(28f, tvWeek, 20f, tvMonth, 48f)
                        tvWeek.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(10),
                            0
                        )
                        tvMonth.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(10),
                            0
                        )
                        tvTime.setPadding(
                            0,
                            0,
                            SystemUtils.dipToPixels(10),
                            0
                        )
                    }
                }

                try {
                    tvWeek.setTypeface(
                        WidgetManager.getCachedFont("notable"), Typeface.NORMAL
                    )
                    tvMonth.setTypeface(
                        WidgetManager.getCachedFont("notable"), Typeface.NORMAL
                    )
                    tvTime.setTypeface(
                        WidgetManager.getCachedFont(widgetInfo.font),
                        Typeface.BOLD
                    )
                } catch (e: Exception) {
                }
                try {
                    tvTime.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvWeek.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvMonth.setTextColor(Color.parseColor(widgetInfo.textColor))
                } catch (e: Exception) {
                    tvTime.setTextColor(Color.parseColor("#ffffff"))
                    tvWeek.setTextColor(Color.parseColor("#ffffff"))
                    tvMonth.setTextColor(Color.parseColor("#ffffff"))
                }
                try {
                    val is24HourFormat = DateFormat.is24HourFormat(tvTime.context)
                    tvTime.text = SimpleDateFormat(if (is24HourFormat) "HH:mm" else "hh:mm").format(
                        Date()
                    )
                    tvMonth.text = SimpleDateFormat("MMMM d").format(Date())
                    tvWeek.text = SimpleDateFormat("EEEE").format(Date())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Sizes are set in raw pixels from scaleByScreenWidth rather than through
            // scaleClockText, and the weekday and month always share one size. No font is applied,
            // and the month shows as numeric "MM-dd".
            56 -> {
                val tvWeek: TextView = view.findViewById<TextClock>(R.id.tvWeek)
                val tvMonth: TextView = view.findViewById<TextClock>(R.id.tvMonth)
                val tvTime = view.findViewById<TextClock>(R.id.tvTime)
                when (widgetSize) {
                    WidgetSize.SMALL -> {
                        tvWeek.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            SystemUtils.scaleByScreenWidth(16)
                        )
                        tvMonth.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            SystemUtils.scaleByScreenWidth(16)
                        )
                        tvTime.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            SystemUtils.scaleByScreenWidth(40)
                        )
                    }

                    WidgetSize.MEDIUM -> {
                        tvWeek.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            SystemUtils.scaleByScreenWidth(20)
                        )
                        tvMonth.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            SystemUtils.scaleByScreenWidth(20)
                        )
                        tvTime.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            SystemUtils.scaleByScreenWidth(50)
                        )
                    }

                    WidgetSize.LARGE -> {
                        tvWeek.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            SystemUtils.scaleByScreenWidth(36)
                        )
                        tvMonth.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            SystemUtils.scaleByScreenWidth(36)
                        )
                        tvTime.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            SystemUtils.scaleByScreenWidth(82)
                        )
                    }
                }

                // Same colour rule as the other types: an unparseable textColor turns all three
                // views white.
                try {
                    tvTime.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvWeek.setTextColor(Color.parseColor(widgetInfo.textColor))
                    tvMonth.setTextColor(Color.parseColor(widgetInfo.textColor))
                } catch (e: Exception) {
                    tvTime.setTextColor(Color.parseColor("#ffffff"))
                    tvWeek.setTextColor(Color.parseColor("#ffffff"))
                    tvMonth.setTextColor(Color.parseColor("#ffffff"))
                }
                try {
                    val is24HourFormat = DateFormat.is24HourFormat(tvTime.context)
                    tvTime.text = SimpleDateFormat(if (is24HourFormat) "HH:mm" else "hh:mm").format(
                        Date()
                    )
                    tvMonth.text = SimpleDateFormat("MM-dd").format(Date())
                    tvWeek.text = SimpleDateFormat("EEEE").format(Date())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 57 and 58 bind identically; they differ only in the layout getLayoutResId picks for
            // them (d_c_ei versus d_c_ni).
            57 -> {
                bindDateViews(view, widgetSize)
            }

            58 -> {
                bindDateViews(view, widgetSize)
            }

            else -> {
                bindTimeViews(view, widgetSize, widgetInfo)
            }
        }
        // The count is read before this helper adds itself, so the first helper to draw sees 0 and
        // schedules. Later helpers see a positive count and skip this block as long as alarmIntent
        // is still stored.
        val requests = DigitalClockAlarm.requestCounter.get()
        // Schedule the next tick broadcast at the start of the next minute.
        if (requests <= 0 || DigitalClockAlarm.alarmIntent == null) {
            // The custom action is sent explicitly to WidgetReceiver by class, so no other app's
            // receiver can match it.
            val intentAlarm = Intent(context, WidgetReceiver::class.java)
            intentAlarm.action = "android.lorvotec.widget.action.ACTION_TIME_TICK"
            // Request code 10011 with FLAG_UPDATE_CURRENT makes every call here resolve to the
            // same PendingIntent, so a new schedule replaces the pending alarm instead of adding a
            // second one.
            DigitalClockAlarm.alarmIntent = PendingIntent.getBroadcast(
                context,
                10011, intentAlarm, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val mAlarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            if (mAlarmManager != null) {
                // nowDate keeps its milliseconds and only whole seconds are added, so a call at
                // 10:15:42.350 targets 10:16:00.350.
                val nowDate = System.currentTimeMillis()
                val time = Calendar.getInstance()
                time.timeInMillis = nowDate
                // The offset is 60 minus the current second: at :42 it is 18, and at :00 it is 60,
                // a full minute ahead. If parsing fails it stays 60.
                var seconds = 60
                try {
                    seconds -= SimpleDateFormat("ss").format(Date(nowDate)).toInt()
                } catch (e: Exception) {
                }
                time.add(Calendar.SECOND, seconds)
                DigitalClockAlarm.alarmIntent?.let {
                    try {
                        // The alarm fires once. RTC does not wake a sleeping device, and
                        // AlarmManagerCompat picks the exact, allow-while-idle call the running
                        // API level offers. Any exception from it, such as a SecurityException
                        // when exact alarms are not permitted, is dropped, leaving no alarm set.
                        AlarmManagerCompat.setExactAndAllowWhileIdle(
                            mAlarmManager,
                            AlarmManager.RTC,
                            time.timeInMillis,
                            it
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Counts this helper once. After onSizeChanged clears tickScheduled and decrements, the
        // next drawContent counts it again.
        if (!tickScheduled.get()) {
            DigitalClockAlarm.requestCounter.incrementAndGet()
            tickScheduled.set(true)
        }
        // Unit is the result on every path, including the early return for a null view.
        return Unit
    }
}
