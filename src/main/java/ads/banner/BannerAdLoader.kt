/*
 * Answers whether a placement has a ready ad, and loads rewarded, banner/native and interstitial
 * ads for ad slots taken from a SlotManager, using the provider list of an AdOption. Each unit of
 * a slot is matched to providers by its adSource. The readiness checks return at the first ready
 * unit. The fetch methods take only the units whose reqLevel equals the requested level and start
 * one AdLoadTimeout over those unit ids. They then send one provider request per unit through a
 * TimeoutAdListener tied to that timeout. Each fetch also passes this loader and the level to a
 * per-slot listener.
 */
package ads.banner

import ad.slot.AdOption
import ad.slot.SlotManager
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import adcallback.AdLoadCallback
import app.ads.timeout.AdLoadTimeout
import app.ads.timeout.SlotChecker
import app.ads2.AdSlotCallback
import app.ads3.SlotAdListener
import ads2.BaseAdListener
import ads2.FallbackAdListener
import ads2.TimeoutAdListener
import com.lorvotec.shortcut.app.sign.AdListenerProxy
import com.synovik.mediation.banner.AdmBannerSize
import com.synovik.mediation.model.Slot
import com.synovik.mediation.model.SlotUnit

/**
 * adConfig supplies slots by placement id and adOption supplies the disabled flag and providers;
 * most methods assert providers with !!, and only hasLoadedUnit treats a null list as "no ad".
 */
class BannerAdLoader(
    val adConfig: SlotManager,
    val adOption: AdOption,
) {

    /**
     * Ignores the unit's adtype and asks each matching provider only isInterstitialReady; with
     * units A and B, a ready A returns true before B is looked at.
     */
    fun hasCachedAd(placement: String): Boolean {
        val config = adConfig
        if (!config.hasAnySlots()) return false
        val option = adOption
        if (option.isDisabled) return false
        val slot = config.getSlot(placement)
        // The ?: 0 makes a null unit list count as size 0, so a null list and an empty list both
        // give false.
        if (slot == null || (slot.slotUnits?.size ?: 0) <= 0) return false
        slot.slotUnits?.forEach { unit ->
            val providers = option.providers!!
            providers.forEach { provider ->
                if (provider.matchesProvider(unit.adSource) && provider.isInterstitialReady(unit.unitId)) {
                    // Non-local return out of both forEach lambdas ends hasCachedAd.
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same walk as hasCachedAd, but readiness depends on adtype; units whose adtype is neither
     * "NATIVE" nor "BANNER" never count; loadCachedAd applies the same two tests.
     */
    fun hasAdForSlot(placement: String): Boolean {
        val config = adConfig
        if (!config.hasAnySlots()) return false
        val option = adOption
        if (option.isDisabled) return false
        val slot = config.getSlot(placement)
        if (slot == null || (slot.slotUnits?.size ?: 0) <= 0) return false
        slot.slotUnits?.forEach { unit ->
            val providers = option.providers!!
            providers.forEach { provider ->
                if (provider.matchesProvider(unit.adSource)) {
                    // adtype is compared as an exact, case-sensitive string.
                    if (unit.adtype == "NATIVE" && provider.isNativeAdReady(unit.unitId)) return true
                    if (unit.adtype == "BANNER" && provider.isBannerReady(unit.unitId)) return true
                }
            }
        }
        return false
    }

    /**
     * Hands the first cached native or banner ad of the placement to callback, or null when the
     * placement has none.
     */
    fun loadCachedAd(placement: String, callback: (Any?) -> Unit) {
        val option = adOption
        val config = adConfig
        if (config.hasAnySlots()) {
            if (option.isDisabled) {
                // Ads being disabled and the config having no slots both report no ad without
                // looking up the placement.
                callback(null)
                return
            }
        } else {
            callback(null)
            return
        }
        val slot = config.getSlot(placement)
        if (slot != null && slot.slotUnits != null && slot.slotUnits!!.size > 0) {
            slot.slotUnits!!.forEach { unit ->
                option.providers!!.forEach { provider ->
                    if (provider.matchesProvider(unit.adSource)) {
                        if (unit.adtype == "NATIVE" && provider.isNativeAdReady(unit.unitId)) {
                            // Returns as soon as a provider reports a native ad, even if
                            // getNativeAd then yields null.
                            callback(provider.getNativeAd(unit.unitId))
                            return
                        }
                        if (unit.adtype == "BANNER" && provider.isBannerReady(unit.unitId)) {
                            callback(provider.getBannerAd(unit.unitId))
                            return
                        }
                    }
                }
            }
        }
        // Reached when the slot is missing or empty or no provider is ready, so callback runs
        // exactly once on every path.
        callback(null)
    }

    /**
     * Does nothing, and reports nothing, when the config has no slots, the banner or its view is
     * null, ads are disabled, or no provider accepts the banner; otherwise only the first
     * accepting provider shows it.
     */
    fun showBanner(context: Context, admBannerAD: BannerAd?, parent: FrameLayout) {
        val config = adConfig
        if (config.hasAnySlots() && admBannerAD?.view != null && !adOption.isDisabled) {
            val providers = adOption.providers!!
            providers.forEach { provider ->
                val isSuccess = provider.canShowBannerAd(admBannerAD)
                if (isSuccess) {
                    provider.showBannerAd(context, admBannerAD, parent)
                    return
                }
            }
        }
    }

    /**
     * Always targets the fixed slot id "unlockReward"; with a null callback, failures are dropped
     * silently.
     */
    fun loadRewardAd(context: Context, callback: BaseAdListener?) {
        val config = adConfig
        if (config.hasAnySlots() && !adOption.isDisabled) {
            val slot = config.getSlot("unlockReward")
            if (slot == null || slot.slotUnits == null || slot.slotUnits?.isEmpty() == true) {
                callback?.onAdFailed("unlockReward")
            } else {
                // The level returned by nextRequiredLevel for -1 decides which units fetchRewardAd
                // requests.
                fetchRewardAd(context, slot, SlotManager.nextRequiredLevel(slot, -1), callback)
            }
        } else {
            callback?.onAdFailed("unlockReward")
        }
    }

    fun fetchRewardAd(
        activity: Context,
        slot: Slot,
        level: Int,
        callback: BaseAdListener?,
    ) {
        // The caller's callback is wrapped together with this loader, slot, level and context, so
        // this level's outcome reaches the caller through it.
        val internalCallback = FallbackAdListener(callback, slot, this, level, activity)
        val config = adConfig
        val timeout = SlotManager.getTimeForLevel(slot, level)
        val units = ArrayList<SlotUnit>()
        // Units are re-read from the config by slotId rather than from the passed slot, and both
        // !! throw if the slot or its units are gone; for units with reqLevel 0, 1, 1 and level 1,
        // two units are kept.
        for (unit in config.getSlot(slot.slotId)!!.slotUnits!!) {
            if (level == unit.reqLevel) {
                units.add(unit)
            }
        }
        val unitIds = Array(units.size) { units[it].unitId }
        // The checker asks isUnitLoaded against the passed slot for each unit id.
        val loader = AdLoadTimeout(
            slot,
            timeout,
            AdListenerProxy(internalCallback, 8),
            SlotChecker { unitId -> isUnitLoaded(slot, unitId) },
            *unitIds,
        )
        // Started before the request loop, so units failed synchronously below report to a loader
        // that is already running.
        loader.start()
        for (unit in units) {
            // Each unit gets its own listener, but all of them share the same loader and
            // internalCallback.
            val simpleAdListener = TimeoutAdListener(loader, internalCallback)
            // Rechecked per unit; if the config has no slots, every unit is reported failed
            // immediately.
            if (config.hasAnySlots()) {
                unit.toString()
                // Only the first provider matching the source is asked; no other provider is tried
                // for this unit.
                val provider = adOption.providers!!.firstOrNull { it.matchesProvider(unit.adSource) }
                if (provider == null) {
                    simpleAdListener.onAdFailed(unit.unitId)
                } else {
                    unit.toString()
                    provider.loadRewardedAd(activity, unit.unitId, simpleAdListener)
                }
            } else {
                simpleAdListener.onAdFailed(unit.unitId)
            }
        }
    }

    /**
     * Unlike loadRewardAd, the slot id comes from the caller, and that id is what onAdFailed
     * receives.
     */
    fun loadBanner(context: Activity, slotId: String, admBannerSize: AdmBannerSize, callback: AdLoadCallback?) {
        val config = adConfig
        val option = adOption
        if (config.hasAnySlots() && !option.isDisabled) {
            val slot = config.getSlot(slotId)
            if (slot != null && slot.slotUnits != null && slot.slotUnits!!.isNotEmpty()) {
                fetchBanner(
                    context,
                    slot,
                    admBannerSize,
                    SlotManager.nextRequiredLevel(slot, -1),
                    callback,
                )
                return
            }
        }
        // Reached when the config is empty, ads are disabled, or the slot is missing or has no
        // units.
        callback?.onAdFailed(slotId)
    }

    fun fetchBanner(
        activity: Activity,
        slot: Slot,
        size: AdmBannerSize,
        level: Int,
        callback: AdLoadCallback?,
    ) {
        // Also receives the banner size, alongside the same slot, loader, level and context as the
        // other fetch listeners.
        val internalCallback = SlotAdListener(callback, slot, this, level, activity, size)
        val config = adConfig
        val timeout = SlotManager.getTimeForLevel(slot, level)
        val units = ArrayList<SlotUnit>()
        for (unit in config.getSlot(slot.slotId)!!.slotUnits!!) {
            if (level == unit.reqLevel) {
                units.add(unit)
            }
        }
        val unitIds = Array(units.size) { units[it].unitId }
        val loader = AdLoadTimeout(
            slot,
            timeout,
            AdListenerProxy(internalCallback, 6),
            SlotChecker { unitId -> isUnitLoaded(slot, unitId) },
            *unitIds,
        )
        loader.start()
        for (unit in units) {
            val simpleAdListener = TimeoutAdListener(loader, internalCallback)
            if (config.hasAnySlots()) {
                unit.toString()
                // the first supporting provider that knows the unit's ad type takes the request
                val fetched = adOption.providers!!.any { provider ->
                    if (!provider.matchesProvider(unit.adSource)) {
                        false
                    } else if (unit.adtype == "NATIVE") {
                        String.format("real fetch %s %s", unit.unitId, unit.adtype)
                        // Native requests always pass the fixed position "left_top".
                        provider.loadNativeAd(
                            activity,
                            unit.unitId,
                            "left_top",
                            simpleAdListener,
                        )
                        true
                    } else if (unit.adtype == "BANNER") {
                        String.format("real fetch %s %s", unit.unitId, unit.adtype)
                        provider.loadBannerAd(activity, unit.unitId, size, simpleAdListener)
                        true
                    } else {
                        String.format("can't fetch %s %s", unit.unitId, unit.adtype)
                        false
                    }
                }
                if (!fetched) {
                    simpleAdListener.onAdFailed(unit.unitId)
                }
            } else {
                simpleAdListener.onAdFailed(unit.unitId)
            }
        }
    }

    /**
     * Follows the same level-filtered flow as fetchRewardAd, but builds an AdSlotCallback and asks
     * the first matching provider for an interstitial.
     */
    fun fetchInterstitial(
        activity: Context,
        slot: Slot,
        level: Int,
        callback: AdLoadCallback?,
    ) {
        val internalCallback =
            AdSlotCallback(slot, level, callback, this, activity)
        val config = adConfig
        val timeout = SlotManager.getTimeForLevel(slot, level)
        val units = ArrayList<SlotUnit>()
        for (unit in config.getSlot(slot.slotId)!!.slotUnits!!) {
            if (level == unit.reqLevel) {
                units.add(unit)
            }
        }
        val unitIds = Array(units.size) { units[it].unitId }
        val loader = AdLoadTimeout(
            slot,
            timeout,
            AdListenerProxy(internalCallback, 5),
            SlotChecker { unitId -> isUnitLoaded(slot, unitId) },
            *unitIds,
        )
        loader.start()
        for (unit in units) {
            // Here each per-unit listener wraps a fresh AdListenerProxy around internalCallback
            // instead of passing internalCallback directly.
            val simpleAdListener = TimeoutAdListener(loader, AdListenerProxy(internalCallback, 5))
            if (config.hasAnySlots()) {
                unit.toString()
                val provider = adOption.providers!!.firstOrNull { it.matchesProvider(unit.adSource) }
                if (provider == null) {
                    simpleAdListener.onAdFailed(unit.unitId)
                } else {
                    unit.toString()
                    provider.loadInterstitialAd(activity, unit.unitId, simpleAdListener)
                }
            } else {
                simpleAdListener.onAdFailed(unit.unitId)
            }
        }
    }

    companion object {

        /** Whether a unit of the slot up to the given request level is already loaded by a provider. */
        @JvmStatic
        fun hasLoadedUnit(loader: BannerAdLoader, slotId: String, level: Int): Boolean {
            val config = loader.adConfig
            if (config.hasAnySlots()) {
                val option = loader.adOption
                if (!option.isDisabled) {
                    val providers = option.providers
                    if (providers != null) {
                        val slotUnits = config.getSlot(slotId)?.slotUnits
                        if (slotUnits != null) {
                            for (unit in slotUnits) {
                                if (unit.reqLevel <= level &&
                                    providers.any { it.matchesProvider(unit.adSource) && it.isLoaded(unit.unitId) }
                                ) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
            return false
        }
    }

    /** Whether the provider of the slot's unit holds a loaded ad of it. */
    private fun isUnitLoaded(slot: Slot, unitId: String): Boolean {
        // Looks only at the given slot's own units; an id not in the slot gives false, and the
        // first unit with that id decides the provider.
        val unit = slot.slotUnits?.firstOrNull { it.unitId == unitId } ?: return false
        return adOption.providers!!.any { it.matchesProvider(unit.adSource) && it.isLoaded(unitId) }
    }
}
