/*
 * Loads, renders and releases a native banner ad inside a FrameLayout supplied by the caller.
 * loadNativeAd sends a request with a listener that wraps BannerNativeAdListener and keeps the
 * container only weakly. When onNativeAdLoaded gets an ad, it replaces the ad it holds and renders
 * the new one with per-network layouts. hideNativeAd and onCleared destroy the held ad. VIP users
 * never trigger a request.
 */
package com.lorvotec.shortcut.common.viewmodel

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.lorvotec.shortcut.app.sign.AdListenerProxy
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import widgetheme.icon.wallpaper.widgetsart.R

class BannerNativeAdViewModel : ViewModel() {
    /**
     * Held weakly so the ViewModel, which outlives its views, does not keep the container alive;
     * it is set only when a top activity exists.
     */
    var mAdContainerRef: WeakReference<FrameLayout>? = null
    private var mADMNativeAD: NativeAd2? = null

    val retryCount = AtomicInteger(0)
    val maxRetryCount = 3

    private fun destroy() {
        mADMNativeAD?.destroy()
    }

    private val adListener = BannerNativeAdListener(this)

    internal fun onNativeAdLoaded(ad: NativeAd2?, adContainer: FrameLayout) {
        // The container is cleared and the old ad destroyed before the new one is stored, so at
        // most one ad is held; a null ad leaves the container empty and its visibility unchanged.
        adContainer.removeAllViews()
        destroy()
        mADMNativeAD = ad
        ad?.apply {
            // The two configs differ only in their network value; they share one layout and the
            // same view ids.
            val configs = arrayListOf(
                NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_banner_admob).apply {
                    this.network = "admob"
                    buttonId = R.id.ad_button
                    iconId = R.id.ad_icon
                    titleId = R.id.ad_title
                    descId = R.id.ad_desc
                }),
                NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_banner_admob).apply {
                    this.network = "applovin"
                    buttonId = R.id.ad_button
                    iconId = R.id.ad_icon
                    titleId = R.id.ad_title
                    descId = R.id.ad_desc
                }),
            )
            // If initAdManager() or its placementManager is null, nothing is rendered, but the
            // container is still made visible below.
            AdManager.initAdManager()?.placementManager?.renderNativeAd(
                adContainer.context,
                ad,
                adContainer,
                configs
            )
            // The button label is overwritten after rendering, and any exception from the lookup
            // is swallowed.
            try {
                val button = adContainer.findViewById<TextView>(R.id.ad_button)
                button?.text = "GO"
            } catch (e: Exception) {
            }
            adContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Requests the slot at the left_top placement with no listener, so no result comes back to
     * this ViewModel.
     */
    internal fun preCacheNativeAd(slotId: String) {
        ActivityTracker.getTopActivity()?.let {
            AdManager.showAdAtPlacement(it, slotId, "left_top")
        }
    }

    fun hideNativeAd(adContainer: FrameLayout) {
        adContainer.removeAllViews()
        destroy()
        adContainer.visibility = View.GONE
    }

    fun loadNativeAd(slotId: String, adContainer: FrameLayout) {
        // Subscribers get a hidden container and no request.
        if (SubscribeManager.isVip()) {
            adContainer.visibility = View.GONE
            return
        }
        // With no top activity nothing is requested and mAdContainerRef keeps its earlier value.
        ActivityTracker.getTopActivity()?.let {
            mAdContainerRef = WeakReference(adContainer)
            AdManager.showLeftTopAdWithListener(it, slotId, AdListenerProxy(adListener))
        }
    }

    override fun onCleared() {
        destroy()
        super.onCleared()
    }
}
