/*
 * Maps AdMob banner events onto an AdEventCallback for one unit ID and reports an opened ad as a
 * click. When a banner loads, it attaches a revenue listener and adds the view to the manager's
 * list for that unit, creating the list if it is missing.
 */
package app.banner

import ads.AdMobRevenueListener
import callback.AdEventCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

abstract class BannerAdListener(val mUnitId: String, val callback: AdEventCallback?) : AdListener() {

    override fun onAdClosed() {
        super.onAdClosed()
        callback?.onAdClosed(mUnitId)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback?.onAdFailed(mUnitId)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        callback?.onAdShown(mUnitId)
    }

    override fun onAdLoaded() {
        // onAdLoaded needs the view and manager that BannerLoadListener holds. Any other subclass
        // fails this cast when an ad loads.
        this as BannerLoadListener
        val view = viewRef.element
        val bannerLoadListener = manager.loadedBanners
        if (bannerLoadListener[mUnitId] == null) {
            bannerLoadListener[mUnitId] = mutableListOf()
        }
        // Paid event listener for the banner ad (type 6)
        view.setOnPaidEventListener(AdMobRevenueListener(mUnitId, "BANNER") { manager.adCallback })
        // The view is pooled before onAdLoaded runs, so the listener can already get it through
        // takeBanner.
        bannerLoadListener[mUnitId]!!.add(view)
        callback?.onAdLoaded(mUnitId)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        callback?.onAdClicked(mUnitId)
    }

}
