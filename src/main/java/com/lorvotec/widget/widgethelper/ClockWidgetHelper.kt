/*
 * Builds clock widgets. The outer layout is picked by view type, and style 7 additionally gets an
 * inner clock layout chosen by layoutSec plus a secondary background image. getLayoutResId returns
 * -1, so drawing always goes through drawSyncLayout. prepareBackground loads style-7 backgrounds
 * with a corner radius of 0 and leaves other styles to the base loader.
 */
package com.lorvotec.widget.widgethelper

import extensions.setTextSize
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import widgetheme.icon.wallpaper.widgetsart.R

class ClockWidgetHelper : BaseWidgetHelper() {
    override fun getLayoutResId(widgetInfo: WidgetInfo, widgetSize: WidgetSize): Int {
        // Always -1, which makes drawAsyncLayout skip async inflation for every clock style.
        return -1
    }

    override fun createRemoteViews(
        context: Context,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize
    ): RemoteViews {
        // View types 1–6 each map to one fixed layout, and type 7 picks by size. Any other value
        // falls back to type 1's layout; for example, type 9 gives r_cc_o.
        return when (widgetInfo.getViewType()) {
            1 -> {
                RemoteViews(context.packageName, R.layout.r_cc_o)
            }

            2 -> {
                RemoteViews(context.packageName, R.layout.r_cc_t)
            }

            3 -> {
                RemoteViews(context.packageName, R.layout.r_cc_th)
            }

            4 -> {
                RemoteViews(context.packageName, R.layout.r_cc_fo)
            }

            5 -> {
                RemoteViews(context.packageName, R.layout.r_cc_fi)
            }

            6 -> {
                RemoteViews(context.packageName, R.layout.r_cc_si)
            }

            7 -> {
                // Exhaustive over the three sizes, so each size of style 7 has its own layout.
                when (widgetSize) {
                    WidgetSize.LARGE -> {
                        RemoteViews(context.packageName, R.layout.cc_se_l)
                    }

                    WidgetSize.MEDIUM -> {
                        RemoteViews(context.packageName, R.layout.cc_se_m)
                    }

                    WidgetSize.SMALL -> {
                        RemoteViews(context.packageName, R.layout.cc_se_s)
                    }
                }
            }

            else -> {
                RemoteViews(context.packageName, R.layout.r_cc_o)
            }
        }
    }

    override fun onSizeChanged(
        context: Context?,
        info: WidgetInfo?,
        size: WidgetSize
    ) {
    }

    // KHÔNG override applyExtras — style 7 tweak text trực tiếp trong drawContent

    override suspend fun prepareBackground(
        remoteViews: RemoteViews,
        widgetInfo: WidgetInfo,
        widgetSize: WidgetSize,
        context: Context,
        appWidgetId: Int,
        source: String?,
        callbackFromCustom: View?,
        appWidgetManager: AppWidgetManager,
        library: String?
    ): Any? {
        // Only view type 7 with a non-empty bgSec gets radiusPx = 0f. Every other case uses the
        // base default.
        return if (7 == widgetInfo.getViewType() && !widgetInfo.bgSec.isNullOrEmpty()) {
            WidgetManager.loadBitmapRounded(
                context, source,
                widgetSize = widgetSize, radiusPx = 0f
            )
        } else {
            super.prepareBackground(
                remoteViews, widgetInfo, widgetSize, context, appWidgetId,
                source, callbackFromCustom, appWidgetManager, library
            )
        }
    }

    override suspend fun drawContent(
        context: Context,
        remoteViews: RemoteViews,
        widgetInfo: WidgetInfo,
        appWidgetId: Int,
        widgetSize: WidgetSize,
        callbackFromCustom: View?,
        appWidgetManager: AppWidgetManager,
        source: String?
    ) {
        // This check reads widgetLayout, not getViewType(). Unless it is 7 and bgSec is non-empty,
        // the views stay as createRemoteViews built them.
        if (7 != widgetInfo.widgetLayout) return
        if (widgetInfo.bgSec.isNullOrEmpty()) return

        // Only MEDIUM gets fixed text sizes (month 32, year 15, week 15) and a text color. SMALL
        // and LARGE keep the layout's values.
        if (WidgetSize.MEDIUM == widgetSize) {
            remoteViews.setTextSize(R.id.tvMonth, 32)
            remoteViews.setTextSize(R.id.tvYear, 15)
            remoteViews.setTextSize(R.id.tvWeek, 15)

            try {
                val color = android.graphics.Color.parseColor(widgetInfo.textColor)
                remoteViews.setTextColor(R.id.tvMonth, color)
                remoteViews.setTextColor(R.id.tvYear, color)
                remoteViews.setTextColor(R.id.tvWeek, color)
            } catch (_: Exception) {
                val color = android.graphics.Color.parseColor("#ffffff")
                remoteViews.setTextColor(R.id.tvMonth, color)
                remoteViews.setTextColor(R.id.tvYear, color)
                remoteViews.setTextColor(R.id.tvWeek, color)
            }
        }

        // layoutSec 1–6 each choose an inner clock layout, and any other value falls back to cc_o.
        val clockLayout = when (widgetInfo.layoutSec) {
            1 -> {
                RemoteViews(context.packageName, R.layout.cc_o)
            }

            2 -> {
                RemoteViews(context.packageName, R.layout.cc_t)
            }

            3 -> {
                RemoteViews(context.packageName, R.layout.cc_th)
            }

            4 -> {
                RemoteViews(context.packageName, R.layout.cc_fo)
            }

            5 -> {
                RemoteViews(context.packageName, R.layout.cc_fi)
            }

            6 -> {
                RemoteViews(context.packageName, R.layout.cc_si)
            }

            else -> {
                RemoteViews(context.packageName, R.layout.cc_o)
            }
        }

        // The inner clock is nested inside clockContainer of the outer views.
        remoteViews.addView(R.id.clockContainer, clockLayout)

        val smallBg = WidgetManager.loadBitmap(
            context,
            widgetInfo.bgSec, Int.MIN_VALUE, Int.MIN_VALUE
        )

        // If loading gives null, ivBgSec keeps whatever the layout defines.
        if (smallBg != null) {
            remoteViews.setImageViewBitmap(R.id.ivBgSec, smallBg)
        }
    }
}
