/*
 * Routes load events for a large native ad into coroutines on the view model's viewModelScope: a
 * ready cached ad is rendered, and a failed load is retried up to three times before the fallback
 * is shown. Retries and fallback are skipped while no container is held.
 */
package com.lorvotec.shortcut.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.lorvotec.shortcut.common.ad.AdManager
import kotlinx.coroutines.launch
import adcallback.AdLoadCallback

class NativeBigAdListener(
    private val viewModel: NativeBigAdViewModel
) : AdLoadCallback() {
    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        if (AdManager.isAdReady(unitId) == true) {
            val ref = AdManager.getCachedAd(unitId)
            with(viewModel) {
                viewModelScope.launch {
                    renderNativeAd(ref)
                }
            }
        }
    }

    override fun onAdFailedToLoad(unitId: String) {
        super.onAdFailedToLoad(unitId)
        if (viewModel.mAdContainerRef?.get() == null) return
        // A prior count of 0, 1 or 2 retries; the fourth failure shows the fallback.
        if (viewModel.retryCount.getAndIncrement() < 3) {
            with(viewModel) {
                viewModelScope.launch {
                    retryNativeBigAdLoad()
                }
            }
        }
        else {
            with(viewModel) {
                viewModelScope.launch {
                    showNativeBigAdFallback()
                }
            }
        }
    }
}
