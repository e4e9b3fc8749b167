/*
 * Binds many unrelated list rows, such as titles, FAQ entries, icons, settings, themes and
 * products, picked photos and wallpapers. One integer viewType, fixed at construction, selects
 * both the layout and the binding branch. onCreateViewHolder and convert switch on the same value
 * and must stay in step: every branch except 0 casts the holder to a data-binding holder and reads
 * the generated binding class that matches the layout inflated for that value. Each branch also
 * casts the item to one model class, so each binder instance must receive only items of that
 * class. Image rows load through Glide with the memory cache skipped, and most drop the cross-fade
 * when ActivityUtils says transitions should be skipped.
 */
package adapter2

import util.ActivityUtils
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import faqitem.FaqContentItem
import faqitem.FaqTitleItem
import app.nativead.NativeAdItem
import app.parcel.TitledItem
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.icons.model.IconBean
import com.lorvotec.shortcut.app.setting.SettingItem
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.themes.product.ProductItem
import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.databinding.ItemFaqContentBinding
import com.lorvotec.shortcut.databinding.ItemFaqTitleBinding
import com.lorvotec.shortcut.databinding.ItemHomeThemesBinding
import com.lorvotec.shortcut.databinding.ItemIconsBinding
import com.lorvotec.shortcut.databinding.ItemPickPhotoBinding
import com.lorvotec.shortcut.databinding.ItemSettingsBinding
import com.lorvotec.shortcut.databinding.ItemSettingsTitleBinding
import com.lorvotec.shortcut.databinding.ItemWallpaperLibraryBinding
import com.lorvotec.widget.model.Photo
import widgetheme.icon.wallpaper.widgetsart.R

// Item binder whose layout and binding logic are picked by viewType
class MultiTypeItemBinder(val viewType: Int) : BaseItemBinder<Any, BaseViewHolder>() {

    /**
     * Branches must match onCreateViewHolder's. For example, viewType 3 inflates item_icons, so
     * its binding is cast to ItemIconsBinding; a pairing that disagrees throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                item as TitledItem
                // Branch 0 uses a plain holder, so the title is looked up by id, and a missing
                // view is skipped.
                val titleView = holder.getViewOrNull<TextView>(R.id.tvTitle)
                titleView?.text = item.title
                // Only the row at layout position 0 gets the first colour and every later row gets
                // the second. The colour is set on every bind, so a recycled row never keeps the
                // wrong one.
                titleView?.setTextColor(if (holder.layoutPosition == 0) Color.parseColor("#FFFF9C0A") else Color.parseColor("#FF00E082"))
            }

            1 -> {
                holder as BaseDataBindingHolder<*>
                item as FaqContentItem
                // A null binding skips the whole branch, leaving the recycled row's old content in
                // place.
                val binding = holder.dataBinding as ItemFaqContentBinding?
                binding?.let {
                    it.tvContent.text = item.content
                    // With 5 items in adapter.data, only position 4 hides the divider. Every other
                    // position sets it visible again, because a recycled former last row would
                    // still have it hidden.
                    val position = holder.layoutPosition

                    // The last item has no divider below it
                    if (position == (adapter.data.size - 1))  it.divider.visibility = View.GONE else it.divider.visibility = View.VISIBLE
                }
            }

            2 -> {
                holder as BaseDataBindingHolder<*>
                item as FaqTitleItem
                (holder.dataBinding as ItemFaqTitleBinding?)?.let {
                    it.tvTitle.text = item.title
                }
            }

            3 -> {
                holder as BaseDataBindingHolder<*>
                item as IconBean
                (holder.dataBinding as ItemIconsBinding?)?.let {
                    it.tvName.text = item.name
                    // The VIP badge is hidden for every icon.
                    it.ivVip.visibility = View.GONE
                    // With an empty or null preview the image view is cleared instead of loaded.
                    if (!TextUtils.isEmpty(item.preview)) {
                        // skipMemoryCache makes every bind load the image again instead of reusing
                        // a bitmap from Glide's memory cache.
                        Glide.with(context)
                            .load(item.preview)
                            .transition(
                                if (ActivityUtils.shouldSkipTransition(context)) {
                                    GenericTransitionOptions.withNoTransition<Drawable>()
                                } else {
                                    DrawableTransitionOptions.withCrossFade()
                                }
                            )
                            .placeholder(R.color.placeholder_color)
                            .skipMemoryCache(true)
                            .into(it.ivPreview)
                    } else {
                        // Clearing cancels any load still pending on this recycled view, so a
                        // previous item's preview does not appear for an item that has none.
                        Glide.with(context).clear(it.ivPreview)
                    }
                }
            }

            4 -> {
                holder as BaseDataBindingHolder<*>
                item as SettingItem
                (holder.dataBinding as ItemSettingsBinding?)?.let {
                    // The SettingItem is stored on the row view, so code that holds only the view
                    // can recover the item.
                    holder.itemView.tag = item
                    // moreArrow wins over tiktok when both are set. Each case sets text, padding
                    // and the end drawable, so no state carries over between recycled rows.
                    if (item.moreArrow) {
                        it.tvItem.setText(item.resId)
                        // Start padding is 20dp and end padding is 25dp; the tiktok case narrows
                        // the end padding to 15dp.
                        it.tvItem.setPadding(
                            SystemUtils.dipToPxFloat(20).toInt(),
                            0,
                            SystemUtils.dipToPxFloat(25).toInt(),
                            0
                        )
                        it.tvItem.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_item_more,
                            0
                        )

                    } else if (item.tiktok) {
                        it.tvItem.setText(item.resId)
                        it.tvItem.setPadding(
                            SystemUtils.dipToPxFloat(20).toInt(),
                            0,
                            SystemUtils.dipToPxFloat(15).toInt(),
                            0
                        )
                        it.tvItem.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_tiktok,
                            0
                        )
                    } else {
                        // Uses the same 20dp and 25dp padding as the arrow case, but removes any
                        // drawable a recycled row may still carry.
                        it.tvItem.setPadding(
                            SystemUtils.dipToPxFloat(20).toInt(),
                            0,
                            SystemUtils.dipToPxFloat(25).toInt(),
                            0
                        )
                        it.tvItem.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                        // Unlike the other two cases, the label is the resolved string followed by
                        // two spaces and a fixed version text.
                        it.tvItem.text = context.getString(item.resId) + "  1.0.0.2798(2798)"
                    }
                }

            }

            5 -> {
                holder as BaseDataBindingHolder<*>
                item as TitledItem
                (holder.dataBinding as ItemSettingsTitleBinding?)?.let {
                    it.tvTitle.text = item.title
                }
            }

            6 -> {
                holder as BaseDataBindingHolder<*>
                item as ProductItem
                (holder.dataBinding as ItemHomeThemesBinding?)?.let {
                    // Cases 6 and 7 share item_home_themes, and both hide its VIP badge.
                    it.ivVip.visibility = View.GONE
                    // Product images load with a placeholder but without the transition choice the
                    // other image cases make.
                    Glide.with(context)
                        .load(item.url)
                        .placeholder(R.color.placeholder_color)
                        .skipMemoryCache(true)
                        .into(it.ivWallpaper)
                }
            }

            7 -> {
                holder as BaseDataBindingHolder<*>
                item as Theme
                (holder.dataBinding as ItemHomeThemesBinding?)?.let {
                    it.ivVip.visibility = View.GONE
                    // Only the first thumbnail is used: for thumbUrl = [a, b] the load is a. A
                    // null or empty list loads an empty string instead of indexing into it.
                    val url = if (item.thumbUrl.isNullOrEmpty()) "" else item.thumbUrl!![0]
                    Glide.with(context)
                        .load(url)
                        .transition(
                            if (ActivityUtils.shouldSkipTransition(context)) {
                                GenericTransitionOptions.withNoTransition<Drawable>()
                            } else {
                                DrawableTransitionOptions.withCrossFade()
                            }
                        )
                        .placeholder(R.color.placeholder_color)
                        .skipMemoryCache(true)
                        .into(it.ivWallpaper)
                }
            }

            8 -> {
                holder as BaseDataBindingHolder<*>
                item as NativeAdItem
            }

            9 -> {
                holder as BaseDataBindingHolder<*>
                item as Photo
                (holder.dataBinding as ItemPickPhotoBinding?)?.let {
                    // Unlike the other image rows, no placeholder is set here.
                    Glide.with(context)
                        .load(item.img)
                        .transition(
                            if (ActivityUtils.shouldSkipTransition(context)) {
                                GenericTransitionOptions.withNoTransition<Drawable>()
                            } else {
                                DrawableTransitionOptions.withCrossFade()
                            }
                        )
                        .skipMemoryCache(true)
                        .into(it.ivPhoto)
                }
            }

            else -> {
                // Any viewType outside 0 to 9, such as 10, lands here and expects a Wallpaper.
                holder as BaseDataBindingHolder<*>
                item as Wallpaper
                (holder.dataBinding as ItemWallpaperLibraryBinding?)?.let {
                    // The delete button is found by id on the holder rather than through the
                    // binding, and it is shown for every wallpaper.
                    holder.getViewOrNull<View>(R.id.ivDel)?.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(item.wallpaperUrl)
                        .transition(
                            if (ActivityUtils.shouldSkipTransition(context)) {
                                GenericTransitionOptions.withNoTransition<Drawable>()
                            } else {
                                DrawableTransitionOptions.withCrossFade()
                            }
                        )
                        .placeholder(R.color.placeholder_color)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .into(it.ivWallpaper)
                }
            }
        }
    }

    /**
     * The itemViewType argument is ignored: the layout depends only on the constructor's viewType,
     * so each instance serves one row type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): BaseViewHolder {
        return when (viewType) {
            // Only viewType 0 builds a plain BaseViewHolder, matching convert's branch 0, the one
            // branch that does not cast to BaseDataBindingHolder.
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gems_title, parent, false)
                BaseViewHolder(view)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_faq_content, parent, false)
                BaseDataBindingHolder<ViewDataBinding>(view)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_faq_title, parent, false)
                BaseDataBindingHolder<ViewDataBinding>(view)
            }

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_icons, parent, false)
                BaseDataBindingHolder<ViewDataBinding>(view)
            }

            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_settings, parent, false)
                BaseDataBindingHolder<ViewDataBinding>(view)
            }

            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_settings_title, parent, false)
                BaseDataBindingHolder<ViewDataBinding>(view)
            }

            6 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_themes, parent, false)
                BaseDataBindingHolder<ViewDataBinding>(view)
            }

            // Shares item_home_themes with case 6; only the model class and the image load differ.
            7 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_themes, parent, false)
                BaseDataBindingHolder<ViewDataBinding>(view)
            }

            // convert's branch 8 sets no views, so this row shows the layout exactly as inflated.
            8 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_photo, parent, false)
                BaseDataBindingHolder<ViewDataBinding>(view)
            }

            9 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_pick_photo, parent, false)
                BaseDataBindingHolder<ViewDataBinding>(view)
            }

            else -> {
                // Fallback for every viewType outside 0 to 9, matching convert's Wallpaper branch.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_wallpaper_library, parent, false)
                BaseDataBindingHolder<ViewDataBinding>(view)
            }
        }
    }
}
