package com.lorvotec.shortcut.common.viewmodel

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import ads.banner.BannerAd
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.synovik.mediation.banner.AdmBannerSize
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Holds one slot's banner or native ad for one container. Each load request runs its success or
 * failure callback at most once.
 */
class BannerAdViewModel(private val slotId: String) : ViewModel() {

    private var mADMBannerAD: BannerAd? = null
    private var mADMNativeAD: NativeAd2? = null
    var mAdContainerRef: FrameLayout? = null
    var mSuccessCallback: (() -> Unit)? = null
    var mFailedCallback: (() -> Unit)? = null

    private fun destroy() {
        mADMNativeAD?.destroy()
        mADMBannerAD?.destroy()
        mADMBannerAD = null
    }

    private val adListener = BannerAdListener(this)

    fun onBannerLoaded(ad: BannerAd?, adContainer: FrameLayout) {
        // Old views are removed and destroy() runs before the new ad is stored, so only the newest
        // ad is held here.
        adContainer.removeAllViews()
        destroy()
        mADMBannerAD = ad
        AdManager.initAdManager()?.bannerLoader?.showBanner(adContainer.context, ad, adContainer)
        adContainer.visibility = View.VISIBLE
    }

    fun onNativeAdLoaded(ad: NativeAd2?, adContainer: FrameLayout) {
        adContainer.removeAllViews()
        destroy()
        mADMNativeAD = ad
        ad?.apply {
            val builder = NativeAdConfigBuilder(R.layout.ad_native_banner_admob).apply {
                this.network = "admob"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            }
            val builder2 = NativeAdConfigBuilder(R.layout.ad_native_banner_admob).apply {
                this.network = "applovin"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            }
            val configs = arrayListOf(
                NativeAdConfig(builder), NativeAdConfig(builder2)
            )

            // Exceptions from rendering are ignored. The container is still made visible below.
            try {
                AdManager.initAdManager()?.placementManager?.renderNativeAd(
                    adContainer.context,
                    ad,
                    adContainer,
                    configs
                )
                // The button label is set after rendering, so it overrides the label from the
                // layout or renderer.
                val button = adContainer.findViewById<TextView>(R.id.ad_button)
                button?.text = "GO"
            } catch (e: Exception) {
            }
            adContainer.visibility = View.VISIBLE
        }
    }

    internal fun onNativeOrBannerLoaded(adContainer: FrameLayout) {
        // Shows whichever ad type is already cached for this slot
        AdManager.initAdManager()?.bannerLoader?.loadCachedAd(slotId) { ad ->
            if (ad is BannerAd) {
                onBannerLoaded(ad, adContainer)
            } else if (ad is NativeAd2) {
                onNativeAdLoaded(ad, adContainer)
            }
        }
    }

    /**
     * Passing a null listener means nothing here reacts when this request finishes.
     */
    internal fun preCacheNativeOrBannerAd() {
        ActivityTracker.getTopActivity()?.let {
            AdManager.initAdManager()?.bannerLoader?.loadBanner(it, slotId, AdmBannerSize.small, null)
        }
    }

    fun hideNativeAd(adContainer: FrameLayout) {
        adContainer.removeAllViews()
        destroy()
        adContainer.visibility = View.GONE
    }

    fun loadNativeAd(adContainer: FrameLayout) {
        // Subscribers never request ads. The container is collapsed instead.
        if (SubscribeManager.isVip()) {
            adContainer.visibility = View.GONE
            return
        }
        ActivityTracker.getTopActivity()?.let {
            // The container is kept so onCleared can empty it.
            mAdContainerRef = adContainer
            AdManager.initAdManager()?.bannerLoader?.loadBanner(it, slotId, AdmBannerSize.small, adListener)
        }
    }

    fun loadNativeAd(
        adContainer: FrameLayout,
        mSuccessCallback: (() -> Unit)?,
        mFailedCallback: (() -> Unit)?
    ) {
        if (SubscribeManager.isVip()) {
            adContainer.visibility = View.GONE
            return
        }
        // These are set before loading so the listener sees them for this request. They replace
        // any callbacks from an earlier request that is still pending.
        this.mFailedCallback = mFailedCallback
        this.mSuccessCallback = mSuccessCallback
        ActivityTracker.getTopActivity()?.let {
            mAdContainerRef = adContainer
            AdManager.initAdManager()?.bannerLoader?.loadBanner(it, slotId, AdmBannerSize.small, adListener)
        }
    }

    override fun onCleared() {
        // An exception while emptying the container is ignored, so destroy() and super.onCleared()
        // still run.
        runCatching {
            mAdContainerRef?.removeAllViews()
        }
        mAdContainerRef = null
        destroy()
        super.onCleared()
    }

}
