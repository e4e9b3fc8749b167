/*
 * Handles AppLovin banner ad view events for one unit id. On load it stops auto refresh, attaches
 * a revenue listener and appends the view to the loader's per-unit list, then reports the load.
 * Display and click events are forwarded to the shared callback by the same unit id. Expanded,
 * collapsed, hidden and display-failed events are ignored.
 */
package adview

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import callback.AdEventCallback
import com.synovik.mediation.adapter.applovin.MaxBannerLoader
import com.synovik.mediation.adapter.applovin.MaxRevenueListener
import java.util.ArrayList
import java.util.Objects

class MaxAdViewListener(
    private val unitId: String,
    private val adView: MaxAdView,
    private val cacheHolder: MaxBannerLoader,
    private val eventCallback: AdEventCallback,
) : MaxAdViewAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {
        adView.stopAutoRefresh()
        // Loaded ad views, grouped by unit id
        val cache = cacheHolder.ads
        // The list is created on a unit's first load, so several loaded views of one unit build up
        // in load order.
        if (cache[unitId] == null) {
            cache[unitId] = ArrayList()
        }
        adView.setRevenueListener(MaxRevenueListener(unitId) { cacheHolder.reporter })
        // The non-null assertion holds because the list was created just above if it was missing.
        cache[unitId]!!.add(adView)
        eventCallback.onLoaded(unitId)
    }

    override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
        Objects.toString(maxError)
        eventCallback.onLoadFailed(unitId)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        eventCallback.onDisplayed(unitId)
    }

    override fun onAdExpanded(maxAd: MaxAd) {
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
    }

    override fun onAdClicked(maxAd: MaxAd) {
        eventCallback.onClicked(unitId)
    }

    override fun onAdCollapsed(maxAd: MaxAd) {
    }

    override fun onAdHidden(maxAd: MaxAd) {
    }
}
