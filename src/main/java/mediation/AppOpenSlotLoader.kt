package mediation

import ad.slot.AdOption
import ad.slot.SlotManager
import adcallback.AdLoadCallback
import ads2.TimeoutAdListener
import android.content.Context
import app.ads.SlotAdActions
import app.ads.timeout.AdLoadTimeout
import app.ads.timeout.SlotChecker
import com.lorvotec.shortcut.app.sign.AdListenerProxy
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.synovik.mediation.model.Slot

/**
 * Loads the app-open ads of a slot level by level and shows a loaded one over the splash screen.
 */
class AppOpenSlotLoader(
    val slotManager: SlotManager,
    val option: AdOption,
    val context: Context,
) {

    /** Whether ads are on and the slot has units to load. */
    fun isSlotEnabled(slotId: String): Boolean {
        return slotManager.hasAnySlots() && !option.isDisabled &&
            !slotManager.getSlot(slotId)?.slotUnits.isNullOrEmpty()
    }

    /** Whether a unit of the slot holds a loaded app-open ad. */
    fun hasLoadedAd(slotId: String): Boolean {
        if (!slotManager.hasAnySlots() || option.isDisabled) return false
        val units = slotManager.getSlot(slotId)?.slotUnits ?: return false
        return units.any { unit ->
            option.providers!!.any { it.matchesProvider(unit.adSource) && it.isSplashReady(unit.unitId) }
        }
    }

    /**
     * Requests every unit of the slot at the given level; the outcome reaches listener under the
     * slot id, and a failed level goes on to the next one.
     */
    fun loadSlot(slot: Slot, level: Int, listener: AdLoadCallback) {
        val internalCallback = AdListenerProxy(SlotAdActions(slot, level, listener, this), 4)
        val units = slotManager.getSlot(slot.slotId)!!.slotUnits!!.filter { it.reqLevel == level }
        val loader = AdLoadTimeout(
            slot,
            SlotManager.getTimeForLevel(slot, level),
            internalCallback,
            SlotChecker { unitId ->
                val unit = slot.slotUnits?.firstOrNull { it.unitId == unitId }
                unit != null && option.providers!!.any { it.matchesProvider(unit.adSource) && it.isSplashReady(unitId) }
            },
            *Array(units.size) { units[it].unitId },
        )
        loader.start()
        for (unit in units) {
            val unitListener = TimeoutAdListener(loader, internalCallback)
            val provider = if (slotManager.hasAnySlots()) {
                option.providers!!.firstOrNull { it.matchesProvider(unit.adSource) }
            } else {
                null
            }
            if (provider == null) {
                unitListener.onAdFailed(unit.unitId)
            } else {
                provider.loadSplashAd(context, unit.unitId, unitListener)
            }
        }
    }

    /** Shows the first loaded unit of the slot, in slot order, over the splash screen. */
    fun showAd(activity: SplashActivity, slotId: String) {
        if (!slotManager.hasAnySlots() || option.isDisabled) return
        val units = slotManager.getSlot(slotId)?.slotUnits ?: return
        for (unit in units) {
            val provider = option.providers!!.firstOrNull {
                it.matchesProvider(unit.adSource) && it.isSplashReady(unit.unitId)
            } ?: continue
            provider.showSplashAd(activity, unit.unitId)
            return
        }
    }
}
