/*
 * Listens to a single native-ad load on behalf of NativeAdManager and forwards its events through
 * a NativeAdListenerAdapter built for each instance. On success it queues the ad in the manager's
 * adsBySlot and then forwards the event. On success or failure it first detaches itself from the
 * loader.
 */
package ads.nativead

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import callback.AdEventCallback
import adcallback.AdLoadCallback
import com.synovik.mediation.adapter.applovin.MaxRevenueListener

class NativeAdLoadListener(
    val adUnitId: String,
    callback: AdLoadCallback,
    val manager: NativeAdManager,
    val loader: MaxNativeAdLoader
) : MaxNativeAdListener() {

    val listener = NativeAdListenerAdapter(adUnitId, AdEventCallback(adUnitId, callback, manager.adController))

    override fun onNativeAdClicked(nativeAd: MaxAd) {
        listener.onNativeAdClicked(nativeAd)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        error.toString()
        // Detached before forwarding; NativeAdManager.loadAd sets a fresh listener for each load.
        loader.setNativeAdListener(null)
        listener.onNativeAdLoadFailed(adUnitId, error)
    }

    override fun onNativeAdLoaded(view: MaxNativeAdView?, nativeAd: MaxAd) {
        loader.setNativeAdListener(null)
        // The lambda reads manager.adController each time it runs, so it sees the reporter current
        // at that moment.
        loader.setRevenueListener(MaxRevenueListener(adUnitId) { manager.adController })
        // Queues the ad under its slot first, so NativeAdManager.pollAd can hand it out to a
        // listener that asks for it when told of the load.
        manager.adsBySlot.getOrPut(adUnitId) { mutableListOf() }.add(nativeAd)
        listener.onNativeAdLoaded(view, nativeAd)
    }
}
