/*
 * Relays show, click and close events for one ad slot to an AdLoadCallback, holding the slot, its
 * index and a loader so every event carries the same slot id.
 */
package app.ads

import adcallback.AdLoadCallback
import com.synovik.mediation.model.Slot
import mediation.AppOpenSlotLoader

class SlotAdActions(
        val slot: Slot,
        val slotIndex: Int,
        val adLoader: AdLoadCallback,
        val requestManager: AppOpenSlotLoader
){
        /**
         * Each method reports its event to adLoader under slot.slotId.
         */
        fun onAdShown(unitId: String) {
                adLoader.onAdShown(slot.slotId)
        }

        fun onAdClicked(unitId: String) {
                adLoader.onAdClicked(slot.slotId)
        }

        fun onAdClosed(unitId: String) {
                adLoader.onAdClosed(slot.slotId)
        }
}
