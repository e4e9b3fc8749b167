/*
 * Shows a fixed strip of five RecyclerView rows: a blank spacer at each end and widget cards in
 * slots 1 to 3. Each card's size comes from its slot through WidgetManager.sizeFromIndex. Binding
 * a card sets its width and aspect ratio, loads its background with Glide and, for shortcut
 * widgets, rebuilds its element views with ShortcutElementLayout, which receives this adapter and
 * the slot. The adapter holds the RecyclerView only while attached. That lets getViewByPosition
 * and setupBg reach a bound card's views from outside, and they return quietly when there is no
 * such card.
 */
package com.lorvotec.widget.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import com.bumptech.glide.Glide
import com.lorvotec.shortcut.AppSingletonComponent
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.databinding.WidgetItemChoiceBinding
import com.lorvotec.widget.adapter.element.ShortcutElementLayout
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import dagger.hilt.android.EntryPointAccessors
import di.AppListEntryPoint
import widgetheme.icon.wallpaper.widgetsart.R

open class WidgetChoiceAdapter(private val widgets: List<WidgetInfo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data: List<WidgetInfo>
        get() {
            return widgets
        }

    /**
     * Both branches give five rows: three widgets give 3 + 2, and any other count gives 5
     * directly. The strip therefore always has two spacers and three card slots.
     */
    override fun getItemCount() = if (widgets.size != 3) 5 else widgets.size + 2

    override fun getItemViewType(position: Int): Int {
        // With five rows, itemCount - 2 is 3. Positions 1, 2 and 3 become cards (type 1), and
        // positions 0 and 4 become spacers (type 0).
        if (position >= 1 && position <= itemCount - 2) return 1
        return 0
    }

    /**
     * Returns null when no RecyclerView is attached or no holder is laid out at position. It also
     * returns null when the holder there is a spacer, because the failing cast to WidgetViewHolder
     * is caught.
     */
    fun getViewByPosition(position: Int, @IdRes id: Int): View? {
        return mRecyclerView?.run {
            try {
                val viewHolder =
                    findViewHolderForLayoutPosition(position) as WidgetViewHolder?
                viewHolder?.getViewOrNull(id)
            } catch (e:Exception) {
                null
            }
        }
    }

    /**
     * A position inside the list returns that widget, and a position past its end falls back to
     * widgets[0]. An empty list yields null because the failed index is caught.
     */
    fun getWidget(position: Int): WidgetInfo? {
        return if (position < widgets.size) widgets[position]
        else {
            var widget: WidgetInfo? = null
            try {
                widget = widgets[0]
            } catch (e: Exception) {
            }
            return widget
        }
    }

    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView. Both lookup
     * helpers use it to find holders by layout position.
     */
    var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WidgetViewHolder) {
            // With exactly three widgets, slots 1 to 3 map to widgets 0 to 2. Otherwise all three
            // slots show widgets[0], or stay unbound when the list is empty.
            holder.bind(if (widgets.size == 3) widgets[position - 1] else getWidget(0) ?: return)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val customSizeWidget = parent.resources.getDimensionPixelSize(R.dimen.widget_choice_small_size)
            val marginHorizontal = parent.resources.getDimensionPixelSize(R.dimen.widget_choice_root_padding)
            val screenWidth = SystemUtils.screenWidth
            // The spacer width is half of what a small card and two paddings leave of the screen
            // width. For example, (1080 - 300 - 2 * 40) / 2 = 350 px, and the spacer's height is
            // 0.
            val width = (screenWidth - customSizeWidget - 2 * marginHorizontal) / 2
            val p = RecyclerView.LayoutParams(width, 0)
            return SpaceViewHolder(Space(parent.context).apply { layoutParams = p })
        }
        val binding =
            WidgetItemChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WidgetViewHolder(binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }

    /**
     * Reloads the background of the card at position without a full rebind, finding the ImageView
     * by id through the holder's cache. A missing RecyclerView, holder or view, or any exception,
     * ends the call without effect.
     */
    fun setupBg(position: Int, @IdRes id: Int, widget: WidgetInfo, widgetSize: WidgetSize) {
        val recyclerView = mRecyclerView ?: return
        try {
            val viewHolder =
                recyclerView.findViewHolderForLayoutPosition(position) as WidgetViewHolder? ?: return
            val bgView = viewHolder.getViewOrNull<ImageView>(id)
            if (bgView != null) {
                viewHolder.setupBg(widget, widgetSize, bgView)
            }
        } catch (e: Exception) {
        }
    }

    class SpaceViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class WidgetViewHolder(private val binding: WidgetItemChoiceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(widget: WidgetInfo) {
            val widgetSize = computeWidgetSize()
            setupLayout(widgetSize)
            setupBg(widget, widgetSize, binding.bgIV)
            setupElement(widget, widgetSize)
        }

        private fun computeWidgetSize(): WidgetSize {
            // Slot 1 asks for index 0, slot 2 for index 1 and slot 3 for index 2. The card's size
            // therefore depends only on its slot, not on the widget it shows.
            var size = WidgetManager.sizeFromIndex(bindingAdapterPosition - 1)
            return size
        }

        /**
         * Caches id lookups for getViewOrNull. setupElement clears it because the element views it
         * may hold are removed there.
         */
        private val views: SparseArray<View> = SparseArray()

        /**
         * Hits come straight from the cache, and misses fall back to findViewById. Only views that
         * are found get stored, so an absent id is searched again on every call. The cast to T is
         * unchecked.
         */
        fun <T : View?> getViewOrNull(@IdRes id: Int): T? {
            var view: View? = views.get(id)
            if (view != null) return view as T
            view = itemView.findViewById(id)
            if (view == null) return null
            views.put(id, view)
            return view as T
        }

        private fun setupLayout(size: WidgetSize) {
            // Medium cards get ratio 2 and every other size gets 1. Width uses the small dimension
            // for SMALL and the medium width for both MEDIUM and LARGE.
            val ratio = if (size == WidgetSize.MEDIUM) 2f else 1f
            if (binding.cardView.ratio != ratio) {
                binding.cardView.ratio = ratio
            }
            val itemView = itemView
            val lp = itemView.layoutParams as ViewGroup.LayoutParams
            val w = when (size) {
                WidgetSize.SMALL ->
                    itemView.resources.getDimensionPixelSize(R.dimen.widget_choice_small_size)
                else -> {
                    itemView.resources.getDimensionPixelSize(R.dimen.widget_choice_medium_width)
                }
            }
            if (w != lp.width) {
                lp.width = w
            }
            itemView.layoutParams = lp
        }

        private fun setupElement(info: WidgetInfo, size: WidgetSize) {
            // Old element views and their cached lookups are dropped first, so a reused card never
            // keeps views from the widget it showed before.
            binding.elementContainer.removeAllViews()
            views.clear()
            val inflater = LayoutInflater.from(binding.elementContainer.context)

            // Only the shortcut category builds element views. For any other category the
            // container stays empty after the clear above.
            val builder: ShortcutElementLayout? = if (info.category == "shortcut") {
                val component = EntryPointAccessors.fromApplication(
                    AppContextHolder.getContext(),
                    AppListEntryPoint::class.java
                ) as AppSingletonComponent
                val appListManager = component.appListManagerProvider.get()
                ShortcutElementLayout(
                    appListManager, this@WidgetChoiceAdapter, bindingAdapterPosition, size
                )
            } else null

            builder?.inflateLayout(inflater, binding.elementContainer, info, size)

        }

        fun setupBg(widget: WidgetInfo, widgetSize: WidgetSize, bgIV: ImageView) {
            // 使用glide加载图片或者颜色
            val bg: Any? = try {
                if (!widget.bgColor.isNullOrEmpty()) {
                    ColorDrawable(Color.parseColor(widget.bgColor))
                } else if (!widget.photos?.first.isNullOrEmpty()) {
                    widget.photos?.first?.get(0)
                } else {
                    if (widget.category == "shortcut" && !widget.img.isNullOrEmpty()) {
                        widget.img
                    } else when (widgetSize) {
                        WidgetSize.SMALL -> {
                            widget.bgS
                        }
                        WidgetSize.LARGE -> {
                            widget.bgL
                        }
                        WidgetSize.MEDIUM -> {
                            widget.bgM
                        }
                    }
                }
            } catch (e: Exception) {
                when (widgetSize) {
                    WidgetSize.SMALL -> {
                        widget.bgS
                    }
                    WidgetSize.LARGE -> {
                        widget.bgL
                    }
                    WidgetSize.MEDIUM -> {
                        widget.bgM
                    }
                }
            } ?: widget.img
            Glide.with(itemView.context)
                .load(bg)
                .placeholder(R.color.placeholder_color)
                .centerCrop()
                .dontAnimate()
                .into(bgIV)
        }
    }
}
