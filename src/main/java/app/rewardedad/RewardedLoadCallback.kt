/*
 * Receives the result of one RewardedAd.load for a slot and writes it back into the manager's
 * cache.
 */
package app.rewardedad

import android.util.Pair
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ads.AdMobRevenueListener

class RewardedLoadCallback(
    private val manager: RewardedAdManager,
    private val slotUnitId: String
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        // The listener is read at callback time, so a newer load's listener gets this result.
        val timedListener = manager.loadedAds[slotUnitId]?.second
        // The lambda reads adConfig when revenue is paid, not now.
        rewardedAd.setOnPaidEventListener(AdMobRevenueListener(slotUnitId, "REWARDED") { manager.adConfig })
        manager.loadedAds[slotUnitId] = Pair(rewardedAd, timedListener)
        timedListener?.onAdLoaded(slotUnitId)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        val timedListener = manager.loadedAds[slotUnitId]?.second
        timedListener?.onAdFailed(slotUnitId)
    }
}
