package com.synovik.mediation.adapter.applovin

import ads.rewarded.RewardedAdListener
import ads2.TimedAdListener
import ads2.TimeoutAdListener
import android.app.Activity
import android.content.Context
import com.applovin.mediation.ads.MaxRewardedAd
import com.lorvotec.shortcut.common.ad.AdEventReporter
import java.util.concurrent.ConcurrentHashMap

/**
 * The AppLovin rewarded ads of ApplovinAdapter: loaded ads per unit, shown oldest first. Each ad
 * keeps the listener of the request that loaded it, so its reward reaches that request.
 */
class MaxRewardedLoader {

    var reporter: AdEventReporter? = null

    val ads = ConcurrentHashMap<String, MutableList<MaxRewardedAd>>()

    fun load(context: Context, slotUnitId: String, callback: TimeoutAdListener) {
        val rewardedAd = MaxRewardedAd.getInstance(slotUnitId, context)
        val listener = TimedAdListener(slotUnitId, callback, reporter)
        listener.notifyRequested(slotUnitId)
        rewardedAd.setListener(RewardedAdListener(slotUnitId, listener, this, rewardedAd))
        rewardedAd.loadAd()
    }

    fun isReady(slotUnitId: String): Boolean = !ads[slotUnitId].isNullOrEmpty()

    /** Shows the oldest loaded ad of the unit; it is used up even without an activity to show in. */
    fun show(context: Context, slotUnitId: String) {
        val loaded = ads[slotUnitId] ?: return
        if (loaded.isEmpty()) return
        val ad = loaded.removeAt(0)
        if (context is Activity) {
            ad.showAd(context)
        }
    }
}
