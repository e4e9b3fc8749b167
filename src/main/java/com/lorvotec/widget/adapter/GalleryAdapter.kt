/*
 * Loads each gallery item's image into its row with Glide, cross-fading it in unless ActivityUtils
 * says this context should skip transitions.
 */
package com.lorvotec.widget.adapter

import android.graphics.drawable.Drawable
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.databinding.ItemGalleryBinding
import com.lorvotec.widget.model.WidgetInfo
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import util.ActivityUtils
import widgetheme.icon.wallpaper.widgetsart.R

class GalleryAdapter : BaseQuickAdapter<WidgetInfo, BaseViewHolder>(R.layout.item_gallery) {

    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {
        val binding = DataBindingUtil.bind<ItemGalleryBinding>(holder.itemView)
        // The safe call leaves the row untouched if bind gives back no binding.
        binding?.run {

            // The wildcard type lets either branch go to transition(), since both the generic
            // no-transition option and the drawable cross-fade accept a Drawable.
            val transitionDrawable: TransitionOptions<*, in Drawable> =
                if (ActivityUtils.shouldSkipTransition(context)) GenericTransitionOptions.withNoTransition()
                else DrawableTransitionOptions.withCrossFade()

            // skipMemoryCache(true) makes each rebind load again instead of reusing an in-memory
            // copy.
            Glide.with(context).load(item.img).transition(transitionDrawable).skipMemoryCache(true).into(ivPhoto)
        }
    }
}
