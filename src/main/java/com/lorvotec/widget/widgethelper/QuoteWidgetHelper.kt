/*
 * Draws the daily-quote widget by styling a TextView in the inflated custom view: alignment by
 * view type, a base font size scaled by size, line spacing and typeface by font name, and the text
 * color. getLayoutResId returns a real layout, so drawAsyncLayout takes the asynchronous inflation
 * path. drawContent does nothing when no custom view is passed.
 */
package com.lorvotec.widget.widgethelper

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import widgetheme.icon.wallpaper.widgetsart.R

class QuoteWidgetHelper : BaseWidgetHelper() {

    /**
     * A layout id other than -1 makes drawAsyncLayout inflate asynchronously.
     */
    override fun getLayoutResId(widgetInfo: WidgetInfo, widgetSize: WidgetSize): Int = R.layout.dq

    override fun createRemoteViews(
        context: Context,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize,
    ): RemoteViews {
        return RemoteViews(context.packageName, R.layout.w_a_c)
    }

    override fun onSizeChanged(
        context: Context?,
        info: WidgetInfo?,
        size: WidgetSize,
    ) {
    }

    override suspend fun drawContent(
        context: Context,
        remoteViews: RemoteViews,
        widgetInfo: WidgetInfo,
        appWidgetId: Int,
        widgetSize: WidgetSize,
        callbackFromCustom: View?,
        appWidgetManager: AppWidgetManager,
        source: String?,
    ) {

        // Without the inflated view there is nothing to style, so the RemoteViews are left as
        // created.
        if (callbackFromCustom == null) return
        val tvDailyQuote = callbackFromCustom.findViewById<TextView>(R.id.tvDailyQuote)

        // Type 151 aligns to the end and type 152 centers fully. Every other type only centers
        // vertically.
        val gravity = when (widgetInfo.getViewType()) {
            151 -> {
                Gravity.END or Gravity.CENTER_VERTICAL
            }

            152 -> {
                Gravity.CENTER
            }

            else -> {
                Gravity.CENTER_VERTICAL
            }
        }

        tvDailyQuote.gravity = gravity

        // These are base sizes, scaled by WidgetManager.scaleDp. For example, a MEDIUM
        // widget starts from 15f.
        val fontSizeSp = when (widgetSize) {
            WidgetSize.SMALL -> 12f
            WidgetSize.MEDIUM -> 15f
            WidgetSize.LARGE -> 22f
        }

        tvDailyQuote.setTextSize(WidgetManager.scaleDp(fontSizeSp))

        // A null font keeps the current spacing, "bebas" uses a 1.0 multiplier, and any other font
        // is tightened to 0.8.
        when (widgetInfo.font) {
            null -> {
            }

            "bebas" -> {
                tvDailyQuote.setLineSpacing(0f, 1f)
            }

            else -> {
                tvDailyQuote.setLineSpacing(0f, 0.8f)
            }
        }

        // An unparseable textColor falls back to white.
        try {
            val color = Color.parseColor(widgetInfo.textColor)
            tvDailyQuote.setTextColor(color)
        } catch (_: Exception) {
            tvDailyQuote.setTextColor(Color.parseColor("#ffffff"))
        }

        // If the typeface lookup or assignment throws, the current typeface is kept.
        try {
            val typeface = WidgetManager.getCachedFont(widgetInfo.font)
            tvDailyQuote.setTypeface(typeface)
        } catch (_: Exception) {
        }

        // The quote text is set after all styling.
        tvDailyQuote.text = widgetInfo.dailyQuote

    }


}
