/*
 * Tracks one AppLovin interstitial load for a unit. On success it removes the unit from the
 * loader's in-progress ids, attaches a revenue listener, and stores the ad with its callback in
 * the loader's cache. On failure it reports the error and removes the in-progress id. Click,
 * display and hide events go to the callback, and hiding also destroys the ad.
 */
package interstitial

import android.util.Pair

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.synovik.mediation.adapter.applovin.MaxInterstitialLoader
import com.synovik.mediation.adapter.applovin.MaxRevenueListener

import java.util.Objects

import callback.AdEventCallback

/**
 * Listens to one AppLovin interstitial of a unit and caches it in its loader once loaded.
 */
class InterstitialAdListener : MaxAdListener {

    // unit id
    private val owner: Any?

    // event callback
    private val pendingItems: Any?

    // the loader that caches the ad
    private val sessionItems: Any?

    // interstitial ad
    private val interstitialAd: Any?

    // unit id
    private val unitId: String?

    // event callback
    private val eventCallback: Any?

    constructor(unitId: String, callback: AdEventCallback, cacheHolder: MaxInterstitialLoader, iad: MaxInterstitialAd) {
        // owner and unitId both hold the unit id, and pendingItems and eventCallback both hold the
        // callback; the untyped fields are cast back wherever they are used.
        owner = unitId
        pendingItems = callback
        sessionItems = cacheHolder
        interstitialAd = iad
        this.unitId = unitId
        eventCallback = callback
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Objects.toString(error)
        (eventCallback as AdEventCallback).onLoadFailed(unitId!!)
        (sessionItems as MaxInterstitialLoader).loadingIds.remove(unitId)
    }

    /**
     * The callback hears of the load before the ad is cached, so a callback that reads the cache
     * synchronously will not find it yet.
     */
    override fun onAdLoaded(maxAd: MaxAd) {
        (eventCallback as AdEventCallback).onLoaded(unitId!!)
        val cacheHolder = sessionItems as MaxInterstitialLoader
        val loadingIds = cacheHolder.loadingIds
        val adUnitId = owner as String
        loadingIds.remove(adUnitId)
        // Register revenue listener
        val revenueListener = MaxRevenueListener(adUnitId) { cacheHolder.reporter }
        val ad = interstitialAd as MaxInterstitialAd
        ad.setRevenueListener(revenueListener)
        val cache = cacheHolder.ads
        // The cache is keyed by unit id, so a new load replaces any pair cached by an earlier load
        // of the same unit.
        cache[adUnitId] = Pair(ad, pendingItems as AdEventCallback)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        (eventCallback as AdEventCallback).onClicked(unitId!!)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        (eventCallback as AdEventCallback).onDisplayed(unitId!!)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        (eventCallback as AdEventCallback).onHidden(unitId!!)
        (interstitialAd as MaxInterstitialAd).destroy()
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        maxError.message
    }
}
