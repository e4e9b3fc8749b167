/*
 * Handles the result of one app open load. On success it attaches a type 0 full-screen callback,
 * stores the ad and its callback in the manager's loadedAds, then reports the load. On failure it
 * only reports the failure.
 */
package app.appopen

import callback.AdEventCallback
import android.util.Pair
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    val slotUnitId: String,
    val manager: AppOpenAdManager,
    val listener: AdEventCallback
) : AppOpenAd.AppOpenAdLoadCallback() {


    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        listener.onAdFailed(slotUnitId)
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        appOpenAd.fullScreenContentCallback =
            AppOpenFullScreenCallback(slotUnitId, listener, 0)
        manager.loadedAds[slotUnitId] = Pair(appOpenAd, listener)
        listener.onAdLoaded(slotUnitId)
    }
}
