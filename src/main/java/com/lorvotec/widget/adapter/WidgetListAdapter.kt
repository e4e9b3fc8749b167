/*
 * Shows a list of widget groups and draws each one with the provider whose type matches the
 * group's viewType. init registers the providers once: three WidgetProvider layouts,
 * WidgetGroup4Provider, and a native ad provider when a view model is given. When reportItemShow
 * is true, attaching a row starts show timing by name for every widget and theme in its group.
 * Detaching the row reports those shows through ShowTimeTracker.
 */
package com.lorvotec.widget.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.utils.ShowTimeTracker
import com.lorvotec.shortcut.common.viewmodel.NativeAdFeedViewModel
import com.lorvotec.widget.adapter.group.NativeAdProvider
import com.lorvotec.widget.adapter.group.WidgetGroup4Provider
import com.lorvotec.widget.model.WidgetGroup
import app.loadmore.LoadMoreModuleProvider
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * The casts widen each provider to BaseItemProvider<WidgetGroup> so that one adapter can hold them
 * all.
 */
@Suppress("UNCHECKED_CAST")
class WidgetListAdapter(
    private val reportItemShow: Boolean = true,
    model: NativeAdFeedViewModel? = null
) : BaseProviderMultiAdapter<WidgetGroup>(), LoadMoreModuleProvider {

    init {
        addItemProvider(WidgetProvider(1, R.layout.item_widget_group_1, this) as BaseItemProvider<WidgetGroup>)
        addItemProvider(WidgetProvider(2, R.layout.item_widget_group_2, this) as BaseItemProvider<WidgetGroup>)
        addItemProvider(WidgetProvider(3, R.layout.item_widget_group_3, this) as BaseItemProvider<WidgetGroup>)
        addItemProvider(WidgetGroup4Provider() as BaseItemProvider<WidgetGroup>)
        // The ad provider is added only when a model is supplied, so lists built without a model
        // register no ad provider.
        if (model != null) addItemProvider(NativeAdProvider(model, 1) as BaseItemProvider<WidgetGroup>)
    }

    override fun getItemType(data: List<WidgetGroup>, position: Int): Int {
        return data[position].viewType
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (!reportItemShow) return
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) once a holder loses its binding,
        // and data may have shrunk, so both bounds are checked before indexing.
        if (holder.bindingAdapterPosition < data.size && holder.bindingAdapterPosition >= 0) {
            val item = data[holder.bindingAdapterPosition]
            // Start show timing for every entry of the group that came on screen
            item.widgetList?.forEach {
                ShowTimeTracker.markStart(it.name)
            }

            item.themeList?.forEach {
                ShowTimeTracker.markStart(it.name)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (!reportItemShow) return
        if (holder.bindingAdapterPosition < data.size && holder.bindingAdapterPosition >= 0) {
            val item = data[holder.bindingAdapterPosition]
            // Report the show of every entry of the group that left the screen
            item.widgetList?.forEach {
                ShowTimeTracker.reportShow("widget", it.name, it.category)
            }

            item.themeList?.forEach {
                // Theme entries report under "super_widget" with the group's category, while the
                // widget entries above use each entry's own category.
                ShowTimeTracker.reportShow("super_widget", it.name, item.category)
            }
        }
    }
}
