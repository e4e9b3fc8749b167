/*
 * Connects the generic AdProvider contract to AppLovin MAX. initSdk sets up logging and debug
 * tools and runs its callback only after the SDK reports that it is initialized. Interstitials are
 * handled here against one shared cache: loadingIds removes duplicate requests for a slot, and the
 * ads map holds each ad with its listener until it is shown. Banner, rewarded, app-open and native
 * calls go to their own per-slot helpers. One event reporter is shared by all of them through
 * setAdEventCallback.
 */
package com.synovik.mediation.adapter.applovin

import adcallback.AdLoadCallback
import adprovider.AdProvider
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.ViewGroup
import android.widget.FrameLayout
import ads.banner.BannerAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.ad.AdEventReporter
import com.synovik.mediation.banner.AdmBannerSize
import callback.AdEventCallback
import config.AdConfig
import interstitial.InterstitialAdListener
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import ads.nativead.NativeAdManager
import ads2.TimeoutAdListener

/**
 * Each format keeps its own cache, keyed by slot unit id, for as long as the adapter lives.
 */
class ApplovinAdapter(config: AdConfig?) : AdProvider(config) {

    private val interstitialCache = MaxInterstitialLoader()
    private val bannerCache = MaxBannerLoader()
    private val rewardedCache = MaxRewardedLoader()
    private val nativeManager = NativeAdManager()
    private val splashCache = MaxAppOpenLoader()

    override fun matchesProvider(sdkName: String?): Boolean {
        // The match is exact and case-sensitive, so "AppLovin", null and "" all give false.
        return !TextUtils.isEmpty(sdkName) && "applovin" == sdkName
    }

    override fun initSdk(context: Context?, callback: Runnable?, config: AdConfig?) {
        // A null config throws here, before any SDK call is made.
        if (config!!.isDebug) {
            AppLovinSdk.getInstance(context).settings.setVerboseLogging(true)
            if (context != null) {
                // Registers this device's advertising id as a test device
                Thread {
                    // The advertising id lookup blocks, and the platform rejects it on the main
                    // thread, so it runs on its own thread. A failure is only printed, and a null
                    // id skips the registration.
                    try {
                        AdvertisingIdClient.getAdvertisingIdInfo(context).id?.let { gaid ->
                            AppLovinSdk.getInstance(context).settings.setTestDeviceAdvertisingIds(listOf(gaid))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.start()
            }
        }
        // The provider is set before initializeSdk so it is in place when the SDK starts.
        AppLovinSdk.getInstance(context).setMediationProvider("max")
        AppLovinSdk.initializeSdk(context) {
            // In test mode the creative and mediation debuggers are turned on once the SDK is up.
            if (config.isDebug) {
                AppLovinSdk.getInstance(context).settings.setCreativeDebuggerEnabled(true)
                AppLovinSdk.getInstance(context).showMediationDebugger()
            }
            // The caller continues only from inside this completion block, so any ad loads it
            // makes happen after initialization.
            callback?.run()
        }
    }

    override fun loadInterstitialAd(context: Context, slotUnitId: String, callback: AdLoadCallback?) {
        // The base class runs first, whichever of the three branches below is taken.
        super.loadInterstitialAd(context, slotUnitId, callback)
        val cache = interstitialCache
        val loadingSlots = cache.loadingIds
        // Three cases. If the slot is still loading, the caller is only told it is loading and no
        // second request is made. If an ad is cached and ready, its listener is pointed at this
        // caller and a loaded result is reported at once. Otherwise a new MAX ad is created and
        // loaded.
        if (loadingSlots.contains(slotUnitId)) {
            callback?.onAdLoading(slotUnitId)
        } else if (cache.isReady(slotUnitId)) {
            val pair = cache.ads[slotUnitId]
            // The ad is already loaded: route its events to the new callback
            pair?.second?.callback = callback
            callback?.onAdLoaded(slotUnitId)
        } else {
            context.toString()
            val ad = MaxInterstitialAd(slotUnitId, context)
            // The slot is marked before loadAd, so another call for the same slot during the load
            // takes the first branch.
            loadingSlots.add(slotUnitId)
            // The current reporter is passed in now, so a later setAdEventCallback does not reach
            // a load that has already started.
            val listener = AdEventCallback(slotUnitId, callback, cache.reporter)
            ad.setListener(InterstitialAdListener(slotUnitId, listener, cache, ad))
            ad.loadAd()
        }
    }

    override fun showInterstitialAd(context: Context, slotUnitId: String) {
        super.showInterstitialAd(context, slotUnitId)
        val ads = interstitialCache.ads
        val pair = ads[slotUnitId]
        val ad = pair?.first
        // Without a cached ad, or with a context that is not an Activity, nothing is shown and the
        // entry stays in the map.
        if (ad != null && context is Activity) {
            ad.showAd(context)
            // Removing the entry right after showAd means the same ad object can no longer be
            // fetched from the map and shown twice.
            ads.remove(slotUnitId)
        }
    }

    override fun isInterstitialReady(slotUnitId: String): Boolean {
        return interstitialCache.isReady(slotUnitId)
    }

    override fun loadBannerAd(context: Activity, slotUnitId: String, admBannerSize: AdmBannerSize, callback: AdLoadCallback) {
        bannerCache.load(context, slotUnitId, admBannerSize, callback)
    }

    override fun showBannerAd(context: Context, admBannerAD: BannerAd, parent: FrameLayout) {
        bannerCache.show(context, admBannerAD, parent)
    }

    override fun getBannerAd(slotUnitId: String): BannerAd? {
        return bannerCache.take(slotUnitId)
    }

    override fun isBannerReady(slotUnitId: String): Boolean {
        return bannerCache.isReady(slotUnitId)
    }

    override fun canShowBannerAd(admNativeAD: BannerAd): Boolean {
        return bannerCache.canShow(admNativeAD)
    }

    override fun showRewardedAd(context: Context, slotUnitId: String) {
        rewardedCache.show(context, slotUnitId)
    }

    override fun loadRewardedAd(context: Context, slotUnitId: String, callback: TimeoutAdListener) {
        rewardedCache.load(context, slotUnitId, callback)
    }

    override fun isRewardedReady(slotUnitId: String): Boolean {
        return rewardedCache.isReady(slotUnitId)
    }

    override fun showSplashAd(context: SplashActivity, slotUnitId: String) {
        splashCache.showAppOpenAd(context, slotUnitId)
    }

    override fun loadSplashAd(context: Context, slotUnitId: String, listener: AdLoadCallback) {
        splashCache.loadAppOpenAd(context, slotUnitId, listener)
    }

    override fun isSplashReady(slotUnitId: String): Boolean {
        return splashCache.hasAd(slotUnitId)
    }

    override fun loadNativeAd(context: Context, slotUnitId: String, adPlacement: String, callback: AdLoadCallback) {
        nativeManager.loadAd(context, slotUnitId, adPlacement, callback)
    }

    override fun showNativeAd(context: Context, admNativeAD: NativeAd2, parent: ViewGroup, admNativeViewBinder: NativeAdConfig) {
        nativeManager.renderAd(context, admNativeAD, parent, admNativeViewBinder)
    }

    override fun getNativeAd(slotUnitId: String): NativeAd2? {
        return nativeManager.pollAd(slotUnitId)
    }

    override fun isNativeAdReady(slotUnitId: String): Boolean {
        return nativeManager.hasAds(slotUnitId)
    }

    override fun canShowNativeAd(admNativeAD: NativeAd2): Boolean {
        return nativeManager.canRender(admNativeAD)
    }

    override fun destroyAllAds() {
        // Interstitials are destroyed one by one before their map is cleared. The banner, rewarded
        // and app-open maps below are only cleared, with no destroy call on their entries.
        val iMap = interstitialCache.ads
        for (pair in iMap.values) {
            pair?.let {
                it.first?.destroy()
            }
        }
        iMap.clear()
        interstitialCache.loadingIds.clear()
        bannerCache.ads.clear()
        rewardedCache.ads.clear()
        splashCache.ads.clear()

        val mgr = nativeManager
        val adsMap = mgr.adsBySlot
        val loaders = mgr.loadersBySlot
        if (adsMap.isNotEmpty()) {
            for (entry in adsMap.entries) {
                // Each loader is removed from loadersBySlot as soon as it is used here, so the
                // loop after this one does not destroy it a second time.
                val loader = loaders.remove(entry.key) as MaxNativeAdLoader?
                val list = entry.value
                if (loader != null) {
                    // The loader that made the ads destroys each of them before it is destroyed
                    // itself.
                    list?.forEach { loader.destroy(it) }
                    loader.destroy()
                }
            }
        }
        // These are loaders for slots that had no ads entry.
        for (loader in loaders.values) {
            loader?.destroy()
        }
        adsMap.clear()
        loaders.clear()
        // Impression counts are reset along with the ads, so a new ad for a slot starts from zero.
        mgr.impressionCounts.clear()
    }

    override fun setAdEventCallback(callback: AdEventReporter?) {
        // A null callback removes the reporter from all five helpers at once.
        interstitialCache.reporter = callback
        bannerCache.reporter = callback
        rewardedCache.reporter = callback
        splashCache.reporter = callback
        nativeManager.adController = callback
    }
}
