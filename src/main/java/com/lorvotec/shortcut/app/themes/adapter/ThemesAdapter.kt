/*
 * A RecyclerView adapter for the themes feed that mixes Theme, ProductItem and two native ad
 * types, each handled by a binder registered at construction. It also tracks how long each Theme
 * stays on screen. Attaching a holder starts a timer keyed by the theme name, and detaching
 * reports that name under "theme", so each markStart precedes its reportShow. Recycling clears the
 * wallpaper image and its Glide request.
 */
package com.lorvotec.shortcut.app.themes.adapter

import android.widget.ImageView

import adapter2.GemsAdBinder
import adapter2.MultiTypeItemBinder

import app.loadmore.LoadMoreModuleProvider
import app.nativead.NativeAdBean
import app.nativead.NativeAdItem

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.themes.product.ProductItem
import com.lorvotec.shortcut.common.utils.ShowTimeTracker
import com.lorvotec.shortcut.common.viewmodel.NativeAdFeedViewModel

import widgetheme.icon.wallpaper.widgetsart.R

class ThemesAdapter(nativeViewModel: NativeAdFeedViewModel) :
    BaseBinderAdapter(), LoadMoreModuleProvider {
    /**
     * Binders are looked up by item class, so each data element is routed by its runtime type.
     * Only the NativeAdBean binder receives the feed view model.
     */
    init {
        addItemBinder(Theme::class.java, MultiTypeItemBinder(7))
        addItemBinder(NativeAdItem::class.java, GemsAdBinder())
        addItemBinder(NativeAdBean::class.java, GemsAdBinder(nativeViewModel))
        addItemBinder(ProductItem::class.java, MultiTypeItemBinder(6))
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition can be RecyclerView.NO_POSITION (-1) or past the end of data after
        // removals, so the range check avoids an out-of-bounds read.
        if (holder.adapterPosition < data.size && holder.adapterPosition >= 0) {
            val item = data[holder.adapterPosition]
            if (item is Theme) {
                ShowTimeTracker.markStart(item.name)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The same bounds check applies here. The reported name is taken from the item at the
        // current position.
        if (holder.adapterPosition < data.size && holder.adapterPosition >= 0) {
            val item = data[holder.adapterPosition]
            if (item is Theme) {
                ShowTimeTracker.reportShow("theme", item.name, null)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // runCatching swallows any exception from the lookup, the clearing or the super call. If
        // clearing throws, super.onViewRecycled is skipped.
        runCatching {
            val ivWallpaper = holder.itemView.findViewById<ImageView>(R.id.ivWallpaper)
            ivWallpaper?.let { iv ->
                iv.setImageDrawable(null)
                // Clearing the Glide request on the view cancels a pending load, so a late result
                // does not land in the reused row.
                Glide.with(iv.context).clear(iv)
            }
            super.onViewRecycled(holder)
        }
    }
}
