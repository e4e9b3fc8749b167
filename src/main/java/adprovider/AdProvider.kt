package adprovider

import adcallback.AdLoadCallback
import ads.banner.BannerAd
import ads2.TimeoutAdListener
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.ad.AdEventReporter
import com.synovik.mediation.banner.AdmBannerSize
import config.AdConfig

/**
 * One ad network as the mediation layer sees it. Each ad format is loaded per unit id, then
 * checked, taken and shown; a format the network does not serve keeps the defaults here, which
 * load nothing and report nothing ready.
 */
abstract class AdProvider(val config: AdConfig?) {

    /** Whether adSource, as written in the slot config, names this network. */
    abstract fun matchesProvider(sdkName: String?): Boolean

    /** Starts the network's SDK; callback, if given, runs once the SDK is ready. */
    open fun initSdk(context: Context?, callback: Runnable?, config: AdConfig?) {
    }

    /** The reporter that logs the events and revenue of every ad of this network. */
    open fun setAdEventCallback(callback: AdEventReporter?) {
    }

    open fun loadInterstitialAd(context: Context, slotUnitId: String, callback: AdLoadCallback?) {
    }

    open fun showInterstitialAd(context: Context, slotUnitId: String) {
    }

    open fun isInterstitialReady(slotUnitId: String): Boolean = false

    open fun loadBannerAd(context: Activity, slotUnitId: String, admBannerSize: AdmBannerSize, callback: AdLoadCallback) {
    }

    open fun showBannerAd(context: Context, admBannerAD: BannerAd, parent: FrameLayout) {
    }

    open fun getBannerAd(slotUnitId: String): BannerAd? = null

    open fun isBannerReady(slotUnitId: String): Boolean = false

    open fun canShowBannerAd(admNativeAD: BannerAd): Boolean = false

    open fun loadRewardedAd(context: Context, slotUnitId: String, callback: TimeoutAdListener) {
    }

    open fun showRewardedAd(context: Context, slotUnitId: String) {
    }

    open fun isRewardedReady(slotUnitId: String): Boolean = false

    open fun loadSplashAd(context: Context, slotUnitId: String, listener: AdLoadCallback) {
    }

    open fun showSplashAd(context: SplashActivity, slotUnitId: String) {
    }

    open fun isSplashReady(slotUnitId: String): Boolean = false

    open fun loadNativeAd(context: Context, slotUnitId: String, adPlacement: String, callback: AdLoadCallback) {
    }

    open fun showNativeAd(context: Context, admNativeAD: NativeAd2, parent: ViewGroup, admNativeViewBinder: NativeAdConfig) {
    }

    open fun getNativeAd(slotUnitId: String): NativeAd2? = null

    open fun isNativeAdReady(slotUnitId: String): Boolean = false

    open fun canShowNativeAd(admNativeAD: NativeAd2): Boolean = false

    open fun destroyAllAds() {
    }

    /** Whether the unit holds a loaded ad of any format. */
    fun isLoaded(slotUnitId: String): Boolean {
        return isInterstitialReady(slotUnitId) || isRewardedReady(slotUnitId) ||
            isBannerReady(slotUnitId) || isNativeAdReady(slotUnitId) || isSplashReady(slotUnitId)
    }
}
