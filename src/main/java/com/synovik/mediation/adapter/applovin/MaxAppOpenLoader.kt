package com.synovik.mediation.adapter.applovin

import adcallback.AdLoadCallback
import android.content.Context
import android.util.Pair
import callback.AdEventCallback
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.ad.AdEventReporter
import java.util.concurrent.ConcurrentHashMap

/**
 * The AppLovin app-open ads of ApplovinAdapter: one loaded ad per unit, with the callback its
 * events go to.
 */
class MaxAppOpenLoader {

    var reporter: AdEventReporter? = null

    val ads = ConcurrentHashMap<String, Pair<MaxAppOpenAd, AdEventCallback>>()

    fun hasAd(slotUnitId: String): Boolean = ads[slotUnitId] != null

    /**
     * An empty id or a unit that already holds an ad is reported loaded at once; the held ad's
     * events then go to the new listener.
     */
    fun loadAppOpenAd(context: Context, slotUnitId: String, listener: AdLoadCallback) {
        if (slotUnitId.isEmpty() || hasAd(slotUnitId)) {
            ads[slotUnitId]?.second?.listener = listener
            listener.onAdLoaded(slotUnitId)
            return
        }
        val callback = AdEventCallback(slotUnitId, listener, reporter)
        val ad = MaxAppOpenAd(slotUnitId, context)
        ad.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                ads[slotUnitId] = Pair(ad, callback)
                callback.onAdLoaded(slotUnitId)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                callback.onAdFailed(slotUnitId)
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                callback.onAdShown(slotUnitId)
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
            }

            override fun onAdClicked(maxAd: MaxAd) {
                callback.onAdClicked(slotUnitId)
            }

            override fun onAdHidden(maxAd: MaxAd) {
                callback.onAdClosed(slotUnitId)
            }
        })
        ad.loadAd()
    }

    /** Shows the unit's ad once; it is removed, so the next show needs a new load. */
    fun showAppOpenAd(context: SplashActivity, slotUnitId: String) {
        val ad = ads[slotUnitId]?.first ?: return
        ad.setRevenueListener(MaxRevenueListener(slotUnitId) { reporter })
        ad.showAd()
        ads.remove(slotUnitId)
    }
}
