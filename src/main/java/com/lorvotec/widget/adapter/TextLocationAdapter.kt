/*
 * Draws text-location choices: the row at selectItemPos gets the selected background and a visible
 * ivSelect, and every other row gets the plain background with ivSelect hidden. The Int item
 * itself is never read while binding.
 */
package com.lorvotec.widget.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.databinding.ItemTextLocationBinding
import widgetheme.icon.wallpaper.widgetsart.R

class TextLocationAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_text_location) {

    /**
     * Starts at 0, so the first row shows as selected until changed and the adapter is notified.
     */
    var selectItemPos = 0

    override fun convert(holder: BaseViewHolder, item: Int) {

        val binding = DataBindingUtil.bind<ItemTextLocationBinding>(holder.itemView)

        binding?.run {
            // Any exception here is swallowed, leaving the recycled row in whatever state it had.
            try {
                if (selectItemPos == holder.layoutPosition) {

                    view.setBackgroundResource(R.drawable.bg_text_location_select)

                    ivSelect.setVisibility(View.VISIBLE)

                } else {

                    view.setBackgroundResource(R.drawable.bg_text_location)

                    ivSelect.setVisibility(View.GONE)

                }


            } catch (e: Exception) {
            }

        }
    }
}
