/*
 * Builds the widget gallery list as one multi-type adapter for a single widget size and source. It
 * registers a fixed set of item providers, and each WidgetInfo then picks its provider through the
 * view type it reports. Every bind passes through convert, which first pushes watchAdDataPos into
 * any BaseWidgetProvider and then hands off to the chosen provider. Attach and detach pair
 * ShowTimeTracker.markStart with reportShow under the item's name. Recycling clears the background
 * image and lets the battery provider stop its cycle.
 */
package com.lorvotec.widget.adapter

import android.widget.ImageView
import app.AppContextHolder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.AppSingletonComponent
import com.lorvotec.shortcut.common.utils.ShowTimeTracker
import com.lorvotec.widget.adapter.battery.Battery4Provider
import com.lorvotec.widget.adapter.photo.PhotoItemBinder
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import dagger.hilt.android.EntryPointAccessors
import di.AppListEntryPoint
import app.loadmore.LoadMoreModuleProvider
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetAdapter(val widgetSize: WidgetSize, val source: String) :
    BaseProviderMultiAdapter<WidgetInfo>(), LoadMoreModuleProvider {

    /**
     * The base adapter finds a provider by the view type that provider reports. Every type that
     * getViewType can return for this size and source therefore needs one of these registrations,
     * or that row has nothing to bind it.
     */
    init {
        addCalendarProvider(widgetSize, source)
        addClockProvider(widgetSize, source)
        addDigitalClock(widgetSize, source)
        addDailyQuoteProvider(widgetSize, source)
        addPhotoProvider(widgetSize, source)
        addWeatherProvider(widgetSize, source)
        addEquipmentPanel(widgetSize, source)
        addMusicProvider(widgetSize, source)
        addShortCutProvider(widgetSize, source)
        addBatteryProvider(widgetSize, source)
    }

    private fun addBatteryProvider(widgetSize: WidgetSize, source: String) {
        addItemProvider(WidgetPreviewAdapter(550, widgetSize, source, 0))
        addItemProvider(Battery4Provider(widgetSize, source, this))
    }

    private fun addCalendarProvider(widgetSize: WidgetSize, source: String) {
        addItemProvider(WidgetPreviewAdapter(widgetSize,source,1))
        addItemProvider(WidgetPreviewAdapter(widgetSize,source,2))
        addItemProvider(WidgetPreviewAdapter(widgetSize,source,3))
        addItemProvider(WidgetPreviewAdapter(103, widgetSize, source, 0))
    }

    private fun addClockProvider(widgetSize: WidgetSize, source: String) {
        addItemProvider(WidgetPreviewAdapter(1,R.layout.icc_o,widgetSize,source))
        addItemProvider(WidgetPreviewAdapter(2,R.layout.icc_t,widgetSize,source))
        addItemProvider(WidgetPreviewAdapter(3,R.layout.icc_th,widgetSize,source))
        addItemProvider(WidgetPreviewAdapter(4,R.layout.icc_fo,widgetSize,source))
        addItemProvider(WidgetPreviewAdapter(5,R.layout.icc_fi,widgetSize,source))
        addItemProvider(WidgetPreviewAdapter(6,R.layout.icc_si,widgetSize,source))
        addItemProvider(WidgetPreviewAdapter(7, widgetSize, source, 0))
    }

    private fun addDailyQuoteProvider(widgetSize: WidgetSize, source: String) {
        addItemProvider(WidgetPreviewAdapter(150, widgetSize, source, 5))
        addItemProvider(WidgetPreviewAdapter(151, widgetSize, source, 5))
        addItemProvider(WidgetPreviewAdapter(152, widgetSize, source, 5))
    }

    private fun addDigitalClock(widgetSize: WidgetSize, source: String) {
        addItemProvider(WidgetPreviewAdapter(widgetSize, source,6))
        addItemProvider(WidgetPreviewAdapter(widgetSize, source,7))
        addItemProvider(WidgetPreviewAdapter(widgetSize, source,8))
        addItemProvider(WidgetPreviewAdapter(widgetSize, source,9))
        addItemProvider(WidgetPreviewAdapter(widgetSize, source,10))
        addItemProvider(WidgetPreviewAdapter(widgetSize, source,11))
        addItemProvider(WidgetPreviewAdapter(56, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(57, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(58, widgetSize, source, 0))
    }

    private fun addEquipmentPanel(widgetSize: WidgetSize, source: String) {
        addItemProvider(WidgetPreviewAdapter(200, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(201, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(202, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(203, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(204, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(205, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(206, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(207, widgetSize, source, 0))
    }

    private fun addMusicProvider(widgetSize: WidgetSize, source: String) {
        addItemProvider(WidgetPreviewAdapter(450, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(451, widgetSize, source, 0))
    }

    private fun addPhotoProvider(widgetSize: WidgetSize, source: String) {
        addItemProvider(PhotoItemBinder(widgetSize, source))
    }

    private fun addShortCutProvider(widgetSize: WidgetSize, source: String) {
        addItemProvider(WidgetPreviewAdapter(500, widgetSize, source, 0))

        // This lookup runs during construction, so AppContextHolder must already hold the
        // application context. One AppListEntryPoint lookup serves all three shortcut providers,
        // so they share the same appListManager reference. The result is cast to
        // AppSingletonComponent to reach appListManagerProvider.
        val component = EntryPointAccessors.fromApplication(
            AppContextHolder.getContext(),
            AppListEntryPoint::class.java
        ) as AppSingletonComponent
        val appListManager = component.appListManagerProvider.get()

        addItemProvider(ShortcutProvider(501, R.layout.item_shortcut_lib_s_1, widgetSize, source, appListManager))
        addItemProvider(ShortcutProvider(502, R.layout.item_shortcut_lib_m_1, widgetSize, source, appListManager))
        addItemProvider(ShortcutProvider(503, R.layout.item_shortcut_lib_l_1, widgetSize, source, appListManager))

    }

    private fun addWeatherProvider(widgetSize: WidgetSize, source: String) {
        addItemProvider(WidgetPreviewAdapter(350, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(351, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(352, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(353, widgetSize, source, 0))
        addItemProvider(WidgetPreviewAdapter(354, widgetSize, source, 0))
    }

    /**
     * The type is computed from the item together with this adapter's source and size, with true
     * as the first argument. It must equal the type of a registered provider for the row to bind.
     */
    override fun getItemType(data: List<WidgetInfo>, position: Int): Int {
        return data[position].getViewType(true, source, widgetSize)
    }

    /**
     * convert reads this value on every bind, and -1 is its starting value. A new value only
     * affects rows bound afterwards, so rows already on screen need a rebind to pick it up.
     */
    var watchAdDataPos = -1

    /**
     * One provider instance serves every row of its type, so loadingPosition is overwritten right
     * before each bind instead of being kept per row. Providers that are not a BaseWidgetProvider
     * bind without it.
     */
    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {
        val itemProvider = getItemProvider(holder.itemViewType)
        if (itemProvider is BaseWidgetProvider) {
            itemProvider.loadingPosition = watchAdDataPos
        }
        super.convert(holder, item)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is -1 while the holder has no position, and it can point past the list
        // after the data changes. Both bounds are therefore checked before indexing into data.
        if (holder.adapterPosition < data.size && holder.adapterPosition >= 0) {
            val info = data[holder.adapterPosition]
            ShowTimeTracker.markStart(info.name)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The name is taken from the item at the holder's current position, the same lookup that
        // markStart used on attach.
        if (holder.adapterPosition < data.size && holder.adapterPosition >= 0) {
            val info = data[holder.adapterPosition]
            ShowTimeTracker.reportShow("widget", info.name, null)
        }
    }

    /**
     * Clears the background before the holder is reused, so a pending Glide load cannot land on a
     * row now showing another item, and stops a battery row's level cycle. Exceptions are swallowed
     * so recycling always reaches super.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        try {
            val iv = holder.itemView.findViewById<ImageView>(R.id.ivBg)
            if (iv != null) {
                iv.setImageDrawable(null)
                Glide.with(iv.context).clear(iv)
            }
        } catch (e: Exception) {
        }
        (getItemProvider(holder.itemViewType) as? Battery4Provider)?.onViewRecycled(holder)
        super.onViewRecycled(holder)
    }

}
