/*
 * Fills a shortcut-style home-screen widget's RemoteViews: a background, clock texts sized and
 * tinted per widget size, and up to four shortcut tiles. prepareBackground loads the background on
 * the IO dispatcher. drawContent then sets text sizes and colours and calls loadShortcut for slots
 * 1 to 4 in turn. Each slot resolves its package, attaches a click intent, and draws a rounded
 * background tile through setShortcutBgBitmap and an icon through setShortcutImage. Small widgets
 * have no fourth slot, and tile dimensions in dp depend on both widget size and slot index.
 */
package com.lorvotec.widget.widgethelper

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lorvotec.shortcut.app.applist.manager.AppIconCache
import com.lorvotec.shortcut.app.applist.manager.AppListManager
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import extensions.setShortcutClickIntent
import extensions.setTextSize
import com.lorvotec.widget.adapter.element.ShortcutApps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * appListManager is used only to look up installed apps for slots that do not hold a default
 * shortcut.
 */
class ShortcutWidgetHelper(
    val appListManager: AppListManager
) : BaseWidgetHelper() {

    override suspend fun prepareBackground(
        views: RemoteViews,
        info: WidgetInfo,
        size: WidgetSize,
        context: Context,
        appWidgetId: Int,
        bgPath: String?,
        view: View?,
        appWidgetManager: AppWidgetManager,
        source: String?
    ): Any? {
        try {
            val dimensions = WidgetManager.getWidgetDimensions(size)
            val bgBitmap = withContext(Dispatchers.IO) {
                // The loader blocks until the load ends, so it runs on the IO dispatcher. A colour
                // background wins over bgPath; a failed load gives Unit.
                ShortcutBgBitmapLoader(info, bgPath.orEmpty(), context, dimensions)(this)
            }
            // A Drawable result is converted to a Bitmap; any other result, including a Bitmap, is
            // returned unchanged.
            return if (bgBitmap is Drawable) bgBitmap.toBitmap() else bgBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, whether from the dimension lookup or from the loader, yields null
            // instead of propagating to the caller.
            return null
        }
    }

    override fun getLayoutResId(widgetInfo: WidgetInfo, widgetSize: WidgetSize): Int {
        // No layout id is given here; createRemoteViews picks the layout itself from the widget
        // size.
        return -1
    }

    override fun createRemoteViews(context: Context, widgetInfo: WidgetInfo, widgetSize: WidgetSize): RemoteViews {
        val packageName = context.packageName
        val viewType = widgetInfo.getViewType()
        // View type 500 and every other value map to the same three layouts, so only the widget
        // size changes the result.
        val layoutId = when (viewType) {
            500 -> {
                when (widgetSize) {
                    WidgetSize.SMALL -> R.layout.shortcut_s_1
                    WidgetSize.MEDIUM -> R.layout.shortcut_m_1
                    WidgetSize.LARGE -> R.layout.shortcut_l_1
                }
            }
            else -> {
                when (widgetSize) {
                    WidgetSize.SMALL -> R.layout.shortcut_s_1
                    WidgetSize.MEDIUM -> R.layout.shortcut_m_1
                    WidgetSize.LARGE -> R.layout.shortcut_l_1
                }
            }
        }
        return RemoteViews(packageName, layoutId)
    }

    override fun onSizeChanged(context: Context?, info: WidgetInfo?, size: WidgetSize) {

    }

    override suspend fun drawContent(
        context: Context,
        views: RemoteViews,
        info: WidgetInfo,
        appWidgetId: Int,
        size: WidgetSize,
        view: View?,
        appWidgetManager: AppWidgetManager,
        source: String?
    ) {
        when (size) {
            WidgetSize.SMALL -> {
                // The widget's minimum width comes from its options in dp. base is 35% of it in
                // px; for example, 150 dp at density 2 gives 300 px and a base of 105.
                val minWidthDp = appWidgetManager.getAppWidgetOptions(appWidgetId)
                    .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                val base = (SystemUtils.dipToPxFloat(minWidthDp) * 0.35).toInt()
                
                // The size is computed from base, the sample text "59", and lower and upper bounds
                // scaled to the screen width. Hour and minute share this value so both digits
                // match.
                val hourSize = SystemUtils.fitTextSize(base, "59", SystemUtils.scaleByScreenWidth(30), SystemUtils.scaleByScreenWidth(48))
                views.setTextViewTextSize(R.id.tvHour, TypedValue.COMPLEX_UNIT_PX, hourSize)
                views.setTextViewTextSize(R.id.tvMinute, TypedValue.COMPLEX_UNIT_PX, hourSize)
                views.setTextViewTextSize(R.id.tvDate, TypedValue.COMPLEX_UNIT_PX, SystemUtils.fitTextSize(base, "12/21/2023", SystemUtils.scaleByScreenWidth(6), SystemUtils.scaleByScreenWidth(10)))
                views.setTextViewTextSize(R.id.tvWeek, TypedValue.COMPLEX_UNIT_PX, SystemUtils.fitTextSize(base, "Wednesday", SystemUtils.scaleByScreenWidth(4), SystemUtils.scaleByScreenWidth(8)))
            }
            WidgetSize.LARGE -> {
                val minWidthDp = appWidgetManager.getAppWidgetOptions(appWidgetId)
                    .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                val base = (SystemUtils.dipToPxFloat(minWidthDp) * 0.35).toInt()
                val mainSize = SystemUtils.fitTextSize(base, "59", SystemUtils.scaleByScreenWidth(40), SystemUtils.scaleByScreenWidth(95))
                views.setTextViewTextSize(R.id.tvHour, TypedValue.COMPLEX_UNIT_PX, mainSize)
                views.setTextViewTextSize(R.id.tvMinute, TypedValue.COMPLEX_UNIT_PX, mainSize)
                // Large widgets fit only the hour and minute; date and week use fixed sizes
                // through the setTextSize extension.
                views.setTextSize(R.id.tvDate, 20)
                views.setTextSize(R.id.tvWeek, 16)
            }
            WidgetSize.MEDIUM -> {
                // Medium widgets use fixed sizes only and never read the widget options.
                views.setTextSize(R.id.tvHour, 50)
                views.setTextSize(R.id.tvMinute, 50)
                views.setTextSize(R.id.tvDate, 16)
                views.setTextSize(R.id.tvWeek, 12)
            }
        }
        try {
            // textColor is expected as "#RRGGBB". substring(1) drops the '#', and an alpha byte is
            // prepended, so "#1A2B3C" becomes "#801A2B3C" for the hour. A null textColor produces
            // "#80null", which parseColor rejects, so the catch block applies black with the same
            // alphas.
            views.setTextColor(R.id.tvHour, Color.parseColor("#80" + info.textColor?.substring(1)))
            views.setTextColor(R.id.tvMinute, Color.parseColor("#FF" + info.textColor?.substring(1)))
            views.setTextColor(R.id.tvDate, Color.parseColor("#B3" + info.textColor?.substring(1)))
            views.setTextColor(R.id.tvWeek, Color.parseColor("#B3" + info.textColor?.substring(1)))
        } catch (e: Exception) {
            views.setTextColor(R.id.tvHour, Color.parseColor("#80000000"))
            views.setTextColor(R.id.tvMinute, Color.parseColor("#FF000000"))
            views.setTextColor(R.id.tvDate, Color.parseColor("#B3000000"))
            views.setTextColor(R.id.tvWeek, Color.parseColor("#B3000000"))
        }
        // Slots load one after another, and each one suspends on its own IO work before the next
        // starts.
        loadShortcut(1, appWidgetId, context, views, info, size)
        loadShortcut(2, appWidgetId, context, views, info, size)
        loadShortcut(3, appWidgetId, context, views, info, size)
        loadShortcut(4, appWidgetId, context, views, info, size)
    }

    private suspend fun loadShortcut(
        index: Int,
        appWidgetId: Int,
        context: Context,
        views: RemoteViews,
        info: WidgetInfo,
        size: WidgetSize,
    ) {
        // Small layouts have only three shortcut slots.
        if (size == WidgetSize.SMALL && index == 4) return
        
        // The slot's package comes from the shortcut map entry keyed by the slot index, and it may
        // be null.
        val shortcut = ShortcutApps.packageFor(index, info.shortcutMap?.get(index))
        val id = when (index) {
            1 -> R.id.shortcut1
            2 -> R.id.shortcut2
            3 -> R.id.shortcut3
            4 -> R.id.shortcut4
            else -> R.id.shortcut1
        }
        
        // The click intent is attached only for a non-null shortcut, but drawing below still runs
        // either way.
        if (shortcut != null) {
            // Request code: last three digits of the widget id plus the view id without its first three digits
            val requestCode = try {
                // Example: an id ending in "042" gives 42, and a view id of 2131230987 gives
                // 1230987, for a request code of 1231029. A null id uses the view id in place of
                // the suffix. An id shorter than three characters or a non-numeric tail throws,
                // which falls back to the view id alone.
                val timestamp = info.id?.substring((info.id?.length ?: 0) - 3)?.toInt() ?: id
                val baseCode = id.toString().substring(3).toInt()
                timestamp + baseCode
            } catch (e: Exception) {
                id
            }
            views.setShortcutClickIntent(context = context, shortcutId = id, shortcut = shortcut, widgetSize = size, appWidgetId = appWidgetId, requestCode = requestCode)
        }
        // Default shortcuts draw bundled resources. Other packages need a matching installed app,
        // and without one the slot keeps no background or icon.
        if (ShortcutApps.isDefault(shortcut)) {
            setShortcutBgBitmap(ShortcutApps.backgroundRes(shortcut), size, index, context, views, id)
            setShortcutImage(ShortcutApps.iconRes(shortcut), index, views)
        } else {
            //Other applications except Shortcuts widget
            val appInfo = appListManager.queryApp(shortcut)
            if (appInfo != null) {
                // A cached icon is tried first. On a miss, the icon is loaded from the package
                // manager on IO, and any failure leaves it null.
                var icon: Any? = AppIconCache.instance.getIcon(shortcut)
                // The 1x1 filtered scale yields a single pixel. An icon that is not a Bitmap gives
                // no colour here.
                val color = withContext(Dispatchers.IO) {
                    if (icon == null) {
                        icon = runCatching {
                            context.packageManager.getApplicationIcon(appInfo.activityInfo.packageName).toBitmap()
                        }.getOrNull()
                    }
                    // Average colour of the icon
                    (icon as? Bitmap)?.let { Bitmap.createScaledBitmap(it, 1, 1, true).getPixel(0, 0) }
                }
                // White is used when no colour could be taken from the icon.
                val bgc = color?.let { ColorDrawable(it) } ?: ColorDrawable(Color.parseColor("#FFFFFF"))
                setShortcutBgBitmap(bgc, size, index, context, views, id)
                // setShortcutImage draws only Bitmap or Int values, so an icon of any other type
                // is not shown.
                setShortcutImage(icon, index, views)
            }
        }
    }

    private suspend fun setShortcutBgBitmap(
        bgBitmap: Any?,
        size: WidgetSize,
        index: Int,
        context: Context,
        views: RemoteViews,
        id: Int,
    ) {
        // A null source leaves the tile view untouched.
        if (bgBitmap == null) return

        // This value is the corner radius in px passed to RoundedCorners.
        val borderWidth: Float = when (size) {
            WidgetSize.SMALL -> SystemUtils.dipToPxFloat(10)
            WidgetSize.MEDIUM -> SystemUtils.dipToPxFloat(24)
            WidgetSize.LARGE -> {
                SystemUtils.dipToPxFloat(22)
            }
        }

        // Tile sizes in dp (width x height): small slot 1 is 84x55 and its other slots are 46x85;
        // medium slots are all 76x86; large slots 1 and 2 are 184x70 and slots 3 and 4 are 80x150.
        val width: Int = when (size) {
            WidgetSize.SMALL -> {
                if (index == 1) {
                    SystemUtils.dipToPxFloat(84).toInt()
                } else
                    SystemUtils.dipToPxFloat(46).toInt()
            }
            WidgetSize.MEDIUM -> {
                SystemUtils.dipToPxFloat(76).toInt()
            }
            WidgetSize.LARGE -> {
                if (index == 1 || index == 2) {
                    SystemUtils.dipToPxFloat(184).toInt()
                } else
                    SystemUtils.dipToPxFloat(80).toInt()
            }
        }

        val height: Int = when (size) {
            WidgetSize.SMALL -> {
                if (index == 1) {
                    SystemUtils.dipToPxFloat(55).toInt()
                } else
                    SystemUtils.dipToPxFloat(85).toInt()
            }
            WidgetSize.MEDIUM -> {
                SystemUtils.dipToPxFloat(86).toInt()
            }
            WidgetSize.LARGE -> {
                if (index == 1 || index == 2) {
                    SystemUtils.dipToPxFloat(70).toInt()
                } else
                    SystemUtils.dipToPxFloat(150).toInt()
            }
        }
        // Glide's get() blocks until the image is ready, so it runs on IO. CenterCrop fills the
        // target size first, and RoundedCorners then rounds that cropped image.
        val bm = withContext(Dispatchers.IO) {
            Glide.with(context)
                .load(bgBitmap)
                .transform(CenterCrop(), RoundedCorners(borderWidth.toInt()))
                .submit(width, height)
                .get()
        }
        // The result is set on the tile container id. Icons go to the separate ivShortcut ids in
        // setShortcutImage.
        if (bm is Drawable) {
            views.setImageViewBitmap(id, bm.toBitmap())
        }
    }

    private fun setShortcutImage(image: Any?, index: Int, views: RemoteViews) {
        // Indices outside 1 to 4 fall back to the first icon view.
        val id = when (index) {
            1 -> R.id.ivShortcut1
            2 -> R.id.ivShortcut2
            3 -> R.id.ivShortcut3
            4 -> R.id.ivShortcut4
            else -> R.id.ivShortcut1
        }
        try {
            // A Bitmap is set directly and an Int is treated as a drawable resource id. Other
            // types are ignored, and exceptions are swallowed, so a failed icon leaves the
            // previous image.
            if (image is Bitmap) {
                views.setImageViewBitmap(id, image)
            } else if (image is Int) {
                views.setImageViewResource(id, image)
            }
        } catch (e: Exception) {
            e.toString()
        }
    }
}
