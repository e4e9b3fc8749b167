package mediation

import com.synovik.mediation.model.Slot
import slot.SlotEmitter

/**
 * Puts a slot list read by an AdEventReporter into the coordinator's slot manager: the remote
 * config (primary) as its slots, the stored or bundled config as the fallback slots.
 */
class SlotLoadEvent(
    private val primary: Boolean,
    private val coordinator: AdConfig,
) : SlotEmitter {

    override fun onSlots(slots: List<Slot>) {
        if (primary) {
            coordinator.slotManager.setSlots(slots)
        } else {
            coordinator.slotManager.setFallbackSlots(slots)
        }
    }
}
