/*
 * Shows an exit interstitial as soon as it loads, via the tracked main activity, and has the view
 * model cache the next one on close.
 */
package com.lorvotec.shortcut.common.viewmodel

import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import adcallback.AdLoadCallback

class ExitInterstitialAdListener(
    private val viewModel: ExitInterstitialAdViewModel
) : AdLoadCallback() {

    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        // With no tracked main activity the loaded ad is not shown.
        ActivityTracker.getMainActivity()?.let { activity ->
            AdManager.showFirstAvailableUnit(
                activity,
                unitId
            )
        }
    }

    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)
        viewModel.preCacheInterstitialAd()
    }
}
