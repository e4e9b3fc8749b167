/*
 * Binds a clock-and-shortcuts widget item into its list view holder and fills up to four shortcut
 * slots. convert hides the selection markers, tints the clock texts from the item's text color,
 * rounds the shortcut cards by widget size, then starts one coroutine per holder that calls
 * loadShortcut for each slot in order. loadShortcut picks a package for the slot, then shows
 * either bundled ShortcutApps images or the installed app's cached icon over a background color
 * computed off the main thread. shortcutJobs is the only mutable state kept between binds, so a
 * rebind cancels the load still running for that holder.
 */
package com.lorvotec.widget.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.applist.manager.AppIconCache
import com.lorvotec.shortcut.app.applist.manager.AppListManager
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize

import com.lorvotec.widget.adapter.element.ShortcutApps
import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import widgetheme.icon.wallpaper.widgetsart.R

class ShortcutProvider(
    private val width: Int,
    private val height: Int,
    internal val widgetSize: WidgetSize,
    private val source: String,
    private val appListManager: AppListManager,
) : BaseWidgetProvider(widgetSize, source) {

    /**
     * Holds the latest shortcut-loading job per holder. Weak keys let entries vanish once a holder
     * is collected, and convert cancels the old job so a slow load for a previous item cannot
     * write into recycled views.
     */
    private val shortcutJobs = java.util.WeakHashMap<BaseViewHolder, Job>()

    companion object {

        // Loads a model (resource id, drawable or bitmap) into the view with Glide, bypassing the
        // memory cache; exceptions are swallowed so one failed load does not stop the remaining
        // slots.
        fun loadImageFallback(model: Any?, image: ImageView) {
            try {
                Glide.with(image.context)
                    .load(model)
                    .skipMemoryCache(true)
                    .into(image)
            } catch (e: Exception) {

            }
        }

        // Same Glide call as loadImageFallback, used for the foreground icon.
        fun loadImage(model: Any?, image: ImageView) {
            try {
                Glide.with(image.context)
                    .load(model)
                    .skipMemoryCache(true)
                    .into(image)
            } catch (e: Exception) {

            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {
        super.convert(holder, item)

        // selection markers are hidden by default
        holder.setVisible(R.id.select1, false)
        holder.setVisible(R.id.select2, false)
        holder.setVisible(R.id.select3, false)
        try {
            // Guarded because a layout may lack a fourth marker, as cvShortcut4 below allows; a
            // missing view would otherwise abort the bind.
            holder.setVisible(R.id.select4, false)
        } catch (e: Exception) {
        }

        val tvHour = holder.getView<TextView>(R.id.tvHour)
        val tvMinute = holder.getView<TextView>(R.id.tvMinute)
        val tvDate = holder.getView<TextView>(R.id.tvDate)
        val tvWeek = holder.getView<TextView>(R.id.tvWeek)

        val color: String? = item.textColor
        // The text color is expected as "#RRGGBB": the first character is dropped and an alpha
        // byte prefixed, so "#123456" becomes "#80123456" for the hour. A null color gives
        // "#80null", which parseColor rejects, sending every text to the black fallback below.
        try {
            //50%
            val s = color?.substring(1, color.length)
            tvHour.setTextColor(Color.parseColor("#80${s}"))

            //100%
            val s1 = color?.substring(1, color.length)
            tvMinute.setTextColor(Color.parseColor("#FF${s1}"))

            //70%
            val s2 = color?.substring(1, color.length)
            tvDate.setTextColor(Color.parseColor("#B3${s2}"))
            val s3 = color?.substring(1, color.length)
            tvWeek.setTextColor(Color.parseColor("#B3${s3}"))
        } catch (e: Exception) {
            // Fallback keeps the same alpha levels as the try block, only with black.
            tvHour.setTextColor(Color.parseColor("#80000000"))

            tvMinute.setTextColor(Color.parseColor("#FF000000"))

            tvDate.setTextColor(Color.parseColor("#B3000000"))
            tvWeek.setTextColor(Color.parseColor("#B3000000"))
        }


        val cvShortcut1 =
            holder.getView<CardView>(R.id.cvShortcut1)
        val cvShortcut2 =
            holder.getView<CardView>(R.id.cvShortcut2)
        val cvShortcut3 =
            holder.getView<CardView>(R.id.cvShortcut3)
        val cvShortcut4 = holder.getViewOrNull<CardView>(R.id.cvShortcut4)

        // Corner radius per size in dp is 10 small, 24 medium and 22 large, converted to pixels.
        // The when has no else, so a new WidgetSize value must be added here.
        val radius = when (widgetSize) {
            WidgetSize.SMALL -> {
                SystemUtils.dipToPxFloat(10)
            }

            WidgetSize.MEDIUM -> {
                SystemUtils.dipToPxFloat(24)
            }

            WidgetSize.LARGE -> SystemUtils.dipToPxFloat(22)
        }

        cvShortcut1.radius = radius
        cvShortcut2.radius = radius
        cvShortcut3.radius = radius
        cvShortcut4?.radius = radius

        // Cancel before launching so only one load runs per holder at a time.
        shortcutJobs[holder]?.cancel()
        // Slots load one after another on the main dispatcher; each loadShortcut suspends while
        // its background color is computed on IO.
        shortcutJobs[holder] = AppDispatchers.main.launch {
            loadShortcut(
                1,
                item,
                widgetSize,
                holder.getView(R.id.ivShortcutBg1),
                holder.getView(R.id.ivShortcutIcon1)
            )
            loadShortcut(
                2,
                item,
                widgetSize,
                holder.getView(R.id.ivShortcutBg2),
                holder.getView(R.id.ivShortcutIcon2)
            )
            loadShortcut(
                3,
                item,
                widgetSize,
                holder.getView(R.id.ivShortcutBg3),
                holder.getView(R.id.ivShortcutIcon3)
            )
            // The fourth slot views are optional; layouts without them skip slot 4.
            val ivShortcutBg4 = holder.getViewOrNull<ImageView>(R.id.ivShortcutBg4)
            val ivShortcutIcon4 = holder.getViewOrNull<ImageView>(R.id.ivShortcutIcon4)
            if (ivShortcutBg4 != null && ivShortcutIcon4 != null) {
                loadShortcut(4, item, widgetSize, ivShortcutBg4, ivShortcutIcon4)
            }
        }
    }

    /**
     * Both overrides return the constructor's width and height unchanged.
     */
    override val itemViewType: Int
        get() = width

    override val layoutId: Int
        get() = height

    override fun getSource(): String {
        return source
    }

    override fun getWidgetSize(): WidgetSize {
        return widgetSize
    }

    /**
     * Resolves the package for the slot and loads its background and icon. It runs inside the
     * main-dispatcher job from convert, so the view updates happen there while only the color work
     * moves to IO.
     */
    internal suspend fun loadShortcut(
        type: Int,
        item: WidgetInfo,
        widgetSize: WidgetSize,
        ivShortcutBg: ImageView,
        ivShortcutIcon: ImageView,
    ) {
        // Small widgets show only three slots, so slot 4 is skipped even when its views exist.
        if (widgetSize == WidgetSize.SMALL && type == 4) {
            return
        }
        // Slots are keyed 1 to 4; a missing or empty entry takes a fixed default package for that
        // slot, and any other type keeps its null or empty value.
        var pkg = item.shortcutMap?.get(type)
        // empty slots fall back to a default app
        if (pkg.isNullOrEmpty()) {
            pkg = when (type) {
                1 -> {
                    "com.zhiliaoapp.musically"
                }

                2 -> {
                    "com.instagram.android"
                }

                3 -> {
                    "com.twitter.android"
                }

                4 -> {
                    "com.whatsapp"
                }

                else -> {
                    pkg
                }
            }
        }

        val selectAppInfo = appListManager.queryApp(pkg)

        // When this check passes, both images come from ShortcutApps lookups on pkg and the app list result
        // is not used.
        if (ShortcutApps.isDefault(pkg)) {
            val hour: Int? = ShortcutApps.backgroundRes(pkg)
            loadImageFallback(hour, ivShortcutBg)
            val minute = ShortcutApps.iconRes(pkg)
            loadImage(minute, ivShortcutIcon)
        } else {
            // The list manager did not find the app, so the slot shows the bundled images of its
            // slot default instead; for example, slot 2 falls back to "com.instagram.android".
            if (selectAppInfo == null) {
                val newPackage = when (type) {
                    1 -> {
                        "com.zhiliaoapp.musically"
                    }

                    2 -> {
                        "com.instagram.android"
                    }

                    3 -> {
                        "com.twitter.android"
                    }

                    4 -> {
                        "com.whatsapp"
                    }

                    else -> {
                        "com.zhiliaoapp.musically"
                    }
                }
                val hour: Int? = ShortcutApps.backgroundRes(newPackage)
                loadImageFallback(hour, ivShortcutBg)
                val minute = ShortcutApps.iconRes(newPackage)
                loadImage(minute, ivShortcutIcon)
            } else {
                // The cached icon is held in a mutable reference passed to loadShortcutColor;
                // whatever it holds after that call is what gets loaded as the icon.
                val model = Ref.ObjectRef<Bitmap?>().apply { element = AppIconCache.instance.getIcon(pkg) }
                val color: Int? = withContext(Dispatchers.IO) {
                    loadShortcutColor(model, selectAppInfo, ivShortcutBg)
                }
                // A null color yields a plain white background.
                val fallbackColor = color?.let(::ColorDrawable) ?: ColorDrawable(Color.parseColor("#FFFFFF"))
                loadImageFallback(fallbackColor, ivShortcutBg)
                loadImage(model.element, ivShortcutIcon)
            }
        }
    }
}
