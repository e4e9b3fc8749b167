/*
 * Renders a battery-level home screen widget in two styles, chosen by view type 550 or 553. For
 * type 550, prepareBackground picks a background image from the battery level, and drawContent
 * sets the percentage text and a level-based progress image. Type 553 fills nested child layouts,
 * up to four ring background layers and a progress layout that depends on the level. Any other
 * view type gets a plain rounded background, the `_1` layouts and no drawn content. For 553 at
 * SMALL and LARGE sizes, loadProgress4 schedules an exact alarm that broadcasts an update to the
 * widget's provider and keeps its PendingIntent in alarmIntent2, so the next pass or onSizeChanged
 * can cancel it.
 */
package com.lorvotec.widget.widgethelper

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.AlarmManagerCompat
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import extensions.setTextSize
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import widgetheme.icon.wallpaper.widgetsart.R

class BatteryHelper : BaseWidgetHelper() {

    /**
     * Pending update broadcast for the next refresh. It is held so it can be cancelled before a
     * replacement is built and when the size changes; one field serves the whole helper instance.
     */
    var alarmIntent2: PendingIntent? = null

    override suspend fun prepareBackground(
        views: RemoteViews,
        widgetInfo: WidgetInfo,
        size: WidgetSize,
        context: Context,
        appWidgetId: Int,
        bgPath: String?,
        anchorView: View?,
        manager: AppWidgetManager,
        debugInfo: String?
    ): Bitmap? {
        // Only view type 550 uses level-dependent backgrounds; other types load bgPath as a
        // rounded bitmap.
        if (widgetInfo.getViewType() != 550) {
            return WidgetManager.loadBitmapRounded(context, bgPath, size)
        }

        val battery = SystemUtils.getBatteryLevel(null, 3)

        // Each size passes its own background field and the level to BatteryImages.urlForLevel;
        // SMALL takes the else branch.
        val path = when (size) {
            WidgetSize.MEDIUM -> BatteryImages.urlForLevel(widgetInfo.backgroundM, battery)
            WidgetSize.LARGE -> BatteryImages.urlForLevel(widgetInfo.backgroundL, battery)
            else -> BatteryImages.urlForLevel(widgetInfo.backgroundS, battery)
        }

        return try {
            val wSizePx = WidgetManager.getWidgetDimensions(size)
            // Decoding runs on the IO dispatcher; any exception is logged and yields null, so the
            // widget gets no background bitmap.
            withContext(Dispatchers.IO) {
                loadDrawBgBitmap(
                    context, path,
                    wSizePx
                )
            }
        } catch (e: Exception) {
            "getBg error = $e".logWidgetHelper()
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns -1; createRemoteViews below picks this helper's layout directly from view type and
     * size.
     */
    override fun getLayoutResId(widgetInfo: WidgetInfo, widgetSize: WidgetSize): Int = -1

    override fun createRemoteViews(
        context: Context,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize
    ): RemoteViews {
        val packageName = context.packageName
        // Type 553 uses the `_4` layouts; every other view type, 550 included, uses the `_1`
        // layouts.
        val layoutId = when (widgetInfo.getViewType()) {
            553 -> {
                when (widgetSize) {
                    WidgetSize.MEDIUM -> R.layout.battery_m_4
                    WidgetSize.SMALL -> R.layout.battery_s_4
                    WidgetSize.LARGE -> R.layout.battery_l_4
                }
            }

            else -> when (widgetSize) {
                WidgetSize.MEDIUM -> R.layout.battery_m_1
                WidgetSize.SMALL -> R.layout.battery_s_1
                WidgetSize.LARGE -> R.layout.battery_l_1
            }
        }

        return RemoteViews(packageName, layoutId)
    }

    override fun onSizeChanged(
        context: Context?,
        widgetInfo: WidgetInfo?,
        size: WidgetSize
    ) {
        // Cancel failures are ignored, and the field is cleared even when context is null, so a
        // later pass starts without a held intent.
        if (context != null && alarmIntent2 != null) {
            try {
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(
                    alarmIntent2!!
                )
            } catch (e: Exception) {
            }
        }
        alarmIntent2 = null
    }

    override suspend fun drawContent(
        context: Context,
        views: RemoteViews,
        widgetInfo: WidgetInfo,
        widgetId: Int,
        size: WidgetSize,
        anchorView: View?,
        manager: AppWidgetManager,
        _unused_debugInfo: String?
    ) {
        // The level is read once and shared by both branches, so text and images show the same
        // value.
        val battery = SystemUtils.getBatteryLevel(null, 3)
        when (widgetInfo.getViewType()) {
            550 -> {
                try {
                    // A missing textColor falls back to white; an unparseable one is ignored and
                    // the layout's own color stays.
                    views.setTextColor(
                        R.id.tvBattery,
                        Color.parseColor(widgetInfo.textColor ?: "#FFFFFF")
                    )
                } catch (e: Throwable) {
                }
                val tvBatSize = when (size) {
                    WidgetSize.MEDIUM -> 50
                    WidgetSize.SMALL -> 8
                    WidgetSize.LARGE -> 18
                }
                views.setTextSize(R.id.tvBattery, tvBatSize)
                views.setTextViewText(
                    R.id.tvBattery,
                    "$battery%"
                )
                loadProgress(battery, context, views, widgetInfo, size)
            }

            553 -> {
                drawBattery4(battery, widgetId, context, views, widgetInfo, size)
            }

            else -> {
                // Unknown view types leave the views as built, with no text or images.
                return
            }
        }
    }

    suspend fun drawBattery4(
        level: Int,
        appWidgetId: Int,
        context: Context,
        views: RemoteViews,
        info: WidgetInfo,
        size: WidgetSize
    ) {

        // setBattery4 runs first so flBattery is rebuilt before the ring layers and progress are
        // drawn; loadProgress4 comes last because it also schedules the next refresh.
        setBattery4(level, context, views, info, size)
        // MEDIUM borrows SMALL's pixel dimensions for ring layers and the progress bitmap; the
        // other sizes use their own.
        val wSizePx = WidgetManager.getWidgetDimensions(if (size == WidgetSize.MEDIUM) WidgetSize.SMALL else size)
        loadBg(size, wSizePx, context, info, views)
        loadProgress4(wSizePx, views, context, info, size, level, appWidgetId)
    }

    suspend fun loadBg(
        context: Context,
        path: String?,
        viewId: Int,
        width: Int,
        height: Int,
        views: RemoteViews
    ) {
        // A null path skips the layer and leaves whatever bitmap the view already had.
        if (path == null) return
        WidgetManager.loadBitmap(
            context, path,
            width,
            height
        )?.let {
            views.setImageViewBitmap(viewId, it)
        }
    }

    suspend fun loadBg(
        size: WidgetSize,
        wSizePx: Pair<Int, Int>,
        context: Context,
        info: WidgetInfo,
        views: RemoteViews
    ) {
        // LARGE draws ring layers at half the widget size; for a 800x400 widget that gives
        // 400x200, and the fourth layer at 0.7 gives 560x280.
        val width = if (size == WidgetSize.LARGE)
            (wSizePx.first * 0.5f).toInt()
        else
            wSizePx.first

        val height = if (size == WidgetSize.LARGE)
            (wSizePx.second * 0.5f).toInt()
        else
            wSizePx.second

        // An index past the end of ring throws, and runCatching swallows it; layers already set
        // stay, and the later ones are skipped.
        runCatching {
            loadBg(context, info.ring?.get(0), R.id.ivBg1, width, height, views)
            loadBg(context, info.ring?.get(1), R.id.ivBg2, width, height, views)
            loadBg(context, info.ring?.get(2), R.id.ivBg3, width, height, views)
            loadBg(
                context,
                info.ring?.get(3),
                R.id.ivBg4,
                if (size == WidgetSize.LARGE)
                    (wSizePx.first * 0.7f).toInt()
                else
                    width,
                if (size == WidgetSize.LARGE)
                    (wSizePx.second * 0.7f).toInt()
                else
                    height,
                views
            )
        }
    }

    suspend fun loadProgress(
        battery: Int,
        context: Context,
        views: RemoteViews,
        info: WidgetInfo,
        size: WidgetSize
    ) {
        val path = when (size) {
            WidgetSize.MEDIUM -> BatteryImages.urlForLevel(info.progressM, battery)
            WidgetSize.LARGE -> BatteryImages.urlForLevel(info.progressL, battery)
            else -> BatteryImages.urlForLevel(info.progressS, battery)
        }
        // No image path means ivBattery is left unchanged.
        path ?: return
        val wSizePx = WidgetManager.getWidgetDimensions(size)
        val width = wSizePx.first.toFloat()
        val height = wSizePx.second.toFloat()

        // MEDIUM scales by 0.47 x 0.43 and the other sizes by 0.64 x 0.13; a 400x400 SMALL widget
        // gets a 256x52 progress bitmap.
        val wScale = if (size == WidgetSize.MEDIUM) 0.47f else 0.64f
        val hScale = if (size == WidgetSize.MEDIUM) 0.43f else 0.13f
        WidgetManager.loadBitmap(
            context, path,
            (width * wScale).toInt(),
            (height * hScale).toInt()
        )?.let {
            views.setImageViewBitmap(R.id.ivBattery, it)
        }
    }

    suspend fun loadProgress4(
        wSizePx: Pair<Int, Int>,
        views: RemoteViews,
        context: Context,
        info: WidgetInfo,
        size: WidgetSize,
        battery: Int,
        appWidgetId: Int
    ) {
        // The container is cleared first so repeated draws replace the progress view instead of
        // stacking them.
        views.removeAllViews(R.id.flProgress)
        val progressView = RemoteViews(
            context.packageName,
            if (size == WidgetSize.MEDIUM) {
                // Thresholds are strictly greater-than: a level of exactly 80 uses the `_60`
                // layout, and exactly 10 uses `_0`.
                when {
                    !info.shouldRotate() -> R.layout.battery_progress_m_4
                    battery > 80 -> R.layout.battery_rotate_progress_4_80
                    battery > 60 -> R.layout.battery_rotate_progress_4_60
                    battery > 40 -> R.layout.battery_rotate_progress_4_40
                    battery > 20 -> R.layout.battery_rotate_progress_4_20
                    battery > 10 -> R.layout.battery_rotate_progress_4_10
                    else -> R.layout.battery_rotate_progress_4_0
                }
            } else {
                when {
                    !info.shouldRotate() -> R.layout.battery_progress_4
                    battery > 80 -> R.layout.battery_rotate_alpha_progress_4_80
                    battery > 60 -> R.layout.battery_rotate_alpha_progress_4_60
                    battery > 40 -> R.layout.battery_rotate_alpha_progress_4_40
                    battery > 20 -> R.layout.battery_rotate_alpha_progress_4_20
                    battery > 10 -> R.layout.battery_rotate_alpha_progress_4_10
                    else -> R.layout.battery_rotate_alpha_progress_4_0
                }
            }
        )
        // The status image is loaded at the full dimensions passed in, which for MEDIUM are
        // SMALL's.
        val path = BatteryImages.urlForLevel(info.status, battery)
        WidgetManager.loadBitmap(
            context, path,
            wSizePx.first,
            wSizePx.second
        )?.let {
            progressView.setImageViewBitmap(R.id.ivProgress, it)
        }
        views.addView(R.id.flProgress, progressView)

        // Only SMALL and LARGE schedule a refresh; MEDIUM is drawn once per update.
        if (size != WidgetSize.MEDIUM) {
            // With an intent already held, cancelAlarm(context, true) runs before it is replaced;
            // otherwise cancelAlarm(context, false) runs after the new one is built.
            val noNull = alarmIntent2 != null
            if (noNull) {
                cancelAlarm(context, true)
            }
            val m = Intent(
                context,
                WidgetManager.getProviderClass(size.ordinal)
            )
            m.action = "android.lorvotec.widget.action.ACTION_APPWIDGET_UPDATE"
            m.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // The widget id is the request code, so each widget has its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes its extras when one already exists. Recent Android
            // versions require FLAG_IMMUTABLE or FLAG_MUTABLE to be set.
            alarmIntent2 = PendingIntent.getBroadcast(
                context, appWidgetId, m,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (!noNull) {
                cancelAlarm(context, false)
            }
            // Under the size guard above, time always comes out as 10, so the next broadcast is
            // due 10 seconds from now.
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val time = if (size == WidgetSize.MEDIUM) {
                when {
                    battery > 80 -> 14
                    battery > 60 -> 13
                    battery > 40 -> 12
                    battery > 20 -> 11
                    battery > 10 -> 10
                    else -> 9
                }
            } else {
                10
            }
            if (alarmManager != null) {
                val mCalendar = Calendar.getInstance()
                mCalendar.timeInMillis = System.currentTimeMillis()
                mCalendar.add(Calendar.SECOND, time)
                try {
                    // With RTC the alarm may fire in Doze but does not wake a sleeping device.
                    // Exceptions, such as a SecurityException when exact alarms are not permitted,
                    // are swallowed, and no refresh is scheduled.
                    AlarmManagerCompat.setExactAndAllowWhileIdle(
                        alarmManager,
                        AlarmManager.RTC,
                        mCalendar.timeInMillis, alarmIntent2!!
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    suspend fun setBattery4(
        battery: Int,
        context: Context,
        views: RemoteViews,
        info: WidgetInfo,
        size: WidgetSize
    ) {
        // Clears the battery container so the SMALL and LARGE child view below replaces the
        // previous one.
        views.removeAllViews(R.id.flBattery)
        // MEDIUM writes into the root views, whose layout already holds tvBattery and tvModel;
        // SMALL and LARGE inflate a child layout that is added to flBattery at the end.
        val bView = if (size == WidgetSize.MEDIUM) views else RemoteViews(
            context.packageName,
            when (size) {
                WidgetSize.SMALL -> {
                    R.layout.layout_battery_w_s_4
                }

                else -> {
                    R.layout.layout_battery_w_l_4
                }
            }
        )
        try {
            // The "E6" prefix sets about 90% alpha (230/255), so "#FF0000" becomes "#E6FF0000". A
            // null textColor ("#E6null") or one that already carries alpha fails to parse and
            // falls back to white.
            bView.setTextColor(
                R.id.tvBattery,
                Color.parseColor("#E6${info.textColor?.substring(1)}")
            )
        } catch (E: Exception) {
            bView.setTextColor(
                R.id.tvBattery,
                Color.parseColor("#FFFFFF")
            )
        }
        val tvBatSize = when (size) {
            WidgetSize.MEDIUM -> 34
            WidgetSize.SMALL -> 25
            WidgetSize.LARGE -> 53
        }
        bView.setTextSize(R.id.tvBattery, tvBatSize)
        bView.setTextViewText(
            R.id.tvBattery,
            "$battery%"
        )
        // The battery artwork is loaded on the IO dispatcher, and anything that is not a Bitmap,
        // such as null, is skipped.
        val bitmap = withContext(Dispatchers.IO) { loadBatteryBitmap(context, info) }
        if (bitmap is Bitmap) {
            bView.setImageViewBitmap(R.id.ivBattery, bitmap)
        }
        if (size == WidgetSize.MEDIUM) {
            // The model text uses "CC", about 80% alpha (204/255), with the same white fallback.
            try {
                bView.setTextColor(
                    R.id.tvModel,
                    Color.parseColor("#CC${info.textColor?.substring(1)}")
                )
            } catch (E: Exception) {
                bView.setTextColor(
                    R.id.tvModel,
                    Color.parseColor("#FFFFFF")
                )
            }
            try {
                // Shows the device brand string from Build.BRAND.
                bView.setTextViewText(R.id.tvModel, Build.BRAND)
            } catch (e: Throwable) {
            }
            bView.setTextSize(R.id.tvModel, 24)
        } else {
            // The child view is added only after it is fully filled, because RemoteViews.addView
            // takes a copy of its state at this point.
            views.addView(R.id.flBattery, bView)
        }
    }
}
