/*
 * Renders a ready cached theme native ad into the held container and pre-caches another; every
 * failed load launches retryNativeThemeAdLoad on viewModelScope, with no retry count kept here.
 * Without a container both callbacks do nothing.
 */
package com.lorvotec.shortcut.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.lorvotec.shortcut.common.ad.AdManager
import kotlinx.coroutines.launch
import adcallback.AdLoadCallback

class NativeThemeAdListener(
    private val viewModel: NativeThemeViewModel
) : AdLoadCallback() {
    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        val container = viewModel.mAdContainerRef?.get() ?: return
        if (AdManager.isAdReady(unitId) == true) {
            // A null cached ad ends the callback without rendering or pre-caching.
            val ref = AdManager.getCachedAd(unitId) ?: return
            viewModel.onNativeAdLoaded(ref, container)
            viewModel.preCacheNativeAd(unitId)
        }
    }

    override fun onAdFailedToLoad(unitId: String) {
        super.onAdFailedToLoad(unitId)
        if (viewModel.mAdContainerRef?.get() == null) return
        with(viewModel) {
            viewModelScope.launch {
                retryNativeThemeAdLoad()
            }
        }
    }
}
