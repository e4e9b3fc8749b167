package app.ads.slot

import adcallback.AdLoadCallback
import android.content.Context
import android.view.ViewGroup

/**
 * One network's native ads: loading them per unit, handing out loaded ones and rendering them
 * with a layout description.
 */
interface AdNativeProvider {

    /** Whether an ad of the unit is loaded and not yet handed out. */
    fun hasAds(slotUnitId: String): Boolean

    fun loadAd(context: Context, slotUnitId: String, adPlacement: String, callback: AdLoadCallback)

    /** Takes the oldest loaded ad of the unit, or null. */
    fun pollAd(slotUnitId: String): NativeAd2?

    /** Whether this provider can render the ad. */
    fun canRender(admNativeAD: NativeAd2): Boolean

    fun renderAd(context: Context, admNativeAD: NativeAd2, parent: ViewGroup, admNativeViewBinder: NativeAdConfig)
}
