/*
 * Binds each font-name row: the row at selectItemPos gets two different colors through setColor,
 * every other row gets one theme color twice, and the typeface comes from WidgetManager's font
 * cache for that item.
 */
package com.lorvotec.widget.adapter

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.databinding.ItemFontBinding
import com.lorvotec.widget.manager.WidgetManager
import widgetheme.icon.wallpaper.widgetsart.R

class FontAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_font) {

    /**
     * A plain field, so changing it redraws nothing until the caller notifies the adapter.
     */
    var selectItemPos = 0

    override fun convert(holder: BaseViewHolder, item: String) {

        val binding = DataBindingUtil.bind<ItemFontBinding>(holder.itemView)

        binding?.run {

            if (selectItemPos == holder.layoutPosition) {

                tvFont.setColor(Color.parseColor("#FF5D95FF"), Color.parseColor("#FF8E50F5"))

            } else {

                val color = ContextCompat.getColor(context, R.color.color_4d000)
                tvFont.setColor(color, color)
            }

            // A failing font lookup is swallowed, so a recycled row may keep the typeface from its
            // last bind.
            try {
                tvFont.setTypeface(WidgetManager.getCachedFont(item), Typeface.BOLD)
            } catch (e: Exception) {
            }

        }
    }
}
