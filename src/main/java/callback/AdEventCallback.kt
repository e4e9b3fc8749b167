package callback

import adcallback.AdLoadCallback
import com.lorvotec.shortcut.common.ad.AdEventReporter

/**
 * Sits between an ad network's listener and the mediation listener of one unit: each event is
 * logged through reporter, if there is one, and passed on to listener under the same id.
 * listener can be replaced while the ad is cached, so a later request receives the events.
 */
open class AdEventCallback(
    val unitId: String,
    var listener: AdLoadCallback?,
    val reporter: AdEventReporter?,
) : AdLoadCallback() {

    var callback: AdLoadCallback?
        get() = listener
        set(value) {
            listener = value
        }

    override fun onAdLoaded(unitId: String) {
        reporter?.logAdEvent(unitId, "loaded", null)
        listener?.onAdLoaded(unitId)
    }

    override fun onAdFailed(unitId: String) {
        reporter?.logAdEvent(unitId, "failed", null)
        listener?.onAdFailed(unitId)
    }

    override fun onAdShown(unitId: String) {
        reporter?.logAdEvent(unitId, "shown", null)
        listener?.onAdShown(unitId)
    }

    override fun onAdClicked(unitId: String) {
        reporter?.logAdEvent(unitId, "clicked", null)
        listener?.onAdClicked(unitId)
    }

    override fun onAdClosed(unitId: String) {
        reporter?.logAdEvent(unitId, "closed", null)
        listener?.onAdClosed(unitId)
    }

    override fun onAdRewarded(unitId: String) {
        reporter?.logAdEvent(unitId, "reward", null)
        listener?.onAdRewarded(unitId)
    }

    fun onLoaded(unitId: String) = onAdLoaded(unitId)

    fun onFailedToLoad(unitId: String) = onAdFailed(unitId)

    fun onLoadFailed(unitId: String) = onAdFailed(unitId)

    fun onImpression(unitId: String) = onAdShown(unitId)

    fun onDisplayed(unitId: String) = onAdShown(unitId)

    fun onClicked(unitId: String) = onAdClicked(unitId)

    fun onClosed(unitId: String) = onAdClosed(unitId)

    fun onHidden(unitId: String) = onAdClosed(unitId)
}
