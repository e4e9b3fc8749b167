/*
 * Passes AdMob AdListener events on to an optional AdEventCallback, tagging each event with the
 * unit id fixed at construction. A null listener turns every forward into a no-op.
 */
package ad

import callback.AdEventCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdEventForwarder(
    mUnitId: String,
    val listener: AdEventCallback?
) : AdListener() {

    val unitId: String = mUnitId

    override fun onAdClicked() {
        super.onAdClicked()
        listener?.onClicked(unitId)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        listener?.onClosed(unitId)
    }

    /**
     * The LoadAdError details are dropped. Only the unit id reaches the listener, and this
     * override does not call super.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        listener?.onFailedToLoad(unitId)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        listener?.onImpression(unitId)
    }

    override fun onAdLoaded() {
        listener?.onLoaded(unitId)
    }
}
