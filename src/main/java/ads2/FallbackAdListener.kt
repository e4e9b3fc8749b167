/*
 * Relays one slot's ad events to an optional delegate, always under the slot's id rather than the
 * reporting unit's id. A load failure is not passed on directly. The listener first asks the
 * banner loader whether another unit of the slot is already loaded, and if so reports success.
 * Otherwise it asks SlotManager for the next required level and fetches a reward ad there with the
 * same delegate. Only when that level is -1 does the delegate hear of the failure.
 */
package ads2

import ad.slot.SlotManager
import ads.banner.BannerAdLoader
import android.content.Context
import com.synovik.mediation.model.Slot
import java.util.Objects

class FallbackAdListener(
    private val delegate: BaseAdListener?, private val slot: Slot, private val loader: BannerAdLoader, private val unitIndex: Int, private val context: Context
) : BaseAdListener() {


    override fun onAdClicked(id: String) {
        super.onAdClicked(id)

        delegate?.onAdClicked(slot.slotId)
    }

    override fun onAdClosed(id: String) {
        super.onAdClosed(id)
        delegate?.onAdClosed(slot.slotId)
    }

    override fun onAdFailed(id: String) {
        super.onAdFailed(id)
        //广告加载失败  启动底层广告兜底，如果没有其他广告单元
        val fallbackKey = slot.slotId
        val hasReady = BannerAdLoader.hasLoadedUnit(loader, fallbackKey, unitIndex)
        if (hasReady) {
            delegate?.onAdLoaded(slot.slotId)
        } else {
            // Throws NullPointerException when the loader has no adConfig, so no fallback fetch
            // runs without one.
            loader.adConfig!!
            val requirePriority = SlotManager.nextRequiredLevel(slot, unitIndex)
            if (requirePriority != -1) {//立即启动更低优先级的兜底广告
                // The delegate, not this listener, goes to the new fetch, so later events of that
                // fetch bypass this fallback logic.
                loader.fetchRewardAd(context, slot, requirePriority, delegate)
            } else {
                delegate?.onAdFailed(slot.slotId)
            }
        }

    }

    override fun onAdLoaded(id: String) {
        super.onAdLoaded(id)
        Objects.toString(slot.slotUnits)
        delegate?.onAdLoaded(slot.slotId)
    }

    override fun onAdShown(id: String) {
        super.onAdShown(id)
        delegate?.onAdShown(slot.slotId)
    }

    override fun onAdRewarded(unitId: String) {
        super.onAdRewarded(unitId)
        delegate?.onAdRewarded(slot.slotId!!)
    }
}
