package interstitial

import android.util.Pair
import android.webkit.WebView

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bumptech.glide.load.engine.f
import com.iab.omid.library.vungle.adsession.AdSessionContextType

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import androidx.lifecycle.viewmodel.compose.a_2
import app.floatwindow.SessionOwner
import ads.AdEventCallback
import adsession.AdSessionItem

/**
 * Either listens to an interstitial ad or holds an ad session's setup;
 * each field carries the value given by whichever constructor built it.
 */
class InterstitialAdListener : MaxAdListener {

    // unit id, or the session owner
    private val owner: Any?

    // event callback, or the list of session items
    private val pendingItems: Any?

    // cache holder, or the session items keyed by a random id
    private val sessionItems: Any?

    // interstitial ad, or the session context type
    private val interstitialAd: Any?

    // unit id, or the session's source string
    private val unitId: String?

    // event callback, or the session's web view
    private val eventCallback: Any?

    constructor(unitId: String, callback: AdEventCallback, cacheHolder: f, iad: MaxInterstitialAd) {
        // The ad constructor stores the unit id in both owner and unitId, and the callback in both
        // pendingItems and eventCallback. The ad callbacks read either copy.
        owner = unitId
        pendingItems = callback
        sessionItems = cacheHolder
        interstitialAd = iad
        this.unitId = unitId
        eventCallback = callback
    }

    /**
     * An instance built here is valid only as session setup. Every MaxAdListener callback casts
     * fields to ad types and would throw ClassCastException on it.
     */
    constructor(
        sessionOwner: SessionOwner?,
        webView: WebView?,
        unitId: String?,
        items: List<AdSessionItem>?,
        sessionContext: AdSessionContextType?
    ) {
        val itemList = ArrayList<AdSessionItem>()
        val itemsById = HashMap<String, AdSessionItem>()
        pendingItems = itemList
        sessionItems = itemsById
        owner = sessionOwner
        eventCallback = webView
        this.unitId = unitId
        interstitialAd = sessionContext
        // Null items leaves both the list and the map empty.
        if (items != null) {
            itemList.addAll(items)
            for (adSessionItem in items) {
                // Every item gets a fresh random key, so an item passed twice is stored twice
                // under different ids.
                val uuidString = UUID.randomUUID().toString()
                itemsById[uuidString] = adSessionItem
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Objects.toString(error)
        (eventCallback as AdEventCallback).onLoadFailed(unitId!!)
        ((sessionItems as f).d_3 as HashSet<String?>).remove(unitId)
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        (eventCallback as AdEventCallback).onLoaded(unitId!!)
        val cacheHolder = sessionItems as f
        val loadingIds = cacheHolder.d_3 as HashSet<String?>
        val adUnitId = owner as String
        // The unit is removed from this set on both load and failure, so it is cleared however the
        // load ends.
        loadingIds.remove(adUnitId)
        // Register revenue listener
        val revenueListener = a_2(17, adUnitId, cacheHolder)
        val ad = interstitialAd as MaxInterstitialAd
        ad.setRevenueListener(revenueListener)
        val cache = cacheHolder.c as ConcurrentHashMap<String, Pair<MaxInterstitialAd, AdEventCallback>>
        // Replaces any earlier cached pair for this unit with the new ad and its callback.
        cache[adUnitId] = Pair(ad, pendingItems as AdEventCallback)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        (eventCallback as AdEventCallback).onClicked(unitId!!)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        (eventCallback as AdEventCallback).onDisplayed(unitId!!)
    }

    /**
     * The ad is destroyed once hidden, so each MaxInterstitialAd is shown at most once.
     */
    override fun onAdHidden(maxAd: MaxAd) {
        (eventCallback as AdEventCallback).onHidden(unitId!!)
        (interstitialAd as MaxInterstitialAd).destroy()
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
        maxError.message
    }
}
