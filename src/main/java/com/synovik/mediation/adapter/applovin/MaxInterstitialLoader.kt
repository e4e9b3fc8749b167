package com.synovik.mediation.adapter.applovin

import android.util.Pair
import callback.AdEventCallback
import com.applovin.mediation.ads.MaxInterstitialAd
import com.lorvotec.shortcut.common.ad.AdEventReporter
import java.util.concurrent.ConcurrentHashMap

/**
 * The AppLovin interstitials of ApplovinAdapter: the units being loaded and the loaded ads, each
 * with the callback its events go to.
 */
class MaxInterstitialLoader {

    var reporter: AdEventReporter? = null

    val loadingIds = HashSet<String>()

    val ads = ConcurrentHashMap<String, Pair<MaxInterstitialAd, AdEventCallback>>()

    fun isReady(slotUnitId: String): Boolean = ads[slotUnitId] != null
}
