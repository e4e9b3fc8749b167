/*
 * Forwards click, close and show events to an optional callback under the slot's id. The unitId
 * argument is ignored, and the index, loader and context are only stored.
 */
package app.ads.slot

import adcallback.AdLoadCallback
import android.content.Context
import com.synovik.mediation.model.Slot
import mediation.NativePlacementLoader

/**
 * 广告事件监听
 *
 * */

internal class SlotAdCallback(val slot: Slot, val slotIndex: Int, val callback: AdLoadCallback?, val engineKey: NativePlacementLoader, val context: Context) {

    fun notifyClicked(unitId: String) {
        callback?.onAdClicked(slot.slotId)
    }

    fun notifyClosed(unitId: String) {
        callback?.onAdClosed(slot.slotId)
    }

    fun notifyShown(unitId: String) {

        callback?.onAdShown(slot.slotId)
    }
}
