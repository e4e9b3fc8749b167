/*
 * Bridges a MaxRewardedAd's listener events to a TimedAdListener, tagging each with unitId. On
 * load it attaches a revenue listener and appends the rewarded ad to the loader's ads list for
 * that unit, creating the list on first use. Failure, display, click and close events are passed
 * on to the callback. A reward reaches the callback through onAdRewarded, the BaseAdListener
 * override.
 */
package ads.rewarded

import ads2.BaseAdListener
import ads2.TimedAdListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.synovik.mediation.adapter.applovin.MaxRevenueListener
import com.synovik.mediation.adapter.applovin.MaxRewardedLoader

class RewardedAdListener(
    val unitId: String,
    val callback: TimedAdListener,
    val cache: MaxRewardedLoader,
    val rewardedAd: MaxRewardedAd
) : BaseAdListener(), MaxRewardedAdListener {
    val adUnitId = unitId

    override fun onAdLoaded(maxAd: MaxAd) {
        callback.onAdLoaded(adUnitId)
        notifyLoaded(adUnitId)
    }

    fun notifyLoaded(unitId: String) {
        // Keys on the constructor's unitId; the parameter is not used.
        val key = this.unitId
        val cacheStore = cache.ads
        if (cacheStore[key] == null) cacheStore[key] = mutableListOf()
        // The lambda reads cache.reporter when it runs, not when the listener is built.
        rewardedAd.setRevenueListener(MaxRevenueListener(key) { cache.reporter })
        cacheStore[key]!!.add(rewardedAd)
    }

    override fun onAdLoadFailed(s: String, maxError: MaxError) {
        callback.onAdFailed(this.adUnitId)
        notifyLoadFailed(this.adUnitId)
        maxError.toString()
    }

    fun notifyLoadFailed(unitId: String) {
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        callback.onAdShown(adUnitId)
        notifyDisplayed(adUnitId)
    }

    fun notifyDisplayed(unitId: String) {
    }

    override fun onAdClicked(maxAd: MaxAd) {
        callback.onAdClicked(adUnitId)
        notifyHidden(adUnitId)
    }

    fun notifyClicked(unitId: String) {
    }

    override fun onAdHidden(maxAd: MaxAd) {
        callback.onAdClosed(adUnitId)
        notifyHidden(adUnitId)
    }

    fun notifyHidden(unitId: String) {
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
    }

    override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
        // Routed through the override so both entry points reach callback.onAdRewarded.
        onAdRewarded(adUnitId)
    }

    override fun onAdRewarded(unitId: String) {
        callback.onAdRewarded(adUnitId)
    }
}
