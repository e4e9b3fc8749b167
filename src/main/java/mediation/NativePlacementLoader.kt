package mediation

import ad.slot.AdOption
import ad.slot.SlotManager
import adcallback.AdLoadCallback
import ads2.TimeoutAdListener
import android.content.Context
import android.view.ViewGroup
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.SlotAdCallback
import app.ads.timeout.AdLoadTimeout
import app.ads.timeout.SlotChecker
import com.lorvotec.shortcut.app.sign.AdListenerProxy
import com.synovik.mediation.model.Slot

/**
 * Loads the native ads of a slot level by level, hands out loaded ones by slot id and renders
 * them with the layout given for their network.
 */
class NativePlacementLoader(
    val slotManager: SlotManager,
    val adOption: AdOption,
) {

    private fun isOff(): Boolean = !slotManager.hasAnySlots() || adOption.isDisabled

    /** Whether a unit of the slot holds a loaded native ad. */
    fun hasNativeAd(slotId: String): Boolean {
        if (isOff()) return false
        val units = slotManager.getSlot(slotId)?.slotUnits ?: return false
        return units.any { unit ->
            adOption.providers!!.any { it.matchesProvider(unit.adSource) && it.isNativeAdReady(unit.unitId) }
        }
    }

    /** Takes a loaded native ad of the slot, from the first unit in slot order that has one. */
    fun getNativeAd(slotId: String): NativeAd2? {
        if (isOff()) return null
        val units = slotManager.getSlot(slotId)?.slotUnits ?: return null
        for (unit in units) {
            for (provider in adOption.providers!!) {
                if (provider.matchesProvider(unit.adSource) && provider.isNativeAdReady(unit.unitId)) {
                    return provider.getNativeAd(unit.unitId)
                }
            }
        }
        return null
    }

    /**
     * Requests the slot's native ads with the AdChoices mark at adPlacement. Ads being off or a
     * slot without units is reported to listener as a failure under slotId.
     */
    fun loadNativeAd(context: Context, slotId: String, adPlacement: String, listener: AdLoadCallback?) {
        if (!isOff()) {
            val slot = slotManager.getSlot(slotId)
            if (slot != null && !slot.slotUnits.isNullOrEmpty()) {
                fetchNative(context, slot, SlotManager.nextRequiredLevel(slot, -1), listener, adPlacement)
                return
            }
        }
        listener?.onAdFailed(slotId)
    }

    /**
     * Requests every unit of the slot at the given level. The first loaded unit, or the end of the
     * level's time, decides; a failed level goes on to the next one.
     */
    fun fetchNative(context: Context, slot: Slot, level: Int, listener: AdLoadCallback?, adPlacement: String = "left_top") {
        val internalCallback = AdListenerProxy(SlotAdCallback(slot, level, listener, this, context), 7)
        val units = slotManager.getSlot(slot.slotId)!!.slotUnits!!.filter { it.reqLevel == level }
        val loader = AdLoadTimeout(
            slot,
            SlotManager.getTimeForLevel(slot, level),
            internalCallback,
            SlotChecker { unitId -> isUnitLoaded(slot, unitId) },
            *Array(units.size) { units[it].unitId },
        )
        loader.start()
        for (unit in units) {
            val unitListener = TimeoutAdListener(loader, internalCallback)
            val provider = if (slotManager.hasAnySlots()) {
                adOption.providers!!.firstOrNull { it.matchesProvider(unit.adSource) }
            } else {
                null
            }
            if (provider == null) {
                unitListener.onAdFailed(unit.unitId)
            } else {
                provider.loadNativeAd(context, unit.unitId, adPlacement, unitListener)
            }
        }
    }

    private fun isUnitLoaded(slot: Slot, unitId: String): Boolean {
        val unit = slot.slotUnits?.firstOrNull { it.unitId == unitId } ?: return false
        return adOption.providers!!.any { it.matchesProvider(unit.adSource) && it.isNativeAdReady(unitId) }
    }

    /**
     * Renders the ad into parent through the network that loaded it, with the config whose
     * platform names that network. Nothing happens for a null ad or when no config fits.
     */
    fun renderNativeAd(context: Context, ad: NativeAd2?, parent: ViewGroup, configs: List<NativeAdConfig>) {
        if (ad == null || isOff()) return
        for (provider in adOption.providers!!) {
            if (provider.canShowNativeAd(ad)) {
                val config = configs.firstOrNull { provider.matchesProvider(it.platform) } ?: return
                provider.showNativeAd(context, ad, parent, config)
                return
            }
        }
    }
}
