/*
 * Relays ad-loader callbacks to a BannerAdViewModel and drives the view model's optional success
 * and failure callbacks. A load whose slot has an ad renders it, reports success and pre-caches
 * the next one. Any failure hides the container at once and reports failure; there is no retry
 * count. A reload asks for a new ad with the same callbacks, but only when a failure callback is
 * registered.
 */
package com.lorvotec.shortcut.common.viewmodel

import android.view.View
import com.lorvotec.shortcut.common.ad.AdManager
import adcallback.AdLoadCallback

internal class BannerAdListener(
    private val viewModel: BannerAdViewModel
) : AdLoadCallback() {
    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        viewModel.mAdContainerRef?.let { adContainer ->
            val adManager = AdManager.initAdManager()
            adManager?.let {
                if (it.bannerLoader?.hasAdForSlot(unitId) == true) {
                    viewModel.onNativeOrBannerLoaded(
                        adContainer
                    )
                    // Success is reported after rendering, so the caller sees a filled container.
                    viewModel.mSuccessCallback?.invoke()
                    viewModel.preCacheNativeOrBannerAd()
                }
            }
        }
    }

    override fun onAdFailed(unitId: String) {
        super.onAdFailed(unitId)
        // A null container makes the failure silent: the failure callback is not invoked either.
        viewModel.mAdContainerRef?.let { adContainer ->
            adContainer.visibility = View.GONE
            viewModel.mFailedCallback?.invoke()
        }
    }

    override fun onAdReloaded(unitId: String) {
        super.onAdReloaded(unitId)
        // Without a failure callback, reload events are dropped and the container keeps its
        // current content.
        viewModel.mFailedCallback?.let {
            viewModel.mAdContainerRef?.let { adContainer ->
                viewModel.loadNativeAd(adContainer, viewModel.mSuccessCallback, viewModel.mFailedCallback)
            }
        }
    }
}
