/*
 * Requests an exit interstitial for one slot through AdManager, using the main activity.
 * loadInterstitialAd skips VIP users and a random share of calls set by remote config.
 * preCacheInterstitialAd requests the same slot without a listener and without those checks.
 */
package com.lorvotec.shortcut.common.viewmodel

import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import com.lorvotec.shortcut.app.sign.AdListenerProxy
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import kotlin.random.Random

class ExitInterstitialAdViewModel(private val slotId: String) : ViewModel() {

    /**
     * Read once when the ViewModel is built, with a default of 50. For example, at 30 the draws 0
     * to 29 go ahead and 30 to 99 are skipped.
     */
    private val backProbability = RemoteConfigRepository.getLong2("widgetSec_inter_show", 50)

    private val adListener = ExitInterstitialAdListener(this)

    // True skips the ad; backProbability is the percent chance that it is shown
    private fun interceptInterstitialAdRate(): Boolean =
        Random.nextInt(100) >= backProbability

    fun loadInterstitialAd() {
        if (SubscribeManager.isVip()) return
        if (interceptInterstitialAdRate()) return
        ActivityTracker.getMainActivity()?.let {
            AdManager.showSlotAd(it, slotId, AdListenerProxy(adListener))
        }
    }

    fun preCacheInterstitialAd() {
        ActivityTracker.getMainActivity()?.let {
            AdManager.showSlotAd(it, slotId, null)
        }
    }

}
