/*
 * Completes a theme click after an interstitial attempt. Whether loading fails or the ad is
 * closed, it stops the loading animation, runs themeItemClick with activity1, and then dismisses
 * and clears the shared dialog in AdLoadingHolder.
 */
package com.lorvotec.widget.viewmodel

import loading.AdLoadingHolder
import android.app.Activity
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding
import adcallback.AdLoadCallback

class ThemeAdCallback(
    val binding: DialogAdLoadingBinding,
    val activity: Activity,
    val viewModel: CategoryWidgetsViewModel,
    val theme: Theme,
    val activity1: Activity
) : AdLoadCallback() {

    override fun onAdStartLoad(unitId: String) {
        super.onAdStartLoad(unitId)
    }

    override fun onAdLoadFailed(unitId: String) {
        super.onAdLoadFailed(unitId)
        binding.loadingLayout.loadingIV.cancelAnimation()
        viewModel.themeItemClick(theme, activity1)
        AdLoadingHolder.dialog?.dismiss()
        AdLoadingHolder.dialog = null
    }

    override fun onAdClosed(slotId: String) {
        super.onAdClosed(slotId)
        binding.loadingLayout.loadingIV.cancelAnimation()
        viewModel.themeItemClick(theme, activity1)
        AdLoadingHolder.dialog?.dismiss()
        AdLoadingHolder.dialog = null
        // Only the close path goes on to ask AdManager for further detailInterstitial ads. A
        // failed load skips this step.
        AdManager.showFirstAvailableUnit(activity, "detailInterstitial")
        AdManager.showDetailInterstitial(activity)
    }
}
