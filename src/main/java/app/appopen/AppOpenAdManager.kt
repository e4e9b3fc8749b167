/*
 * Loads AdMob app open ads for each ad unit ID, keeps each loaded ad with its event callback, and
 * shows a kept ad once on the splash screen. loadAd builds a request and passes an
 * AppOpenLoadCallback to AppOpenAd.load. That callback writes the ad into loadedAds, which
 * isAdReady and showAd then read.
 */
package app.appopen

import adcallback.AdLoadCallback
import ads.AdMobAdProvider
import ads.AdMobProviderRef
import ads.AdMobRevenueListener
import callback.AdEventCallback
import android.content.Context
import android.util.Pair
import app.ads.AppOpenManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.ad.AdEventReporter
import java.util.concurrent.ConcurrentHashMap

class AppOpenAdManager(
    val requestConfig: AdMobProviderRef,
    val adConfig: AdMobProviderRef
) : AppOpenManager {

    /**
     * Each revenue listener reads this lazily through its lambda, but each new AdEventCallback
     * takes its value when the load starts.
     */
    var adCallback: AdEventReporter? = null

    /** Keep track of the loaded Google mobile ads and listeners associated with the ad unit IDs */
    val loadedAds = ConcurrentHashMap<String, Pair<AppOpenAd, AdEventCallback>?>()

    override fun showAd(context: SplashActivity, slotUnitId: String) {
        loadedAds[slotUnitId]?.first?.run {
            context?.let {
                // Paid event listener for the app open ad (type 5)
                onPaidEventListener = AdMobRevenueListener(slotUnitId, "APP_OPEN") { adCallback }
                show(it)
                // Removing the entry after showing makes each loaded ad single-use, so isAdReady
                // returns false until another load completes.
                loadedAds.remove(slotUnitId)
            }
        }
    }

    override fun isAdReady(slotUnitId: String): Boolean {
        return loadedAds[slotUnitId]?.first != null
    }

    override fun loadAd(context: Context, slotUnitId: String, listener: AdLoadCallback) {
        // An empty unit ID or an ad that is already loaded skips the network. Any stored callback
        // is given the new listener, and that listener hears onAdReady at once.
        if (slotUnitId.isEmpty() || isAdReady(slotUnitId)) {
            loadedAds[slotUnitId]?.second?.let {
                it.listener = listener
            }
            listener.onAdReady(slotUnitId)
            return
        }
        val eventCallback = AdEventCallback(slotUnitId, listener, adCallback)
        val builder = AdRequest.Builder()
        AdMobAdProvider.addNetworkExtras(adConfig.provider, adConfig.provider.config!!, builder)
        AdMobAdProvider.setTestDeviceIds2(requestConfig.provider, requestConfig.provider.config)
        val adRequest = builder.build()
        AppOpenAd.load(
            context,
            slotUnitId,
            adRequest,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            AppOpenLoadCallback(slotUnitId, this, eventCallback),
        )
    }
}
