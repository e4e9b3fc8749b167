/*
 * Binds list rows that either show a gems task or host a native ad, with the mode fixed by
 * whichever constructor built the binder. The same mode value picks the inflated layout in
 * onCreateViewHolder and the binding branch in convert. The source field is shared between modes.
 * In modes 0 and 2 it holds the view model that does the drawing. In mode 1 it holds the ad
 * currently rendered, which clearAd destroys before the container is refilled or hidden.
 */
package adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import app.nativead.NativeAdBean
import app.nativead.NativeAdItem
import app.parcel.GemsTaskItem
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.viewmodel.NativeAdFeedViewModel
import viewmodel.GemsWatchVideoViewModel
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * The primary constructor is private, so type can only be 0, 1 or 2 as set by the three public
 * constructors below.
 */
class GemsAdBinder private constructor(val type: Int) : BaseItemBinder<Any, BaseViewHolder>() {

    /**
     * Either the view model passed at construction or, in mode 1, the last ad rendered; clearAd
     * casts it to NativeAd2, so in mode 1 it must be null or an ad.
     */
    var source: Any? = null

    /**
     * Mode 1 has no view model; its ads come from the shared cache under the detailNative key.
     */
    constructor() : this(1)

    /**
     * Mode 0: every GemsTaskItem is bound by the given view model.
     */
    constructor(viewModel: GemsWatchVideoViewModel) : this(0) {
        source = viewModel
    }

    /**
     * Mode 2: every NativeAdBean is rendered by the given feed view model.
     */
    constructor(nativeViewModel: NativeAdFeedViewModel) : this(2) {
        source = nativeViewModel
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (type) {
            0 -> {
                // The cast throws if the adapter routes a different item class to this binder.
                item as GemsTaskItem

                (source as GemsWatchVideoViewModel).convert(holder, item)
            }

            1 -> {
                item as NativeAdItem
                holder.getViewOrNull<FrameLayout>(R.id.adContainer)?.let { container ->
                    // 清空容器
                    if (SubscribeManager.isVip()) {
                        // A VIP user gets no ad: the container is emptied and hidden, and any
                        // previously rendered ad is destroyed.
                        clearAd(container)
                    } else {
                        // The cached ad is fetched before clearAd runs; clearAd destroys whatever
                        // source held and sets it to null.
                        val ad = AdManager.getCachedAd("detailNative")
                        clearAd(container)
                        // With no cached ad the container stays cleared and hidden, though the
                        // placement call below still runs.
                        ad?.let {
                            // Kept so that the next bind, or a later VIP bind, can destroy this ad
                            // through clearAd.
                            source = it

                            // Admob 布局
                            val admobConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_list_native).apply {
                                network = "admob"
                                mediaViewId = R.id.media_view
                                buttonId = R.id.ad_button
                                iconId = R.id.ad_icon
                                titleId = R.id.ad_title
                                descId = R.id.ad_desc
                            })

                            // AppLovin 布局
                            val applovinConfig = NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_list_native).apply {
                                network = "applovin"
                                mediaViewId = R.id.media_view
                                buttonId = R.id.ad_button
                                iconId = R.id.ad_icon
                                titleId = R.id.ad_title
                                descId = R.id.ad_desc
                            })

                            // Both configs use the same layout and view IDs and differ only in
                            // network name, so each network gets its own config.
                            val nativeConfigs = listOf(
                                admobConfig,
                                applovinConfig
                            )

                            // If initAdManager returns null or has no placement manager, nothing
                            // is rendered, but the container is still padded and shown.
                            val loader = AdManager.initAdManager()?.placementManager
                            loader?.renderNativeAd(container.context, it, container, nativeConfigs)

                            // Overrides the button label after rendering; any failure while
                            // finding or setting the view is swallowed.
                            runCatching {
                                val adButton = container.findViewById<TextView?>(R.id.ad_button)
                                adButton?.text = "more"
                            }

                            // Sets 5dp on both sides and 10dp at the bottom, the same spacing mode
                            // 2 uses; clearAd resets it to zero.
                            val padding = SystemUtils.dipToPxFloat(5).toInt()
                            container.setPadding(padding, 0, padding, SystemUtils.dipToPxFloat(10).toInt())

                            container.visibility = View.VISIBLE
                        }

                        // Runs on every non-VIP bind, whether or not an ad was cached, and prefers
                        // the tracked current activity over the container's context.
                        val context = ActivityTracker.getCurrentActivity() ?: container.context
                        context?.let {
                            AdManager.showAdAtPlacement(it, "detailNative", "left_top")
                        }
                    }
                }
            }

            else -> {
                item as NativeAdBean
                holder.getViewOrNull<FrameLayout>(R.id.adContainer)?.let {
                    val nativeAd = item.nativeAd
                    // Old views are removed before the feed view model renders the bean's ad into
                    // the container.
                    it.removeAllViews()
                    it.setPadding(
                        SystemUtils.dipToPxFloat(5).toInt(),
                        0,
                        SystemUtils.dipToPxFloat(5).toInt(),
                        SystemUtils.dipToPxFloat(10).toInt()
                    )
                    (source as NativeAdFeedViewModel).nativeAdRender(item.nativeAd, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Mode 0 uses the gems task row; modes 1 and 2 share the native ad row that holds
        // adContainer.
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gems_task, parent, false)
                BaseViewHolder(view)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_theme_native_ad, parent, false)
                BaseViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_theme_native_ad, parent, false)
                BaseViewHolder(view)
            }
        }
    }

    fun clearAd(layout: FrameLayout) {
        // Every step is inside one try, so an exception at any step, such as in destroy, quietly
        // ends the reset there.
        try {
            (source as NativeAd2?)?.destroy()
            source = null
            layout.removeAllViews()
            layout.setPadding(0, 0, 0, 0)
            layout.visibility = View.GONE
        } catch (_: Exception) {
        }
    }
}
