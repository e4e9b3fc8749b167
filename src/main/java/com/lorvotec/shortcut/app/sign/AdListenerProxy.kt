/*
 * Routes each ad lifecycle callback to one of several delegate types, choosing the branch by the
 * integer kind fixed at construction. The delegate must have the type that kind expects, or the
 * cast throws ClassCastException. Kinds 0 and 1 act on activity screens directly, kind 2 relays to
 * a weakly held AdLoadCallback, kind 3 runs a lambda on load only, and kinds 4 to 8 forward to
 * slot listener objects. For kinds 4, 5 and 7 a failure is not passed straight on: the proxy first
 * checks for an already loaded ad, then asks SlotManager for the next level and retries. It
 * reports failure only when no level remains.
 */
package com.lorvotec.shortcut.app.sign

import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.app.themes.activity.PreviewActivityOne
import com.lorvotec.shortcut.common.ad.AdManager
import java.lang.ref.WeakReference
import java.util.Objects
import adcallback.AdLoadCallback
import app.ads.SlotAdActions
import app.ads2.AdSlotCallback
import app.ads3.SlotAdListener
import app.ads.slot.SlotAdCallback
import ads2.FallbackAdListener
import ad.slot.SlotManager

/**
 * Ad listener that forwards each callback to [delegate], whose type depends on [kind].
 */
class AdListenerProxy(
    val delegate: Any,
    val kind: Int,
) : AdLoadCallback() {

    /**
     * Wraps the listener in a WeakReference so this proxy does not keep it reachable. Kind 2
     * branches then skip the call once the referent has been collected and get() returns null.
     */
    constructor(listener: AdLoadCallback) : this(WeakReference(listener), 2)

    /**
     * Kinds 0 to 3 call super first and then act on their delegate, while kinds 4 and above skip
     * super and only notify the delegate.
     */
    override fun onAdLoaded(slotId: String) {
        when (kind) {
            0 -> {
                super.onAdLoaded(slotId)
                AdManager.showFirstAvailableUnit(delegate as MainActivity, slotId)
            }
            1 -> {
                super.onAdLoaded(slotId)
                val activity = delegate as PreviewActivityOne
                // Shows the interstitial only when the activity is neither stopped nor finishing.
                // It uses the fixed "detailInterstitial" slot rather than the loaded slotId, and
                // afterAdShown follows the show attempt.
                if (!activity.isStopped && !activity.isFinishing) {
                    AdManager.showFirstAvailableUnit(activity, "detailInterstitial")
                    AdManager.afterAdShown(activity)
                }
            }
            2 -> {
                super.onAdLoaded(slotId)
                (delegate as WeakReference<AdLoadCallback>).get()?.onAdLoaded(slotId)
            }
            3 -> {
                super.onAdLoaded(slotId)
                (delegate as () -> Unit).invoke()
            }
            4 -> {
                val callback = delegate as SlotAdActions
                // Reports the id of the slot stored in the callback, not the slotId argument.
                callback.adLoader.onAdLoaded(callback.slot.slotId)
            }
            5 -> {
                val callback = delegate as AdSlotCallback
                callback.listener?.onAdLoaded(callback.slot.slotId)
            }
            6 -> (delegate as SlotAdListener).onAdLoaded(slotId)
            7 -> {
                val callback = delegate as SlotAdCallback
                val slot = callback.slot
                Objects.toString(slot.slotUnits)
                callback.callback?.onAdLoaded(slot.slotId)
            }
            else -> (delegate as FallbackAdListener).onAdLoaded(slotId)
        }
    }

    override fun onAdFailed(slotId: String) {
        when (kind) {
            // Kinds 0, 1 and 3 end at the base implementation for failures; only kind 0 is listed,
            // and the others reach it through else.
            0 -> super.onAdFailed(slotId)
            2 -> {
                super.onAdFailed(slotId)
                (delegate as WeakReference<AdLoadCallback>).get()?.onAdFailed(slotId)
            }
            4 -> {
                // Use a cached ad if there is one, else try the next slot level.
                val callback = delegate as SlotAdActions
                val slot = callback.slot
                val manager = callback.requestManager
                if (manager.hasLoadedAd(slot.slotId)) {
                    callback.adLoader.onAdLoaded(slot.slotId)
                } else {
                    // Throws NullPointerException if the slot manager is null, before any retry is
                    // tried.
                    manager.slotManager!!
                    // A result of -1 means no further level is required. For example, if it
                    // returns 2, loadSlot retries at level 2 and adLoader gets no failure from
                    // this call.
                    val nextLevel = SlotManager.nextRequiredLevel(slot, callback.slotIndex)
                    if (nextLevel != -1) {
                        manager.loadSlot(slot, nextLevel, callback.adLoader)
                    } else {
                        callback.adLoader.onAdFailed(slot.slotId)
                    }
                }
            }
            5 -> {
                val callback = delegate as AdSlotCallback
                val slot = callback.slot
                val manager = callback.adConfig
                // Follows the same cache-then-retry path as kind 4, but against adConfig's cached
                // ads. The listener is nullable, so a null listener drops the load or failure
                // report.
                if (manager.hasCachedAd(slot.slotId)) {
                    callback.listener?.onAdLoaded(slot.slotId)
                } else {
                    // A null adConfig on the manager stops here with NullPointerException, before
                    // any level lookup or fetch.
                    manager.adConfig!!
                    val nextLevel = SlotManager.nextRequiredLevel(slot, callback.slotIndex)
                    if (nextLevel != -1) {
                        // Passes the same listener and the callback's context on to the
                        // interstitial fetch at nextLevel.
                        manager.fetchInterstitial(callback.context, slot, nextLevel, callback.listener)
                    } else {
                        callback.listener?.onAdFailed(slot.slotId)
                    }
                }
            }
            6 -> (delegate as SlotAdListener).onAdFailed(slotId)
            7 -> {
                val callback = delegate as SlotAdCallback
                val slot = callback.slot
                val manager = callback.engineKey
                // Kind 7 follows the same path for native ads, checking engineKey's native cache.
                if (manager.hasNativeAd(slot.slotId)) {
                    callback.callback?.onAdLoaded(slot.slotId)
                } else {
                    manager.slotManager!!
                    val nextLevel = SlotManager.nextRequiredLevel(slot, callback.slotIndex)
                    if (nextLevel != -1) {
                        manager.fetchNative(callback.context, slot, nextLevel, callback.callback)
                    } else {
                        callback.callback?.onAdFailed(slot.slotId)
                    }
                }
            }
            // Kind 8 is named here, while onAdLoaded reaches FallbackAdListener through its else
            // branch.
            8 -> (delegate as FallbackAdListener).onAdFailed(slotId)
            else -> super.onAdFailed(slotId)
        }
    }

    /**
     * Only kind 2 both calls super and forwards. Kinds 0, 1 and 3 get just the base behaviour.
     */
    override fun onAdShown(slotId: String) {
        when (kind) {
            2 -> {
                super.onAdShown(slotId)
                (delegate as WeakReference<AdLoadCallback>).get()?.onAdShown(slotId)
            }
            4 -> (delegate as SlotAdActions).onAdShown(slotId)
            5 -> (delegate as AdSlotCallback).onAdShown(slotId)
            6 -> (delegate as SlotAdListener).onAdShown(slotId)
            // SlotAdCallback receives notify-prefixed methods instead of onAd-prefixed ones, so
            // kind 7 maps each event to them.
            7 -> (delegate as SlotAdCallback).notifyShown(slotId)
            8 -> (delegate as FallbackAdListener).onAdShown(slotId)
            else -> super.onAdShown(slotId)
        }
    }

    override fun onAdClosed(slotId: String) {
        when (kind) {
            0 -> {
                super.onAdClosed(slotId)
                // Closing an ad on the main screen immediately requests the "detailInterstitial"
                // slot ad, chaining one ad into the next.
                AdManager.showSlotAd(delegate as MainActivity, "detailInterstitial", null)
            }
            // Kind 1 does nothing beyond the base behaviour when its interstitial closes.
            1 -> super.onAdClosed(slotId)
            2 -> {
                super.onAdClosed(slotId)
                (delegate as WeakReference<AdLoadCallback>).get()?.onAdClosed(slotId)
            }
            4 -> (delegate as SlotAdActions).onAdClosed(slotId)
            5 -> (delegate as AdSlotCallback).onAdClosed(slotId)
            6 -> (delegate as SlotAdListener).onAdClosed(slotId)
            7 -> (delegate as SlotAdCallback).notifyClosed(slotId)
            8 -> (delegate as FallbackAdListener).onAdClosed(slotId)
            else -> super.onAdClosed(slotId)
        }
    }

    override fun onAdClicked(slotId: String) {
        when (kind) {
            2 -> {
                super.onAdClicked(slotId)
                (delegate as WeakReference<AdLoadCallback>).get()?.onAdClicked(slotId)
            }
            4 -> (delegate as SlotAdActions).onAdClicked(slotId)
            5 -> (delegate as AdSlotCallback).onAdClicked(slotId)
            6 -> (delegate as SlotAdListener).onAdClicked(slotId)
            7 -> (delegate as SlotAdCallback).notifyClicked(slotId)
            8 -> (delegate as FallbackAdListener).onAdClicked(slotId)
            else -> super.onAdClicked(slotId)
        }
    }
}
