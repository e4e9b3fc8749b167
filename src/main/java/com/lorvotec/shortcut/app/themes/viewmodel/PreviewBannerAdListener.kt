/*
 * Handles load results for banner ads shown through PreviewBannerAdViewModel. A failure reloads
 * into the same container until the shared retry counter passes maxRetryCount, and then the
 * container is hidden. A success resets that counter, shows the cached ad and starts caching the
 * next one. Both paths do nothing when mAdContainerRef or its referent is null.
 */
package com.lorvotec.shortcut.app.themes.viewmodel

import adcallback.AdLoadCallback
import android.view.View
import com.lorvotec.shortcut.common.ad.AdManager

class PreviewBannerAdListener(
    private val viewModel: PreviewBannerAdViewModel,
) : AdLoadCallback() {
    override fun onAdLoadFailed(unitId: String) {
        super.onAdLoadFailed(unitId)
        viewModel.mAdContainerRef?.get()?.let {
            // Counting from 0 with maxRetryCount 3, three failures reload and the fourth hides the
            // container.
            if (viewModel.retryCount.getAndIncrement() < viewModel.maxRetryCount) {
                viewModel.loadNativeAd(unitId, it)
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        // The counter is reset before the container check, so a later failure gets the full retry
        // budget again even if this ad is never shown.
        viewModel.retryCount.set(0)
        viewModel.mAdContainerRef?.get()?.let {
            val isAdReady =
                AdManager.isAdReady(unitId)
            if (isAdReady == true) {
                viewModel.onNativeAdLoaded(AdManager.getCachedAd(unitId), it)
                viewModel.preCacheNativeAd(unitId)
            }
        }
    }
}
