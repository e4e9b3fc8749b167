package ads.nativead

import app.ads.slot.NativeAd2
import com.applovin.mediation.MaxAd

/**
 * An AppLovin native ad handed out by NativeAdManager; it is released through the loader of its
 * unit, which rendered it.
 */
class MaxNativeAd(ad: MaxAd, private val manager: NativeAdManager) : NativeAd2(ad) {

    override fun destroy() {
        destroyed = true
        val maxAd = ad as MaxAd
        manager.loadersBySlot[maxAd.adUnitId]?.destroy(maxAd)
    }
}
