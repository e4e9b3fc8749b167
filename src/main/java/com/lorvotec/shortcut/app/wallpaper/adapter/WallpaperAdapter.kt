/*
 * List adapter that binds Wallpaper items through a registered item binder and is marked as a
 * LoadMoreModuleProvider. It releases each row's image when the row is recycled.
 */
package com.lorvotec.shortcut.app.wallpaper.adapter

import android.widget.ImageView
import adapter2.MultiTypeItemBinder
import app.loadmore.LoadMoreModuleProvider
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper
import widgetheme.icon.wallpaper.widgetsart.R

class WallpaperAdapter : BaseBinderAdapter(), LoadMoreModuleProvider {

    init {
        addItemBinder(
            Wallpaper::class.java,
            MultiTypeItemBinder(10)
        )
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        try {
            // Clearing the drawable and the Glide request stops a recycled row from showing the
            // old wallpaper or keeping its bitmap. Exceptions from this step or from super are
            // swallowed.
            val imageView = holder.itemView.findViewById<ImageView>(R.id.ivWallpaper)
            if (imageView != null) {
                imageView.setImageDrawable(null)
                Glide.with(imageView.context).clear(imageView)
            }
            super.onViewRecycled(holder)
        } catch (e: Exception) {
            // Ignore exceptions
        }
    }
}
