/*
 * Relays ad-loader callbacks to an AutoRefreshBannerNativeAdViewModel, and does so only while the
 * view model's weakly held container is still alive. A successful load whose ad is ready resets
 * the retry counter, renders the cached ad into the container and starts pre-caching the next ad
 * for the same unit. A failure requests the unit again until the retry limit is used up, and then
 * hides the container. A reload simply requests the unit again.
 */
package com.lorvotec.shortcut.common.viewmodel

import android.view.View
import com.lorvotec.shortcut.common.ad.AdManager
import adcallback.AdLoadCallback

internal class AutoRefreshBannerNativeAdListener(
    private val viewModel: AutoRefreshBannerNativeAdViewModel
) : AdLoadCallback() {
    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        viewModel.mAdContainerRef?.get()?.let { adContainer ->
            val adManager = AdManager
            // A null readiness answer fails the `== true` test, so nothing is rendered or
            // pre-cached.
            if (adManager.isAdReady(unitId) == true) {
                viewModel.retryCount.set(0)
                viewModel.onNativeAdLoaded(
                    adManager.getCachedAd(unitId),
                    adContainer
                )
                viewModel.preCacheNativeAd(unitId)
            }
        }
    }

    override fun onAdFailed(unitId: String) {
        super.onAdFailed(unitId)
        viewModel.mAdContainerRef?.get()?.let { adContainer ->
            if (viewModel.retryCount.getAndIncrement() < viewModel.maxRetryCount) {
                viewModel.loadNativeAd(unitId, adContainer)
            } else {
                adContainer.visibility = View.GONE
            }
        }
    }

    override fun onAdReloaded(unitId: String) {
        super.onAdReloaded(unitId)
        viewModel.mAdContainerRef?.get()?.let { adContainer ->
            viewModel.loadNativeAd(unitId, adContainer)
        }
    }
}
