/*
 * Connects ad events to an AdLoadTimeout. A load result, whether failed or loaded, only marks that
 * unit in the timeout's load states. Click, close, show and reward events go to the fallback
 * callback only after the timeout reports it is enabled, meaning its callback has been notified.
 * Events before that point are dropped.
 */
package ads2

import adcallback.AdLoadCallback
import app.ads.timeout.AdLoadTimeout

class TimeoutAdListener(private val timeout: AdLoadTimeout, private val fallback: AdLoadCallback) : BaseAdListener() {

    override fun onAdClicked(id: String) {
        if (timeout.enabled) {
            fallback.onAdClicked(id)
        }
    }

    override fun onAdClosed(id: String) {
        if (timeout.enabled) {
            fallback.onAdClosed(id)
        }
    }

    override fun onAdFailed(id: String) {
        // A failure is marked exactly like a load, so the unit counts as finished either way.
        timeout.markLoaded(id)
    }

    override fun onAdLoaded(id: String) {
        timeout.markLoaded(id)
    }

    override fun onAdShown(id: String) {
        if (timeout.enabled) {
            fallback.onAdShown(id)
        }
    }

    override fun onAdRewarded(unitId: String) {
        if (timeout.enabled) {
            fallback.onAdRewarded(unitId)
        }
    }
}
