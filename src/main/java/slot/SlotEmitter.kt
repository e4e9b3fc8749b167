package slot

import com.synovik.mediation.model.Slot

/**
 * Receives a slot list read from the stored, bundled or remote ad config.
 */
interface SlotEmitter {
    fun onSlots(slots: List<Slot>)
}
