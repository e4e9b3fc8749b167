package adview

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.bumptech.glide.load.engine.f
import androidx.lifecycle.viewmodel.compose.a_2
import ads.AdEventCallback
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * Listens to one MaxAdView for a single unit id; each successful load adds that view to the shared
 * per-unit list and reports to eventCallback by unit id.
 */
class MaxAdViewListener(
    private val unitId: String,
    private val adView: MaxAdView,
    private val cacheHolder: f,
    private val eventCallback: AdEventCallback,
) : MaxAdViewAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {
        // Stops the view refreshing on its own, so the instance kept in the cache holds the ad
        // that just loaded.
        adView.stopAutoRefresh()
        // Loaded ad views, grouped by unit id
        val cache = cacheHolder.c as ConcurrentHashMap<String, MutableList<MaxAdView>>
        if (cache[unitId] == null) {
            cache[unitId] = ArrayList()
        }
        adView.setRevenueListener(a_2(15, unitId, cacheHolder))
        // A unit's list grows by one view per load and is never replaced here.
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
