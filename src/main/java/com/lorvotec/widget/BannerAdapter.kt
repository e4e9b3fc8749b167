/*
 * Binds banner pages from BannerItem data and reports taps as page positions. The banner library
 * calls getLayoutId first, then createViewHolder to wrap the inflated view in a
 * ViewBindingViewHolder, then bindData to fill in the title, content, image, shadow and stroke. A
 * tap emits the bound position on click.
 */
package com.lorvotec.widget

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import background.BannerItem
import com.lorvotec.shortcut.common.extension.setClickListener
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.databinding.ItemBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class BannerAdapter : BaseBannerAdapter<BannerItem>() {
    /**
     * The flow has no replay or buffer, so a position emitted while nothing collects click is
     * dropped.
     */
    private val _click = MutableSharedFlow<Int>()
    val click: SharedFlow<Int>
        get() = _click.asSharedFlow()
    /**
     * These sizes come from the system display density, so at density 2.0 the shadow radius is 6px
     * and the offset is 4px.
     */
    val shadowRadius = Resources.getSystem().displayMetrics.density * 3f
    val shadowDy = Resources.getSystem().displayMetrics.density * 2f
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }

    override fun bindData(
        holder: BaseViewHolder<BannerItem>?,
        data: BannerItem,
        position: Int,
        pageSize: Int
    ) {
        // Only holders made by createViewHolder are filled, and any other holder is left as it is.
        if (holder is ViewBindingViewHolder) {
            with(holder.viewBinding) {
                val context = root.context

                tvTitle.text = context.getString(data.titleRes)
                tvContent.text = context.getString(data.contentRes)
                ivImage.setImageResource(data.imageRes)
                // 阴影效果
                tvTitle.setShadowLayer(
                    shadowRadius, 0f,
                    shadowDy, data.shadowColor
                )
                tvContent.setShadowLayer(
                    shadowRadius, 0f,
                    shadowDy, data.shadowColor
                )

                tvTitle.setStrokeColor(data.strokeColor)
                tvContent.setStrokeColor(data.strokeColor)
                // The emitted position is the one passed at bind time. The emit runs in a
                // coroutine because it suspends until collectors take the value.
                root.setClickListener {
                    AppDispatchers.main.launch {
                        _click.emit(position)
                    }

                }

            }
        }

    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<BannerItem> {
        // Both -1 values are MATCH_PARENT, so each page fills the banner.
        itemView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        val binding = ItemBannerBinding.bind(itemView)
        return ViewBindingViewHolder(binding)
    }

    class ViewBindingViewHolder(var viewBinding: ItemBannerBinding) :
        BaseViewHolder<BannerItem>(viewBinding.root)
}
