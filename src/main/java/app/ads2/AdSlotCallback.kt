/*
 * Forwards ad lifecycle events for one slot to an optional listener, always reporting the slot's
 * own slotId instead of the unitId passed in; when listener is null every event is dropped.
 */
package app.ads2

import adcallback.AdLoadCallback
import ads.banner.BannerAdLoader
import android.content.Context
import com.synovik.mediation.model.Slot

class AdSlotCallback(
    @JvmField val slot: Slot,
    @JvmField val slotIndex: Int,
    @JvmField val listener: AdLoadCallback?,
    @JvmField val adConfig: BannerAdLoader,
    @JvmField val context: Context
) {
    fun onAdLoaded(unitId: String) { listener?.onAdLoaded(slot.slotId) }
    fun onAdFailed(unitId: String) { listener?.onAdFailed(slot.slotId) }
    fun onAdClicked(unitId: String) { listener?.onAdClicked(slot.slotId) }
    fun onAdShown(unitId: String) { listener?.onAdShown(slot.slotId) }
    fun onAdClosed(unitId: String) { listener?.onAdClosed(slot.slotId) }
}
