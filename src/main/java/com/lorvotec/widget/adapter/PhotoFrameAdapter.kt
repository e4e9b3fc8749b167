/*
 * Binds photo frame rows in which position 0 is a fixed entry showing the built-in ic_photo_frame
 * icon at 27 dp on a placeholder-colored card, and every later position shows the item's imgS full
 * size on a white card. The row at selectItemPos shows bgView and, except at position 0, shrinks
 * its frame to 90 percent. Every bind also writes the row's position back into its item. Because
 * holders are recycled, each branch sets scale, visibility, size and card color rather than
 * relying on earlier state.
 */
package com.lorvotec.widget.adapter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.databinding.ItemPhotoFrameBinding
import com.lorvotec.widget.model.PhotoFrame
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import util.ActivityUtils
import widgetheme.icon.wallpaper.widgetsart.R

class PhotoFrameAdapter :
    BaseQuickAdapter<PhotoFrame, BaseViewHolder>(R.layout.item_photo_frame) {

    var selectItemPos = 0

    override fun convert(holder: BaseViewHolder, item: PhotoFrame) {

        val binding = DataBindingUtil.bind<ItemPhotoFrameBinding>(holder.itemView)

        // Overwritten on each bind, so item.pos holds the position from this row's last bind.
        item.pos = holder.layoutPosition

        binding?.run {

            if (selectItemPos == holder.layoutPosition) {
                bgView.setVisibility(View.VISIBLE)

                // Position 0 stays at full scale even when selected.
                if (holder.layoutPosition != 0) {

                    ivFrame.scaleY = 0.9f
                    ivFrame.scaleX = 0.9f

                } else {
                    ivFrame.scaleY = 1f
                    ivFrame.scaleX = 1f
                }

            } else {

                // Needed because a recycled holder may still carry the 0.9 scale of a formerly
                // selected row.
                ivFrame.scaleY = 1f
                ivFrame.scaleX = 1f

                bgView.setVisibility(View.GONE)

            }

            if (holder.layoutPosition == 0) {

                rootLayout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.placeholder_color
                    )
                )

                // dipToPxFloat(27) truncated to Int; for example a result of 54.0 gives a 54 px
                // square icon box.
                val size = SystemUtils.dipToPxFloat(27).toInt()
                ivFrame.layoutParams.width = size
                ivFrame.layoutParams.height = size


                Glide.with(context).load(R.drawable.ic_photo_frame).skipMemoryCache(true).into(ivFrame)


            } else {

                // -1 is MATCH_PARENT, undoing the fixed size a recycled position-0 holder may have
                // set.
                ivFrame.layoutParams.width = -1
                ivFrame.layoutParams.height = -1

                rootLayout.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )

                val transitionDrawable: TransitionOptions<*, in Drawable> =
                    if (ActivityUtils.shouldSkipTransition(context)) GenericTransitionOptions.withNoTransition()
                    else DrawableTransitionOptions.withCrossFade()

                // Only frame rows read the item's image; the position-0 branch never loads from
                // the item.
                Glide.with(context).load(item.imgS)
                    .transition(transitionDrawable).skipMemoryCache(true).into(ivFrame)

            }

        }
    }
}
