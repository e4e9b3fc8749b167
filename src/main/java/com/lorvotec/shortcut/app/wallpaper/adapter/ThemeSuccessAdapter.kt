/*
 * Shows a list of image URL strings as rounded-corner icons, loading each one with Glide into the
 * item's ivIcon through the row's data binding. If the binding cannot be obtained, the row is left
 * untouched.
 */
package com.lorvotec.shortcut.app.wallpaper.adapter

import android.graphics.drawable.Drawable
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.RoundedCornersTransform
import com.lorvotec.shortcut.databinding.ItemIconSuccessBinding
import app.image.IconLoadListener
import util.ActivityUtils
import widgetheme.icon.wallpaper.widgetsart.R

class ThemeSuccessAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_icon_success) {

    override fun convert(holder: BaseViewHolder, item: String) {
        DataBindingUtil.bind<ItemIconSuccessBinding>(holder.itemView)?.apply {
            val requestManager = Glide.with(context)

            // The image cross-fades in unless ActivityUtils says transitions should be skipped for
            // this context, in which case it appears with no animation.
            val transition: TransitionOptions<*, in Drawable> = if (ActivityUtils.shouldSkipTransition(context)) {
                GenericTransitionOptions.withNoTransition()
            } else {
                DrawableTransitionOptions.withCrossFade()
            }

            // Corners are rounded by 10dp converted to pixels. Skipping the memory cache means
            // each bind decodes the image again instead of reusing an in-memory copy.
            // IconLoadListener gets the load result together with the binding.
            requestManager.load(item)
                .transition(transition)
                .transform(RoundedCornersTransform(SystemUtils.dipToPxFloat(10)))
                .skipMemoryCache(true)
                .placeholder(R.drawable.placeholder_10dp)
                .listener(IconLoadListener(this))
                .into(ivIcon)
        }
    }
}
