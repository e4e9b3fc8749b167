/*
 * Shows a mixed list of IconBean and NativeAdItem rows, each drawn by its own binder, and times
 * how long each icon stays on screen. Attaching a row starts a timer under the icon's name, and
 * detaching it reports an "icon" show. Recycled rows have their preview image cleared and their
 * Glide request cancelled.
 */
package com.lorvotec.shortcut.app.icons.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.icons.model.IconBean
import com.lorvotec.shortcut.common.utils.ShowTimeTracker
import adapter2.GemsCenterBinder
import adapter2.MultiTypeItemBinder
import app.loadmore.LoadMoreModuleProvider
import app.nativead.NativeAdItem
import widgetheme.icon.wallpaper.widgetsart.R

class IconsAdapter : BaseBinderAdapter(), LoadMoreModuleProvider {

    init {
        addItemBinder(IconBean::class.java, MultiTypeItemBinder(3))
        addItemBinder(NativeAdItem::class.java, GemsCenterBinder())
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val index = holder.adapterPosition
        // adapterPosition is RecyclerView.NO_POSITION (-1) while a holder is being removed or data
        // is changing, so the range check skips those cases.
        if (index in data.indices) {
            val item = data[index]
            if (item is IconBean) {
                ShowTimeTracker.markStart(item.name)
            }
        }
    }


    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val pos = holder.adapterPosition

        if (pos in data.indices) {
            val item = data[pos]
            if (item is IconBean) {
                // Only IconBean rows are timed, and native ad rows are ignored.
                ShowTimeTracker.reportShow("icon", item.name, null)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        try {
            val imageView = holder.itemView.findViewById<ImageView>(R.id.ivPreview)
            imageView?.let {
                // Clearing the drawable and the Glide request stops a reused view from showing the
                // old preview or receiving a late load. Any exception in this block is swallowed.
                it.setImageDrawable(null as Drawable?)
                val requestManager = Glide.with(it.context)
                requestManager.clear(it)
            }
            super.onViewRecycled(holder)
        } catch (e: Exception) {
        }
    }
}
