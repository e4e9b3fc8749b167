/*
 * Binds one shortcut slot of a widget preview. loadShortcut resolves the slot's package, from the
 * widget's shortcutMap or a fixed default per slot, then attaches a ShortcutClickListener and
 * fills the slot's background and icon through Glide. showSelectedShortcut toggles the selection
 * markers from widget.shortcutCurrentPos, and applyTextColor tints the clock texts from
 * widget.textColor.
 */
package com.lorvotec.widget.adapter.element

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.info.AppInfo
import com.lorvotec.shortcut.app.applist.manager.AppIconCache
import com.lorvotec.shortcut.app.applist.manager.AppListManager
import com.lorvotec.widget.adapter.WidgetChoiceAdapter
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import kotlin.jvm.internal.Ref
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShortcutElementBinder {

    /**
     * This only suspends for the color step on Dispatchers.IO, and all view work runs in the
     * caller's context.
     */
    suspend fun loadShortcut(
        data: Int,
        widget: WidgetInfo,
        sizeType: WidgetSize,
        ivShortcut: ImageView,
        ivIcon: ImageView,
        appListManager: AppListManager,
        adapter: WidgetChoiceAdapter,
        position: Int
    ) {
        // Small widgets have three slots, matching the null fourth marker and card passed in
        // ShortcutElementLayout, so slot 4 is skipped and its views are left untouched.
        if (sizeType === WidgetSize.SMALL && data == 4) {
            return
        }
        val packageName = Ref.ObjectRef<String>()
        // Empty shortcut slots fall back to a default app per slot
        packageName.element = when {
            // A null map, a missing key and an empty string all count as empty. For slots outside
            // 1 to 4 the stored value is kept as is, and it may be null.
            widget.shortcutMap?.get(data).isNullOrEmpty() && data == 1 -> {
                "com.zhiliaoapp.musically"
            }

            widget.shortcutMap?.get(data).isNullOrEmpty() && data == 2 -> {
                "com.instagram.android"
            }

            widget.shortcutMap?.get(data).isNullOrEmpty() && data == 3 -> {
                "com.twitter.android"
            }

            widget.shortcutMap?.get(data).isNullOrEmpty() && data == 4 -> {
                "com.whatsapp"
            }

            else -> {
                widget.shortcutMap?.get(data)
            }
        }
        // A null result from queryApp sends the slot to the fallback branch below.
        val shortcutInfo: AppInfo? = appListManager.queryApp(packageName.element)
        ivShortcut.setOnClickListener(
            ShortcutClickListener(
                widget,
                data,
                adapter,
                position,
                shortcutInfo,
                packageName
            )
        )
        when {
            // Packages that ShortcutApps treats as defaults use its bundled background and icon
            // resources instead of an installed app's icon.
            ShortcutApps.isDefault(packageName.element) -> {
                loadImageInto(
                    ShortcutApps.backgroundRes(packageName.element),
                    ivShortcut
                )
                loadIconInto(ShortcutApps.iconRes(packageName.element), ivIcon)
            }

            // Slots 1 to 4 get their default package, and any other slot gets the slot-1 default.
            // Because the listener holds this same Ref, a later tap passes the fallback rather
            // than the stored package.
            shortcutInfo == null -> {
                when (data) {
                    1 -> {
                        packageName.element = "com.zhiliaoapp.musically"
                    }

                    2 -> {
                        packageName.element = "com.instagram.android"
                    }

                    3 -> {
                        packageName.element = "com.twitter.android"
                    }

                    4 -> {
                        packageName.element = "com.whatsapp"
                    }

                    else -> {
                        packageName.element = "com.zhiliaoapp.musically"
                    }
                }
                loadImageInto(
                    ShortcutApps.backgroundRes(packageName.element),
                    ivShortcut
                )
                loadIconInto(ShortcutApps.iconRes(packageName.element), ivIcon)
            }

            else -> {
                // The cached icon is handed by reference to loadShortcutColor, and request.element
                // is read for the icon only after that call returns.
                val request = Ref.ObjectRef<Bitmap?>()
                request.element = AppIconCache.instance.getIcon(packageName.element)
                val color = withContext(Dispatchers.IO) { loadShortcutColor(request, shortcutInfo, ivShortcut) }
                val colorDrawable =
                    if (color != null) ColorDrawable(color) else ColorDrawable(Color.parseColor("#FFFFFF"))
                loadImageInto(colorDrawable, ivShortcut)
                loadIconInto(request.element, ivIcon)
            }
        }
    }

    /**
     * The models used here are resource ids, a Bitmap and a ColorDrawable. skipMemoryCache(true)
     * makes each load bypass Glide's memory cache, and any exception is dropped, leaving the view
     * as it was.
     */
    private fun loadIconInto(
        model: Any?,
        view: ImageView
    ) {
        try {
            Glide.with(view.context).load(model).skipMemoryCache(true).into(view)
        } catch (e: Exception) {
        }
    }
    private fun loadImageInto(
        model: Any?,
        view: ImageView
    ) {
        try {
            Glide.with(view.context).load(model).skipMemoryCache(true).into(view)
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the marker for shortcutCurrentPos and hides the other three. A position outside 1 to 4
     * changes nothing, and null views, such as select4 on small widgets, are skipped.
     */
    fun showSelectedShortcut(
        widget: WidgetInfo,
        select1: View?,
        select2: View?,
        select3: View?,
        select4: View?
    ) {

        when (widget.shortcutCurrentPos) {
            1 -> {
                select1?.setVisibility(View.VISIBLE);
                select2?.setVisibility(View.GONE);
                select3?.setVisibility(View.GONE);
                select4?.setVisibility(View.GONE);
            }

            2 -> {
                select2?.setVisibility(View.VISIBLE);
                select1?.setVisibility(View.GONE);
                select3?.setVisibility(View.GONE);
                select4?.setVisibility(View.GONE);
            }

            3 -> {
                select3?.setVisibility(View.VISIBLE);
                select2?.setVisibility(View.GONE);
                select1?.setVisibility(View.GONE);
                select4?.setVisibility(View.GONE);
            }

            4 -> {
                select4?.setVisibility(View.VISIBLE);
                select1?.setVisibility(View.GONE);
                select3?.setVisibility(View.GONE);
                select2?.setVisibility(View.GONE);
            }
        }
    }

    /**
     * appNameFlow has no replay, so a collector sees only names emitted after it subscribes.
     */
    companion object {
        /** The shown name of the shortcut slot last tapped (loadShortcutAppName). */
        val appNameFlow = MutableSharedFlow<String>()
    }

    // The prefixes set the alpha channel; an invalid or missing color falls back to black
    fun applyTextColor(widget: WidgetInfo,tvHour: TextView, tvMinute: TextView, tvDate: TextView, tvWeek: TextView) {
        // Each line drops the leading # from textColor and prepends an alpha byte. For #336699 the
        // hour gets #80336699 (about 50% alpha), the minutes #FF336699, and the date and weekday
        // #B3336699 (about 70%). A textColor that already has alpha gives ten hex digits, which
        // parseColor rejects.
        try {
            tvHour.setTextColor(Color.parseColor("#80" + widget.textColor?.substring(1)))
            tvMinute.setTextColor(Color.parseColor("#FF" + widget.textColor?.substring(1)))
            tvDate.setTextColor(Color.parseColor("#B3" + widget.textColor?.substring(1)))
            tvWeek.setTextColor(Color.parseColor("#B3" + widget.textColor?.substring(1)))
        } catch (e: Exception) {
            tvHour.setTextColor(Color.parseColor("#80000000"))
            tvMinute.setTextColor(Color.parseColor("#FF000000"))
            tvDate.setTextColor(Color.parseColor("#B3000000"))
            tvWeek.setTextColor(Color.parseColor("#B3000000"))
        }
    }
}
