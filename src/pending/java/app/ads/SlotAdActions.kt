package app.ads

import com.bumptech.glide.load.engine.f
import com.lorvotec.shortcut.app.icons.activity.AdEventRouter
import com.synovik.mediation.model.Slot

class SlotAdActions(
        val slot: Slot,
        val slotIndex: Int,
        val adLoader: AdEventRouter,
        val requestManager: f
){
        /**
         * Each method reports to adLoader using slot.slotId, and each one always reports the same
         * fixed event.
         */
        fun loadAd(unitId: String) {
                adLoader.onAdOpened(slot.slotId)
        }

        fun showAd(unitId: String) {
                adLoader.onAdFailedToLoad(slot.slotId)
        }

        fun closeAd(unitId: String) {
                adLoader.onAdDismissed(slot.slotId)
        }
}
