/*
 * Renders a native ad row for two kinds of list, chosen by type: 0 for lists of WidgetHot,
 * anything else for lists of WidgetGroup. Both kinds share view type -300 and the
 * item_theme_native_ad layout, and differ only in the item cast and the bottom padding.
 * NativeAdFeedViewModel.nativeAdRender draws the ad into adContainer.
 */
package com.lorvotec.widget.adapter.group

import android.widget.FrameLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.NativeAdFeedViewModel
import com.lorvotec.widget.model.WidgetGroup
import com.lorvotec.widget.model.WidgetHot
import widgetheme.icon.wallpaper.widgetsart.R

class NativeAdProvider(private val viewModel: NativeAdFeedViewModel, private val type: Int) :
    BaseItemProvider<Any>() {

    private val viewType: Int
        get() = when (type){
            0 -> -300
            else -> -300
        }

    private val layoutRes: Int
        get() = when (type){
            0 -> R.layout.item_theme_native_ad
            else -> R.layout.item_theme_native_ad
        }
    override fun convert(holder: BaseViewHolder, item: Any) {
        when (type) {
            0 -> {
                // With type 0 every item routed here must be a WidgetHot, or the cast throws.
                val data = item as WidgetHot

                holder.getViewOrNull<FrameLayout>(R.id.adContainer)?.let { container ->
                    if (data.nativeAd != null) {
                        val padding = SystemUtils.dipToPxFloat(20).toInt()
                        // The sides get 20dp, the top none and the bottom half of that. For
                        // example, at 3x density the sides are 60px and the bottom 30px, with the
                        // halving done in integer pixels.
                        container.setPadding(padding, 0, padding, padding / 2)
                        viewModel.nativeAdRender(data.nativeAd, container)
                    } else {
                        // Clears any ad left from a previous bind, since holders are recycled.
                        container.removeAllViews()
                    }
                }
            }
            else -> {
                val data = item as WidgetGroup

                holder.getViewOrNull<FrameLayout>(R.id.adContainer)?.let { container ->
                    if (data.nativeAd != null) {
                        val padding = SystemUtils.dipToPxFloat(20).toInt()
                        // Group lists get side padding only, with no bottom gap.
                        container.setPadding(padding, 0, padding, 0)
                        viewModel.nativeAdRender(data.nativeAd, container)
                    } else {
                        container.removeAllViews()
                    }
                }
            }
        }

    }

    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layoutRes
}
