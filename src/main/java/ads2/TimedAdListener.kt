/*
 * Reports each ad event of one load to an optional tracker, then passes it on to the wrapped
 * TimeoutAdListener. Loaded, shown and reward reports carry the milliseconds elapsed since this
 * listener was built. For example, creation at 1000 and a load at 3500 log toLoadTime 2500.
 */
package ads2

import android.os.Bundle
import com.lorvotec.shortcut.common.ad.AdEventReporter

class TimedAdListener(slotUnitId: String, var slotListener: TimeoutAdListener?, val tracker: AdEventReporter?) : BaseAdListener() {

    // 广告开始加载时间
    private var loadStartTime = -1L

    init {
        loadStartTime = System.currentTimeMillis()
    }

    override fun onAdClicked(id: String) {
        super.onAdClicked(id)
        "adm click $id"
        tracker?.logAdEvent(id, "clicked", null)
        // Each forwarding call throws NullPointerException if slotListener is null. Tracking still
        // happens first, because the tracker is called null-safely before it.
        slotListener!!.onAdClicked(id)
    }

    override fun onAdClosed(id: String) {
        super.onAdClosed(id)
        tracker?.logAdEvent(id, "closed", null)
        slotListener!!.onAdClosed(id)

    }

    override fun onAdFailed(id: String) {
        super.onAdFailed(id)
        "adm load failed $id"
        tracker?.logAdEvent(id, "failed", null)
        slotListener!!.onAdFailed(id)
    }

    override fun onAdLoaded(id: String) {
        super.onAdLoaded(id)
        "adm loaded $id"
        val bundle = Bundle()
        bundle.putLong("toLoadTime", System.currentTimeMillis() - loadStartTime)
        tracker?.logAdEvent(id, "loaded", bundle)
        slotListener!!.onAdLoaded(id)
    }

    override fun onAdShown(id: String) {
        super.onAdShown(id)
        "adm shown $id"
        val bundle = Bundle()
        bundle.putLong("toImpressionTime", System.currentTimeMillis() - loadStartTime)
        tracker?.logAdEvent(id, "shown", bundle)
        slotListener!!.onAdShown(id)
    }

    override fun onAdRewarded(unitId: String) {
        super.onAdRewarded(unitId)
        val bundle = Bundle()
        // Reward events reuse the impression-time key, still measured from construction.
        bundle.putLong("toImpressionTime", System.currentTimeMillis() - loadStartTime)
        tracker?.logAdEvent(unitId, "reward", bundle)
        slotListener!!.onAdRewarded(unitId)
    }

    /**
     * Only logs the request event. Nothing is forwarded to slotListener.
     */
    fun notifyRequested(unitId: String) {
        tracker?.logAdEvent(unitId, "request", null)
    }
}
