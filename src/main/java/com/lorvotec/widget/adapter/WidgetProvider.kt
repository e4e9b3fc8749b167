/*
 * A single BaseItemProvider that renders one of three row kinds, chosen by the constructor that
 * built it: font colour swatches (viewType 0), a native ad slot (viewType 1, the no-argument
 * constructor) or a widget group preview (viewType 2). itemViewType returns sizeMode for every
 * kind, so providers sharing one adapter are told apart by their sizeMode. The adapter field is
 * shared state: kinds 0 and 2 keep their owning adapter there, while kind 1 keeps the NativeAd2 it
 * is showing, which clearAd destroys and nulls. Widget rows load preview images and add battery
 * views when attached, and release those battery views when detached.
 */
package com.lorvotec.widget.adapter

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import background.FontColorItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.adapter.battery.BatteryItemHelper
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetGroup
import com.lorvotec.widget.model.WidgetHot
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import widgetheme.icon.wallpaper.widgetsart.R

class WidgetProvider() :
    BaseItemProvider<Any>() {

    /**
     * Picks the branch in convert and the attach/detach hooks; it stays 1 only for providers built
     * with the no-argument constructor.
     */
    var viewType = 1
        private set

    /**
     * Doubles as the item view type; -100 is left for the ad provider. For kind 0 the value 2
     * means coloured swatches; for kind 2 the values 1, 2 and 3 pick the SMALL, MEDIUM and LARGE
     * layouts.
     */
    var sizeMode: Int = -100
        private set

    var layoutResId: Int = R.layout.item_widget_native_ad
        private set

    // Holds the owning adapter, or the currently shown native ad
    var adapter: Any? = null

    /**
     * Font colour rows: the adapter is needed later to read selectItemPos.
     */
    constructor(adapter: FontColorAdapter, sizeMode: Int) : this() {
        this.viewType = 0
        this.sizeMode = sizeMode
        this.layoutResId = R.layout.item_edit_color
        this.adapter = adapter
    }

    /**
     * Widget group rows: the adapter is needed later to look up the bound WidgetGroup by position.
     */
    constructor(
        sizeMode: Int, layoutId: Int, adapter: WidgetListAdapter
    ) : this() {
        this.viewType = 2
        this.sizeMode = sizeMode
        this.layoutResId = layoutId
        this.adapter = adapter
    }

    override val itemViewType: Int
        get() {
            return when (viewType) {
                0 -> sizeMode
                1 -> sizeMode
                else -> sizeMode
            }
        }

    override val layoutId: Int
        get() {
            return when (viewType) {
                0 -> layoutResId
                1 -> layoutResId
                else -> layoutResId
            }
        }

    /**
     * Kind 0 binds swatches and kind 1 binds the ad, but kind 2 does no drawing here; its images
     * are bound in onViewAttachedToWindow instead.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                val data = item as FontColorItem
                val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
                val color = holder.getView<ImageView>(R.id.color)
                // Only the row whose layout position equals the adapter's selectItemPos shows the
                // check mark, so every other row must hide it explicitly.
                if ((adapter as FontColorAdapter).selectItemPos == holder.layoutPosition) {
                    ivSelect.visibility = View.VISIBLE
                } else {
                    ivSelect.visibility = View.GONE
                }

                if (sizeMode == 2) {
                    try {
                        // The background is reset on every bind and then mutated, so changing its
                        // fill and stroke does not alter other views built from the same drawable
                        // resource.
                        color.setBackgroundResource(R.drawable.bg_font_color)
                        val shapeDrawable =
                            color.background.mutate() as GradientDrawable
                        // Position 0 is drawn as white with a one-dp border; the pixel width is
                        // truncated, so a density of 2.75 gives a 2 px stroke.
                        if (holder.layoutPosition == 0) {
                            shapeDrawable.setColor(ContextCompat.getColor(context, R.color.white))
                            val pxValue =
                                (Resources.getSystem().displayMetrics.density * 1f).toInt()
                            shapeDrawable.setStroke(
                                pxValue, ContextCompat.getColor(context, R.color.color_33000)
                            )
                        } else {
                            try {
                                // parseColor throws on a string it cannot read; that exception is
                                // swallowed and the swatch keeps the fill defined by the drawable
                                // resource.
                                shapeDrawable.setColor(Color.parseColor(data.color))
                                shapeDrawable.setStroke(0, 0)
                            } catch (e: Exception) {
                            }
                        }
                        color.invalidate()
                    } catch (e: Exception) {
                    }
                } else {
                    // Outside sizeMode 2 every swatch shows the same default image with no
                    // coloured background.
                    color.setImageResource(R.drawable.img_edit_default)
                    color.background = null
                }
            }

            1 -> {
                val item = item as WidgetHot
                // Rows whose layout has no adContainer are left untouched.
                val adContainer = holder.getViewOrNull<FrameLayout>(R.id.adContainer) ?: return

                // VIP check
                if (SubscribeManager.isVip()) {
                    clearAd(adContainer)
                } else {
                    val ad = AdManager.getCachedAd("detailNative")
                    // clearAd runs before the new ad is stored, so it destroys the previously held
                    // ad rather than the new one; this keeps at most one ad per provider.
                    clearAd(adContainer)
                    if (ad != null) {
                        adapter = ad
                        // The admob and applovin configs differ only in network and share the same
                        // layout and view ids, so either network fills the same views.
                        val admobConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_list_native).apply {
                            this.network = "admob"
                            this.mediaViewId = R.id.media_view
                            this.buttonId = R.id.ad_button
                            this.iconId = R.id.ad_icon
                            this.titleId = R.id.ad_title
                            this.descId = R.id.ad_desc
                        })
                        val applovinConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_list_native).apply {
                            this.network = "applovin"
                            this.mediaViewId = R.id.media_view
                            this.buttonId = R.id.ad_button
                            this.iconId = R.id.ad_icon
                            this.titleId = R.id.ad_title
                            this.descId = R.id.ad_desc
                        })

                        // An exception here skips the remaining steps, so the container can stay
                        // GONE and empty as clearAd left it.
                        try {
                            AdManager.initAdManager()?.placementManager?.renderNativeAd(
                                adContainer.context,
                                ad,
                                adContainer,
                                arrayListOf(admobConfig, applovinConfig)
                            )
                            // Looked up only after renderNativeAd, because the button exists only
                            // once the ad layout is in the container.
                            adContainer.findViewById<TextView>(R.id.ad_button)?.text =
                                "more"
                            // The rendered ad gets 20 dp horizontal padding and 10 dp at the
                            // bottom; clearAd resets this to zero.
                            adContainer.setPadding(
                                SystemUtils.dipToPxFloat(20).toInt(),
                                0,
                                SystemUtils.dipToPxFloat(20).toInt(),
                                SystemUtils.dipToPxFloat(10).toInt()
                            )
                            adContainer.visibility = View.VISIBLE
                        } catch (e: Exception) {
                        }
                    }
                    // The placement request runs whenever the user is not VIP, even when no cached
                    // ad was found; it falls back to the container's context when no current
                    // activity is tracked.
                    val activity = ActivityTracker.getCurrentActivity() ?: adContainer.context
                    activity?.let {
                        AdManager.showAdAtPlacement(
                            it,
                            "detailNative",
                            "left_top"
                        )
                    }
                }
            }

            else -> {
                val item = item as WidgetGroup
            }
        }
    }

    /**
     * Destroys the held ad and empties and hides the container. Any exception, including a failed
     * cast when adapter holds something other than a NativeAd2, stops the remaining steps
     * silently.
     */
    fun clearAd(adContainer: FrameLayout) {
        try {
            (adapter as NativeAd2?)?.destroy()
            adapter = null
            adContainer.setPadding(0, 0, 0, 0)
            adContainer.removeAllViews()
            adContainer.visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        when (viewType) {
            2 -> {
                super.onViewAttachedToWindow(holder)
                val ivWidget1 = holder.getViewOrNull<ImageView>(R.id.ivWidget1)
                val ivWidget2 = holder.getViewOrNull<ImageView>(R.id.ivWidget2)
                val ivWidget3 = holder.getViewOrNull<ImageView>(R.id.ivWidget3)

                val batteryContainer1 = holder.getViewOrNull<FrameLayout>(R.id.batteryContainer1)
                val batteryContainer2 = holder.getViewOrNull<FrameLayout>(R.id.batteryContainer2)
                val batteryContainer3 = holder.getViewOrNull<FrameLayout>(R.id.batteryContainer3)

                // A position outside the adapter's data, for example -1 when the row is no longer
                // bound, or an item that is not a WidgetGroup becomes null and ends the method.
                val item = try {
                    (adapter as WidgetListAdapter).data[holder.bindingAdapterPosition] as WidgetGroup
                } catch (e: Exception) {
                    null
                } ?: return
                val size = item.widgetList?.size ?: 0
                val widgetL = try {
                    item.widgetList?.get(0)
                } catch (e: Exception) {
                    null
                }
                // With sizeMode 1 and a single widget, the second slot reuses index 0, so both
                // slots show that widget (small on the left, medium on the right); otherwise a
                // missing index yields null and bindWidgetImage hides the slot.
                val widgetR = try {
                    item.widgetList?.get(
                        if (1 == sizeMode && size == 1) {
                            0
                        } else {
                            1
                        }
                    )
                } catch (e: Exception) {
                    null
                }
                val widgetB = try {
                    item.widgetList?.get(2)
                } catch (e: Exception) {
                    null
                }

                // The last argument is the slot index, which only matters for sizeMode 1, where
                // slot 0 is small.
                bindWidgetImage(ivWidget1, widgetL, size, batteryContainer1, 0)
                bindWidgetImage(ivWidget2, widgetR, size, batteryContainer2, 1)
                bindWidgetImage(ivWidget3, widgetB, size, batteryContainer3, 2)
            }

            else -> {
                super.onViewAttachedToWindow(holder)
            }
        }
    }

    /**
     * Resolves the three slots exactly as attach does, so each battery view released here is the
     * one attach added.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        when (viewType) {
            2 -> {
                super.onViewDetachedFromWindow(holder)
                val batteryContainer1 = holder.getViewOrNull<FrameLayout>(R.id.batteryContainer1)
                val batteryContainer2 = holder.getViewOrNull<FrameLayout>(R.id.batteryContainer2)
                val batteryContainer3 = holder.getViewOrNull<FrameLayout>(R.id.batteryContainer3)
                val item = try {
                    (adapter as WidgetListAdapter).data[holder.bindingAdapterPosition] as WidgetGroup
                } catch (e: Exception) {
                    null
                } ?: return
                val size = item.widgetList?.size ?: 0
                val widgetL = try {
                    item.widgetList?.get(0)
                } catch (e: Exception) {
                    null
                }
                val widgetR = try {
                    item.widgetList?.get(
                        if (1 == sizeMode && size == 1) {
                            0
                        } else {
                            1
                        }
                    )
                } catch (e: Exception) {
                    null
                }
                val widgetB = try {
                    item.widgetList?.get(2)
                } catch (e: Exception) {
                    null
                }
                bindBatteryInfo(widgetL, batteryContainer1)
                bindBatteryInfo(widgetR, batteryContainer2)
                bindBatteryInfo(widgetB, batteryContainer3)
            }

            else -> {
                super.onViewDetachedFromWindow(holder)
            }
        }
    }

    /**
     * Loads the slot's preview image with Glide and then either adds a battery view to flParent or
     * clears flParent.
     */
    fun bindWidgetImage(
        imageView: ImageView?,
        widget: WidgetInfo?,
        groupSize: Int,
        flParent: FrameLayout?,
        type: Int
    ) {
        // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
        if (widget == null) {
            imageView?.visibility = View.INVISIBLE
            return
        }
        if (imageView == null) return
        imageView.visibility = View.VISIBLE
        // Battery widgets load the plain bg* images, because BatteryItemHelper supplies their live
        // content afterwards; other widgets use the size-specific preview and fall back to img.
        val isBattery = "battery" == widget.category && 553 == widget.getViewType()

        var widgetSize: WidgetSize? = null
        var imgUrl: String? = null
        // In sizeMode 1, slot 0 is SMALL and every other slot is MEDIUM; the groupSize == 2 branch
        // and the final else produce the same result.
        if (1 == sizeMode) {
            if (type == 0) {
                widgetSize = WidgetSize.SMALL
                imgUrl = if (isBattery) {
                    widget.bgS
                } else {
                    widget.imgS ?: widget.img
                }
            } else if (groupSize == 2) {
                widgetSize = WidgetSize.MEDIUM
                imgUrl = if (isBattery) {
                    widget.bgM
                } else {
                    widget.imgM ?: widget.img
                }
            } else {
                widgetSize = WidgetSize.MEDIUM
                imgUrl = if (isBattery) {
                    widget.bgM
                } else {
                    widget.imgM ?: widget.img
                }
            }
        }
        // sizeMode 2 makes every slot SMALL and 3 makes every slot LARGE; any other value leaves
        // widgetSize and imgUrl null.
        if (2 == sizeMode) {
            widgetSize = WidgetSize.SMALL
            imgUrl = if (isBattery) {
                widget.bgS
            } else {
                widget.imgS ?: widget.img
            }
        }
        if (3 == sizeMode) {
            widgetSize = WidgetSize.LARGE
            imgUrl = if (isBattery) {
                widget.bgL
            } else {
                widget.imgL ?: widget.img
            }
        }

        // The image is decoded at the pixel size WidgetManager reports for this widget size,
        // cross-fades over 100 ms and skips Glide's memory cache.
        WidgetManager.getWidgetDimensions(widgetSize).let { (width, height) ->
            val transitionOptions =
                DrawableTransitionOptions().transition(DrawableCrossFadeFactory.Builder(100).setCrossFadeEnabled(true).build())
            Glide.with(context).load(imgUrl).transition(transitionOptions)
                .placeholder(R.color.placeholder_color).centerCrop()
                .override(width, height).skipMemoryCache(true).into(imageView)
        }
        // No battery view is added without a container or when no size was chosen.
        flParent ?: return
        widgetSize ?: return

        if (isBattery) {
            BatteryItemHelper.addBatteryWidget(widgetSize, widget, flParent, "home")
        } else {
            // Non-battery slots clear the container, so a recycled row does not keep a battery
            // view from its earlier item.
            runCatching {
                flParent.removeAllViews()
            }
        }
    }

    companion object {
        /**
         * Static so callers can release a battery view without a provider; only battery items
         * (category "battery" with view type 553) are released, and a null item or parent does
         * nothing.
         */
        fun bindBatteryInfo(item: WidgetInfo?, parent: FrameLayout?) {
            item ?: return
            parent ?: return
            if ("battery" == item.category && 553 == item.getViewType()) {
                BatteryItemHelper.releaseBatteryWidget(item, parent)
            }
        }
    }
}
