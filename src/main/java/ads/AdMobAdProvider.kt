/*
 * Adapts Google Mobile Ads to the AdProvider contract by handing each format's load, check, take
 * and show calls to its own manager: native, banner, rewarded and app-open (used for splash).
 * Interstitial calls are not overridden, so they load nothing and report no ad ready. All four
 * managers get the same AdMobProviderRef, and setAdEventCallback gives the same reporter to each
 * of them. The companion's helpers read the AdConfig when the SDK starts and when a request is
 * built.
 */
package ads

import ad.NativeAdManager
import adcallback.AdLoadCallback
import adprovider.AdProvider
import ads.banner.BannerAd
import ads2.TimeoutAdListener
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.appopen.AppOpenAdManager
import app.banner.BannerAdManager
import app.rewardedad.RewardedAdManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.ad.AdEventReporter
import com.synovik.mediation.banner.AdmBannerSize
import config.AdConfig
import data.map.MapDataBlock
import data.map.ParentedMapDataBlock

/**
 * Google Mobile Ads as a mediation provider ("admob" in the slot config): native, banner,
 * rewarded and app-open ads, each kept by its own manager.
 */
class AdMobAdProvider(config: AdConfig?) : AdProvider(config) {

    /**
     * One ref is made per provider and passed twice to each manager's constructor, so all managers
     * reach this same provider.
     */
    private val ref = AdMobProviderRef(this)
    private val nativeManager = NativeAdManager(ref, ref)
    private val bannerManager = BannerAdManager(ref, ref)
    private val rewardedManager = RewardedAdManager(ref, ref)
    private val appOpenManager = AppOpenAdManager(ref, ref)

    override fun matchesProvider(sdkName: String?): Boolean {
        // The match is exact and case-sensitive: "admob" matches, but "AdMob", an empty string or
        // null returns false.
        return !TextUtils.isEmpty(sdkName) && "admob" == sdkName
    }

    override fun initSdk(context: Context?, callback: Runnable?, config: AdConfig?) {
        // With no context the method returns early, so the callback is never run.
        if (context == null) return
        // Test devices are registered before MobileAds.initialize, so the request configuration is
        // already set when the SDK starts.
        setTestDeviceIds2(this, config)
        MobileAds.initialize(context)
        // The callback runs right after initialize is called; it does not wait for an
        // initialization-complete listener.
        callback?.run()
    }

    override fun setAdEventCallback(callback: AdEventReporter?) {
        nativeManager.adCallback = callback
        bannerManager.adCallback = callback
        // The rewarded manager takes the reporter through its adConfig property; the other three
        // managers use adCallback.
        rewardedManager.adConfig = callback
        appOpenManager.adCallback = callback
    }

    override fun loadBannerAd(context: Activity, slotUnitId: String, admBannerSize: AdmBannerSize, callback: AdLoadCallback) {
        bannerManager.loadBanner(context, slotUnitId, admBannerSize, callback)
    }

    override fun showBannerAd(context: Context, admBannerAD: BannerAd, parent: FrameLayout) {
        bannerManager.attachBanner(context, admBannerAD, parent)
    }

    /**
     * Per its name, takeBanner hands the banner out rather than just returning it. isBannerReady
     * is the check that does not take anything.
     */
    override fun getBannerAd(slotUnitId: String): BannerAd? = bannerManager.takeBanner(slotUnitId)

    override fun isBannerReady(slotUnitId: String): Boolean = bannerManager.hasBanner(slotUnitId)

    override fun canShowBannerAd(admNativeAD: BannerAd): Boolean = bannerManager.isBannerView(admNativeAD)

    override fun loadRewardedAd(context: Context, slotUnitId: String, callback: TimeoutAdListener) {
        rewardedManager.load(context, slotUnitId, callback)
    }

    override fun showRewardedAd(context: Context, slotUnitId: String) {
        rewardedManager.show(context, slotUnitId)
    }

    override fun isRewardedReady(slotUnitId: String): Boolean = rewardedManager.isAdLoaded(slotUnitId)

    override fun loadSplashAd(context: Context, slotUnitId: String, listener: AdLoadCallback) {
        appOpenManager.loadAd(context, slotUnitId, listener)
    }

    override fun showSplashAd(context: SplashActivity, slotUnitId: String) {
        appOpenManager.showAd(context, slotUnitId)
    }

    override fun isSplashReady(slotUnitId: String): Boolean = appOpenManager.isAdReady(slotUnitId)

    override fun loadNativeAd(context: Context, slotUnitId: String, adPlacement: String, callback: AdLoadCallback) {
        nativeManager.loadAd(context, slotUnitId, adPlacement, callback)
    }

    override fun showNativeAd(context: Context, admNativeAD: NativeAd2, parent: ViewGroup, admNativeViewBinder: NativeAdConfig) {
        nativeManager.renderAd(context, admNativeAD, parent, admNativeViewBinder)
    }

    override fun getNativeAd(slotUnitId: String): NativeAd2? = nativeManager.pollAd(slotUnitId)

    override fun isNativeAdReady(slotUnitId: String): Boolean = nativeManager.hasAds(slotUnitId)

    override fun canShowNativeAd(admNativeAD: NativeAd2): Boolean = nativeManager.canRender(admNativeAD)

    override fun destroyAllAds() {
        // Each unit's pending native ads are destroyed and its list is emptied, but the unit keys
        // stay in the map.
        for (ads in nativeManager.pendingAds.values) {
            ads.forEach { it.destroy() }
            ads.clear()
        }
        // Banner views are destroyed first, and then the whole map is cleared.
        bannerManager.loadedBanners.values.forEach { views -> views.forEach { it.destroy() } }
        bannerManager.loadedBanners.clear()
        // Rewarded and app-open entries are only removed from their maps; no destroy call is made
        // on them.
        rewardedManager.loadedAds.clear()
        appOpenManager.loadedAds.clear()
    }

    companion object {

        /**
         * Passes the provider's extras entries, if it has any, to the AdMob adapter of the request.
         */
        @JvmStatic
        fun addNetworkExtras(provider: AdMobAdProvider, config: AdConfig, builder: AdRequest.Builder) {
            // The ParentedMapDataBlock cast is tried first and MapDataBlock second; a config that
            // is neither gives null, and the method returns without adding extras.
            val entries = (config as? ParentedMapDataBlock)?.entries ?: (config as? MapDataBlock)?.entries
            if (entries.isNullOrEmpty()) return
            val extras = Bundle()
            for ((key, value) in entries) {
                // Keys and values are stored as strings, so an entry "k" to 1 becomes "k" to "1",
                // and a null value is stored as a null string.
                extras.putString(key.toString(), value?.toString())
            }
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }

        /**
         * In test mode, registers the provider's test devices, so they get test ads.
         */
        @JvmStatic
        fun setTestDeviceIds2(provider: AdMobAdProvider, config: AdConfig?) {
            // Nothing is registered unless the config exists, isDebug is true and at least one
            // test device is listed.
            if (config == null || !config.isDebug || config.testDevices.isEmpty()) return
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(config.testDevices).build()
            )
        }
    }
}
