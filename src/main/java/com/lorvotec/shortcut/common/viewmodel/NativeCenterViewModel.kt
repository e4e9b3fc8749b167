/*
 * loadAd requests the fixed detailNative slot through AdManager with a listener wrapped in
 * AdListenerProxy. When an ad loads, the listener takes the cached ad and onNativeAdLoaded renders
 * it; when a request fails, hideNativeAd empties and hides the container. Nothing is retried and
 * no state is published: the container's visibility alone shows whether an ad is up.
 */
package com.lorvotec.shortcut.common.viewmodel

import adcallback.AdLoadCallback
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import com.lorvotec.shortcut.app.sign.AdListenerProxy
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import java.lang.ref.WeakReference
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * The native ad in the middle of the gems center. Holds at most one ad at a time; it is destroyed
 * when replaced, when hidden or when the view model is cleared.
 */
class NativeCenterViewModel : ViewModel() {

    private var mADMNativeAD: NativeAd2? = null

    private var mAdContainerRef: WeakReference<FrameLayout>? = null

    private val adListener = object : AdLoadCallback() {
        override fun onAdLoaded(unitId: String) {
            super.onAdLoaded(unitId)
            // If the container has already been collected, the loaded ad stays untaken in
            // AdManager's cache.
            val container = mAdContainerRef?.get() ?: return
            // Only a true readiness renders; false or null leaves the container as it is.
            if (AdManager.isAdReady(unitId) == true) {
                onNativeAdLoaded(AdManager.getCachedAd(unitId), container)
            }
        }

        override fun onAdFailed(unitId: String) {
            super.onAdFailed(unitId)
            mAdContainerRef?.get()?.let { hideNativeAd(it) }
        }
    }

    private fun destroy() {
        mADMNativeAD?.destroy()
        mADMNativeAD = null
    }

    fun hideNativeAd(adContainer: FrameLayout) {
        adContainer.removeAllViews()
        destroy()
        // GONE also frees the space the ad took in the layout.
        adContainer.visibility = View.GONE
    }

    fun loadAd(adContainer: FrameLayout?) {
        if (adContainer == null) return
        // VIP users never see ads.
        if (SubscribeManager.isVip()) {
            hideNativeAd(adContainer)
            return
        }
        mAdContainerRef = WeakReference(adContainer)
        // The container's own context is used for the request rather than a top activity.
        AdManager.showLeftTopAdWithListener(adContainer.context, "detailNative", AdListenerProxy(adListener))
    }

    private fun onNativeAdLoaded(nativeAd: NativeAd2?, adContainer: FrameLayout) {
        adContainer.removeAllViews()
        // The held ad is destroyed before the new one is taken. With a null ad the method stops
        // here, leaving the container empty and its visibility unchanged.
        destroy()
        mADMNativeAD = nativeAd ?: return
        // These configs set no mediaViewId, unlike the other native ad view models.
        val configs = listOf(
            NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_center).apply {
                network = "admob"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            }),
            NativeAdConfig(NativeAdConfigBuilder(R.layout.ad_native_center).apply {
                network = "applovin"
                buttonId = R.id.ad_button
                iconId = R.id.ad_icon
                titleId = R.id.ad_title
                descId = R.id.ad_desc
            }),
        )
        AdManager.initAdManager()?.placementManager?.renderNativeAd(adContainer.context, nativeAd, adContainer, configs)
        runCatching {
            adContainer.findViewById<TextView?>(R.id.ad_button)?.text = "GO"
        }
        // The container is made visible again in case an earlier hideNativeAd set it to GONE.
        adContainer.visibility = View.VISIBLE
    }

    public override fun onCleared() {
        destroy()
        super.onCleared()
    }
}
