/*
 * Caches one RewardedAd per slot unit id together with the TimedAdListener that reports on it.
 * load either answers at once from the cache or builds an AdRequest and starts a load, and
 * RewardedLoadCallback fills the cache entry. show takes the cached ad, wires its callbacks and
 * removes the entry, so each loaded ad is shown at most once.
 */
package app.rewardedad

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import ads.AdMobAdProvider
import ads.AdMobProviderRef
import ads2.RewardedAdService
import ads2.TimedAdListener
import ads2.TimeoutAdListener
import app.appopen.AppOpenFullScreenCallback
import com.lorvotec.shortcut.common.ad.AdEventReporter
import java.util.concurrent.ConcurrentHashMap

class RewardedAdManager(
    private val sdkConfig: AdMobProviderRef,
    private val requestConfig: AdMobProviderRef
) : RewardedAdService {
    var adConfig: AdEventReporter? = null
    /**
     * An entry with a null ad marks a load in flight whose listener waits for
     * RewardedLoadCallback.
     */
    val loadedAds = ConcurrentHashMap<String, Pair<RewardedAd?, TimedAdListener?>>()

    override fun isAdLoaded(slotUnitId: String): Boolean {
        return loadedAds[slotUnitId]?.first != null
    }

    override fun show(context: Context, slotUnitId: String) {
        val cached = loadedAds[slotUnitId] ?: return
        val ad = cached.first ?: return
        val listener = cached.second
        ad.fullScreenContentCallback = AppOpenFullScreenCallback(listener, slotUnitId)
        if (context is Activity) {
            // The reward goes to the slot's listener, separate from the full-screen callback.
            ad.show(context) { listener?.onAdRewarded(slotUnitId) }
        }
        loadedAds.remove(slotUnitId)
    }

    override fun load(
        context: Context,
        slotUnitId: String,
        adListener: TimeoutAdListener
    ) {
        if (isAdLoaded(slotUnitId)) {
            val cached = loadedAds[slotUnitId]
            // The previous listener is told its request failed before a new one replaces it, so
            // each waiting caller gets an answer.
            cached?.second?.let { it.slotListener?.onAdFailed(slotUnitId) }
            loadedAds[slotUnitId] = Pair(
                cached?.first,
                TimedAdListener(slotUnitId, adListener, adConfig)
            )
            adListener.onAdLoaded(slotUnitId) // 立即回调
            return
        }

        val nBuilder = AdRequest.Builder()
        val requestProvider = requestConfig.provider
        AdMobAdProvider.addNetworkExtras(requestProvider, requestProvider.config!!, nBuilder)
        val sdkProvider = sdkConfig.provider
        AdMobAdProvider.setTestDeviceIds2(sdkProvider, sdkProvider.config)

        val adRequest = nBuilder.build()
        var timedListener = TimedAdListener(slotUnitId, adListener, adConfig)
        timedListener.notifyRequested(slotUnitId)
        // A listener still waiting on an earlier load is failed before being replaced.
        loadedAds[slotUnitId]?.second?.let { it.slotListener?.onAdFailed(slotUnitId) }
        loadedAds[slotUnitId] = Pair(null, timedListener)
        RewardedAd.load(
            context,
            slotUnitId,
            adRequest,
            RewardedLoadCallback(this, slotUnitId)
        )
    }
}
