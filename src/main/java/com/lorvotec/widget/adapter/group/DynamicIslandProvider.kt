/*
 * Draws one banner row for a multi-type list, registered under view type -200 with the
 * item_widget_dynamic_island layout. The banner URL comes from remote config under the key
 * "island_banner" and is loaded through Glide with rounded corners, so every row of this type
 * shows the same image.
 */
package com.lorvotec.widget.adapter.group

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.RoundedCornersTransform
import com.lorvotec.widget.model.WidgetHot
import widgetheme.icon.wallpaper.widgetsart.R

class DynamicIslandProvider : BaseItemProvider<Any>() {

    /**
     * Must differ from the view types of the other providers registered on the same adapter, since
     * itemViewType returns it to route rows here.
     */
    val viewType = -200

    val layoutRes = R.layout.item_widget_dynamic_island

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Only WidgetHot items may be routed to this provider; any other type throws
        // ClassCastException here.
        val data = item as WidgetHot

        // If the layout has no view with this id, nothing is loaded. The corner radius is 15dp
        // converted to pixels, and skipMemoryCache makes each bind fetch from disk or network
        // rather than memory.
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_dynamic_island_banner)?.let { imageView ->
            Glide
                .with(imageView.context)
                .load(IMG_ISLAND_BANNER)
                .transform(
                    RoundedCornersTransform(
                        SystemUtils.dipToPxFloat(
                            15
                        )
                    )
                )
                .placeholder(R.drawable.placeholder)
                .skipMemoryCache(true)
                .into(imageView)
        }
    }

    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layoutRes

    companion object {
        /**
         * Being lazy, the remote value is read once per process on first use, so later config
         * changes show only after a restart.
         */
        private val IMG_ISLAND_BANNER by lazy {
            RemoteConfigRepository.getString2(
                "island_banner", "https://cdn.example/2023-09-07/JjFQfOUCub-1694072937.jpg"
            )
        }
    }
}
