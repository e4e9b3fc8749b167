/*
 * Renders a ready cached border native ad into the held container and pre-caches another; failed
 * loads reload into that container up to three times, then the fallback runs on viewModelScope.
 * Without a container both callbacks do nothing.
 */
package com.lorvotec.shortcut.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.lorvotec.shortcut.common.ad.AdManager
import kotlinx.coroutines.launch
import adcallback.AdLoadCallback

class NativeBorderAdListener(
    private val viewModel: NativeBorderAdViewModel
) : AdLoadCallback() {
    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        val container = viewModel.mAdContainerRef?.get() ?: return
        if (AdManager.isAdReady(unitId) == true) {
            val ref = AdManager.getCachedAd(unitId)
            viewModel.onNativeAdLoaded(ref, container)
            viewModel.preCacheNativeAd(unitId)
        }
    }

    override fun onAdFailedToLoad(unitId: String) {
        super.onAdFailedToLoad(unitId)
        val container = viewModel.mAdContainerRef?.get() ?: return
        val currentRetry = viewModel.retryCount.getAndIncrement()
        // Counts 0 to 2 reload; this listener never resets retryCount, so every later failure goes
        // to the fallback.
        if (currentRetry < 3) {
            viewModel.loadNativeAd(unitId, container)
        } else {
            with(viewModel) {
                viewModelScope.launch {
                    showNativeBorderAdFallback()
                }
            }
        }
    }
}
