/*
 * Passes one slot's ad events on to an outer callback, reporting the slot id instead of the unit
 * id that arrives. On a failure, it first checks whether the loader already holds an ad for the
 * slot and reports that ad as shown. Otherwise it asks SlotManager for the next level after
 * position and refetches through the loader, so levels are tried one after another.
 */
package app.ads3

import android.app.Activity

import ad.slot.SlotManager

import ads.banner.BannerAdLoader

import adcallback.AdLoadCallback

import com.synovik.mediation.banner.AdmBannerSize
import com.synovik.mediation.model.Slot

import java.util.Objects

class SlotAdListener(
    val listener: AdLoadCallback?,
    val slot: Slot,
    val controller: BannerAdLoader,
    val position: Int,
    val activity: Activity,
    val bannerSize: AdmBannerSize
) : AdLoadCallback() {

    override fun onAdLoaded(unitId: String) {
        listener?.onAdLoaded(slot.slotId)
    }

    override fun onAdClicked(unitId: String) {
        listener?.onAdClicked(slot.slotId)
    }

    override fun onAdFailed(unitId: String) {
        val adExists = controller.hasAdForSlot(slot.slotId)
        if (adExists) {
            listener?.onAdShown(slot.slotId)
            return
        }

        controller.adConfig!!
        // Try the next unit level of the slot, if one is left
        val nextLevel = SlotManager.nextRequiredLevel(slot, position)
        // -1 means no level is left, and only then does the outer callback hear of the failure.
        if (nextLevel != -1) {
            controller.fetchBanner(activity, slot, bannerSize, nextLevel, listener)
        } else {
            listener?.onAdFailed(slot.slotId)
        }
    }

    override fun onAdShown(unitId: String) {
        Objects.toString(slot.slotUnits)
        listener?.onAdShown(slot.slotId)
    }

    override fun onAdClosed(unitId: String) {
        listener?.onAdClosed(slot.slotId)
    }
}
