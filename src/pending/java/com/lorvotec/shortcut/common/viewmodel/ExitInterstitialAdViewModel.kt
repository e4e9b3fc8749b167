package com.lorvotec.shortcut.common.viewmodel

import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import com.lorvotec.shortcut.app.sign.AdListenerProxy
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import kotlin.random.Random

/**
 * Shows the slot's interstitial for a remotely configured percentage of back attempts, 50 by
 * default.
 */
class ExitInterstitialAdViewModel(private val slotId: String) : ViewModel() {

    private val backProbability = RemoteConfigRepository.getLong2("widgetSec_inter_show", 50)

    private val adListener = object : MultiTypeListener {
        override fun onAdFailedToLoad(
            type: AdType?,
            id: String?,
            adContainer: FrameLayout?
        ) {
            // backFromAdInterAd runs on failure as well as on close, so the back flow completes in
            // either case.
            ActivityTracker.getMainActivity()?.backFromAdInterAd()
            // true is sent on failure and on open. false is sent only when the ad has loaded.
            sendEvent(BackAdActivityData(true))
        }

        override fun onInterstitialAdOpened(type: AdType) {
            sendEvent(BackAdActivityData(true))
        }

        override fun onInterstitialAdClosed(type: AdType) {
            ActivityTracker.getMainActivity()?.backFromAdInterAd()
        }

        override fun onInterstitialAdLoaded(type: AdType) {
            sendEvent(BackAdActivityData(false))
        }
    }

    // True skips the ad; backProbability is the percent chance that it is shown
    private fun interceptInterstitialAdRate(): Boolean =
        Random.nextInt(100) >= backProbability

    fun loadInterstitialAd() {
        if (SubscribeManager.isVip()) return
        // With the default 50, draws of 50–99 skip the ad, so about half of calls show it. A value
        // of 0 never shows it, and 100 or more always does.
        if (interceptInterstitialAdRate()) return
        ActivityTracker.getMainActivity()?.let {
            AdManager.showSlotAd(it, slotId, AdListenerProxy(adListener))
        }
    }

    fun preCacheInterstitialAd() {
        ActivityTracker.getMainActivity()?.let {
            // With a null listener the ad is only requested. No back handling or events follow.
            AdManager.showSlotAd(it, slotId, null)
        }
    }

}
