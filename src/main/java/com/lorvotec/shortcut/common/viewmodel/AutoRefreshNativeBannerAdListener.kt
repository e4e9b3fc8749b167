/*
 * Relays ad-loader callbacks to an AutoRefreshNativeBannerAdViewModel whose container reference is
 * held directly. On load, it renders only if the banner loader reports an ad for the slot. It then
 * resets the retry counter and pre-caches the next ad. Failures request again until the view
 * model's retry limit is reached; after that, the container is hidden and observers are told the
 * ad is not shown.
 */
package com.lorvotec.shortcut.common.viewmodel

import android.view.View
import com.lorvotec.shortcut.common.ad.AdManager
import adcallback.AdLoadCallback

class AutoRefreshNativeBannerAdListener(
    private val viewModel: AutoRefreshNativeBannerAdViewModel
) : AdLoadCallback() {
    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        viewModel.mAdContainerRef?.let { adContainer ->
            val adManager = AdManager.initAdManager()
            adManager?.let {
                if (it.bannerLoader?.hasAdForSlot(unitId) == true) {
                    viewModel.retryCount.set(0)
                    viewModel.onNativeOrBannerLoaded(
                        adContainer
                    )
                    viewModel.preCacheNativeOrBannerAd()
                }
            }
        }
    }

    override fun onAdFailed(unitId: String) {
        super.onAdFailed(unitId)
        viewModel.mAdContainerRef?.let { adContainer ->
            if (viewModel.retryCount.getAndIncrement() < viewModel.maxRetryCount) {
                viewModel.loadNativeAd(adContainer)
            } else {
                adContainer.visibility = View.GONE
                // Hiding the view alone would not reach collectors of the view model's show state,
                // so the flag is cleared here.
                viewModel._AdShow.value = false
            }
        }
    }

}
