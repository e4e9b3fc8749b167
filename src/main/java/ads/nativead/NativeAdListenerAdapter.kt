/*
 * Forwards the native loader's click, load-failure and load events to the callback, each tagged
 * with mUnitId rather than any id the loader passes; when the callback is null the events are
 * dropped.
 */
package ads.nativead

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import callback.AdEventCallback

class NativeAdListenerAdapter(
    val mUnitId: String,
    val callback: AdEventCallback?
) : MaxNativeAdListener() {

    override fun onNativeAdClicked(maxAd: MaxAd) {
        callback?.onAdClicked(mUnitId)
    }

    override fun onNativeAdLoadFailed(s: String, maxError: MaxError) {
        callback?.onAdFailed(mUnitId) }

    override fun onNativeAdLoaded(view: MaxNativeAdView?, maxAd: MaxAd) {
        callback?.onAdLoaded(mUnitId)
    }

}
