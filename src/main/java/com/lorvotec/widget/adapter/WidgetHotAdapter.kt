/*
 * Feeds a mixed list of WidgetHot rows into one multi-type adapter, and each row picks its
 * provider by its own viewType field. Four providers can be registered; the native ad provider is
 * added only when an ad view model is passed in. Whenever a row with a non-null category attaches
 * to the window, an analytics "show" event in group "more" is logged with that category as its
 * name.
 */
package com.lorvotec.widget.adapter

import android.os.Bundle
import analytics.AnalyticsLogger
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.viewmodel.NativeAdFeedViewModel
import com.lorvotec.widget.adapter.group.DynamicIslandProvider
import com.lorvotec.widget.adapter.group.HotWidgetGroupProvider
import com.lorvotec.widget.adapter.group.NativeAdProvider
import com.lorvotec.widget.model.WidgetHot
import com.lorvotec.widget.viewmodel.CategoryWidgetsViewModel

@Suppress("UNCHECKED_CAST")
class WidgetHotAdapter(
    widgetListViewModel: CategoryWidgetsViewModel,
    fragment: Fragment,
    model: NativeAdFeedViewModel? = null
) : BaseProviderMultiAdapter<WidgetHot>() {

    /**
     * Each provider is cast to the adapter's WidgetHot item type, which the class-level
     * UNCHECKED_CAST suppression covers. HotWidgetGroupProvider also receives the adapter itself.
     */
    init {
        addItemProvider(WidgetProvider() as BaseItemProvider<WidgetHot>)
        addItemProvider(DynamicIslandProvider() as BaseItemProvider<WidgetHot>)
        model?.run {
            addItemProvider(NativeAdProvider(model, 0) as BaseItemProvider<WidgetHot>)
        }
        addItemProvider(HotWidgetGroupProvider(widgetListViewModel, fragment, this) as BaseItemProvider<WidgetHot>)
    }

    override fun getItemType(data: List<WidgetHot>, position: Int): Int {
        return data[position].viewType
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The event is logged on every attach, so a row scrolled out and back in is counted again.
        // The position is bounds-checked because bindingAdapterPosition is -1 while the holder has
        // no position.
        if (holder.bindingAdapterPosition < data.size && holder.bindingAdapterPosition >= 0) {
            val parcelable = data[holder.bindingAdapterPosition]
            val category = parcelable.category
            if (category != null) {
                val bundle = Bundle()
                bundle.putString("name", category)
                AnalyticsLogger.logEvent("more", "show", bundle)
            }
        }
    }
}
