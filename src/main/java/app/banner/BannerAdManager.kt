/*
 * Loads AdMob banners into a pool for each unit and hands them out one at a time. loadBanner
 * creates an AdView sized from AdmBannerSize and starts a request. On load, BannerLoadListener
 * adds the view to loadedBanners. takeBanner removes the oldest view and wraps it in a BannerAd,
 * and attachBanner puts that view into a container.
 */
package app.banner

import adcallback.AdLoadCallback
import ads.AdMobAdProvider
import ads.AdMobProviderRef
import ads.banner.BannerAd
import ads.banner.BannerManager
import callback.AdEventCallback
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.lorvotec.shortcut.common.ad.AdEventReporter
import com.synovik.mediation.banner.AdmBannerSize
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

class BannerAdManager(
    val requestConfig: AdMobProviderRef,
    val adConfig: AdMobProviderRef
) : BannerManager {

    var adCallback: AdEventReporter? = null

    /**
     * Each unit ID maps to its loaded views in load order, and index 0 is the next view takeBanner
     * returns.
     */
    val loadedBanners = ConcurrentHashMap<String, MutableList<AdView>>()

    override fun attachBanner(context: Context, admBannerAD: BannerAd, parent: FrameLayout) {
        if (admBannerAD.view is AdView) {
            (admBannerAD.view as AdView).run view@{
                (parent as? ViewGroup)?.let {
                    (this.parent as? ViewGroup)?.removeView(this)
                    // The view is first removed from any current parent, because Android rejects
                    // adding a view that already has a parent to another ViewGroup.
                    it.addView(this)
                }
            }
        }
    }

    override fun takeBanner(slotUnitId: String): BannerAd? {
        if (hasBanner(slotUnitId)) {
            loadedBanners[slotUnitId]?.let {
                if (it.size > 0) {
                    it[0].let { ad ->
                        val admBanner = BannerAd(ad)
                        it.remove(ad)
                        return admBanner
                    }
                } else return null
            }
            return null
        }
        return null
    }

    override fun loadBanner(context: Activity, slotUnitId: String, bannerSize: AdmBannerSize,listener: AdLoadCallback) {
        // If a banner is already loaded for this unit, no new request is made and the listener is
        // told at once that an ad is ready.
        if (slotUnitId.isEmpty() || hasBanner(slotUnitId)) {
            listener.onAdReady(slotUnitId)
            return
        }
        // The view is held in an ObjectRef so BannerLoadListener can read it back through
        // viewRef.element when the load completes.
        val adView = Ref.ObjectRef<AdView>()
        adView.element = AdView(context)
        when(bannerSize) {
            // The enum names don't match the AdSize names. large gives a 300x250 medium rectangle,
            // medium gives a 320x100 large banner, and any other value gives the standard 320x50
            // banner.
            AdmBannerSize.large -> {
                adView.element.setAdSize(AdSize.MEDIUM_RECTANGLE)
            }
            AdmBannerSize.medium -> {
                adView.element.setAdSize(AdSize.LARGE_BANNER)
            }
            else -> {
                adView.element.setAdSize(AdSize.BANNER)
            }
        }

        adView.element.adUnitId = slotUnitId

        val builder = AdRequest.Builder()
        AdMobAdProvider.addNetworkExtras(adConfig.provider, adConfig.provider.config!!, builder)
        AdMobAdProvider.setTestDeviceIds2(requestConfig.provider, requestConfig.provider.config)
        val adRequest = builder.build()

        adView.element.adListener = BannerLoadListener(slotUnitId, this, adView, AdEventCallback(slotUnitId, listener, adCallback))
        adView.element.loadAd(adRequest)

    }

    override fun hasBanner(slotUnitId: String): Boolean {
        // A missing list is created here, so after this the map always has an entry for the unit
        // and the !! below cannot fail.
        loadedBanners[slotUnitId] ?: mutableListOf<AdView>().run {
            loadedBanners[slotUnitId] = this
        }
        return loadedBanners[slotUnitId]!!.size > 0
    }

    override fun isBannerView(admBannerAD: BannerAd): Boolean {
        return admBannerAD.view is AdView
    }
}
