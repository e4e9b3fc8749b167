/*
 * Binds view type 4 rows that show up to two theme previews from WidgetGroup.themeList, taken from
 * index 0 and index 1. A slot without a theme is made INVISIBLE; otherwise Glide loads the theme's
 * superPre image with a 100ms cross-fade and centerCrop.
 */
package com.lorvotec.widget.adapter.group

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.widget.model.WidgetGroup
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetGroup4Provider : BaseItemProvider<Any>() {

    val viewType = 4

    val layoutRes = R.layout.item_widget_group_4

    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as WidgetGroup

        val ivTheme1 = holder.getViewOrNull<ImageView>(R.id.ivTheme1)
        val ivTheme2 = holder.getViewOrNull<ImageView>(R.id.ivTheme2)
        var mTheme1: Theme? = null
        var mTheme2: Theme? = null

        // A null list yields null through ?., and a list that is too short throws, which is caught
        // and leaves the slot null. With a one-theme list, the first slot shows and the second is
        // hidden.
        try {
            mTheme1 = data.themeList?.get(0)
        } catch (e: Exception) {
        }

        try {
            mTheme2 = data.themeList?.get(1)
        } catch (e: Exception) {
        }

        setThemeImage(ivTheme1, mTheme1)
        setThemeImage(ivTheme2, mTheme2)
    }

    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layoutRes

    private fun setThemeImage(view: ImageView?, theme: Theme?) {
        if (theme == null) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the two-slot layout
            // holds.
            view?.visibility = View.INVISIBLE
            return
        }
        view ?: return
        view.visibility = View.VISIBLE
        // setCrossFadeEnabled fades the placeholder out while the image fades in over 100ms.
        val animFactory = DrawableCrossFadeFactory.Builder(100).setCrossFadeEnabled(true).build()
        val transitionOptions = DrawableTransitionOptions.with(animFactory)

        Glide
            .with(context)
            .load(theme.superPre)
            .transition(transitionOptions)
            .placeholder(R.color.placeholder_color)
            .centerCrop()
            .skipMemoryCache(true)
            .into(view)
    }
}
