/*
 * Turns load events for a banner native ad into view-model actions: a ready cached ad is rendered
 * into the held container, a click loads a fresh ad, and failures reload until maxRetryCount, then
 * hide the container. A successful render resets retryCount.
 */
package com.lorvotec.shortcut.common.viewmodel

import android.view.View
import com.lorvotec.shortcut.common.ad.AdManager
import adcallback.AdLoadCallback

class BannerNativeAdListener(private val viewModel: BannerNativeAdViewModel) : AdLoadCallback() {
    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        val container = viewModel.mAdContainerRef?.get() ?: return
        if (AdManager.isAdReady(unitId) == true) {
            val ref = AdManager.getCachedAd(unitId)
            viewModel.retryCount.set(0)
            viewModel.onNativeAdLoaded(ref, container)
            viewModel.preCacheNativeAd(unitId)
        }
    }

    override fun onAdClicked(unitId: String) {
        super.onAdClicked(unitId)
        val container = viewModel.mAdContainerRef?.get() ?: return
        viewModel.loadNativeAd(unitId, container)
    }

    override fun onAdFailedToLoad(unitId: String) {
        super.onAdFailedToLoad(unitId)
        val container = viewModel.mAdContainerRef?.get() ?: return
        // getAndIncrement returns the prior count; with maxRetryCount 3, counts 0 to 2 reload and
        // the fourth failure hides the container.
        val currentRetry = viewModel.retryCount.getAndIncrement()
        if (currentRetry < viewModel.maxRetryCount) {
            viewModel.loadNativeAd(unitId, container)
        } else {
            container.visibility = View.GONE
        }
    }
}
