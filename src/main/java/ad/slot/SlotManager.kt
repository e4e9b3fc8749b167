/*
 * Holds a primary and a fallback slot configuration, each kept both as a list and as a map keyed
 * by slotId, and answers lookups from whichever set is populated. Both setters sort each slot's
 * units by ascending reqLevel in place on the Slot objects. The companion helpers depend on that
 * order when they walk slotUnits. getSlot uses the primary map whenever hasSlots is true, and the
 * fallback map only otherwise. The has* methods and getSlot are synchronized on this instance.
 */
package ad.slot

import com.synovik.mediation.model.Slot
import com.synovik.mediation.model.SlotUnit

class SlotManager {
    @JvmField
    var fallbackSlots: List<Slot>? = null

    @JvmField
    var slots: List<Slot>? = null

    @JvmField
    var fallbackSlotsById: HashMap<String, Slot>? = null

    @JvmField
    var slotsById: HashMap<String, Slot>? = null

    /**
     * Replaces the whole primary set. A null slotUnits becomes an empty list. If a slotId repeats,
     * the map keeps the last slot with that id while the list keeps every entry.
     */
    fun setSlots(slots: List<Slot>) {
        this.slots = slots
        slotsById = HashMap()
        for (slot in slots) {
            val sortedUnits = ArrayList<SlotUnit>()
            if (slot.slotUnits != null) {
                // The sort is stable, so units that share a reqLevel keep their configured order;
                // levels 3,1,3 become 1,3,3.
                val sorted = slot.slotUnits!!.sortedWith(compareBy<SlotUnit> { it.reqLevel })
                if (sorted != null) {
                    for (slotUnit in sorted) {
                        sortedUnits.add(slotUnit)
                    }
                }
            }
            slot.slotUnits = sortedUnits
            slotsById!!.put(slot.slotId, slot)
        }
        this.slots.toString()
    }

    /** The same as setSlots, for the slots used while there are none of those. */
    fun setFallbackSlots(slots: List<Slot>) {
        fallbackSlots = slots
        fallbackSlotsById = HashMap()
        for (slot in slots) {
            slot.slotUnits = slot.slotUnits?.sortedWith(compareBy<SlotUnit> { it.reqLevel }) ?: ArrayList()
            fallbackSlotsById!!.put(slot.slotId, slot)
        }
    }

    /**
     * When primary slots exist but none has this slotId, the result is null and the fallback map
     * is not tried.
     */
    @Synchronized
    fun getSlot(slotId: String): Slot? {
        if (hasSlots()) {
            return slotsById!!.get(slotId)
        } else if (hasFallbackSlots()) {
            return fallbackSlotsById!!.get(slotId)
        } else {
            return null
        }
    }

    @Synchronized
    fun hasSlots(): Boolean {
        var result: Boolean
        // The primary set counts as present only if both the list and the map are non-empty.
        if (slots != null && slots!!.size > 0 && this.slotsById != null && !this.slotsById!!.isEmpty()) {
            result = true
        } else {
            result = false
        }
        return result
    }

    @Synchronized
    fun hasFallbackSlots(): Boolean {
        var result: Boolean
        if (this.fallbackSlots != null && this.fallbackSlots!!.size > 0 && this.fallbackSlotsById != null && !this.fallbackSlotsById!!.isEmpty()) {
            result = true
        } else {
            result = false
        }
        return result
    }

    @Synchronized
    fun hasAnySlots(): Boolean {
        return hasFallbackSlots() || hasSlots()
    }

    companion object {
        @JvmStatic
        fun getTimeForLevel(slot: Slot, level: Int): Long {
            if (slot.slotUnits != null && slot.slotUnits!!.size >= 1) {
                val levels = ArrayList<Int>()
                for (slotUnit in slot.slotUnits!!) {
                    if (!levels.contains(Integer.valueOf(slotUnit.reqLevel))) {
                        levels.add(Integer.valueOf(slotUnit.reqLevel))
                    }
                }
                // Use the time of the first configured level at or above the given one
                var currentLevel = level
                while (true) {
                    try {
                        // With units at levels 1,1,3 the distinct list is [1,3]. Level 2 misses, a
                        // higher level exists, so the loop moves on to 3 and returns times[1].
                        val indexOf = levels.indexOf(Integer.valueOf(currentLevel))
                        if (indexOf != -1) {
                            return slot.times!![indexOf]!!.toLong()
                        }
                        if (levels.none { it > currentLevel }) {
                            return 2000L
                        }
                        currentLevel++
                    } catch (e: Exception) {
                        return 2000L
                    }
                }
            }
            return 2000L
        }

        @JvmStatic
        fun nextRequiredLevel(slot: Slot, level: Int): Int {
            if (slot.slotUnits == null || slot.slotUnits!!.size < 1) {
                return -1
            }
            for (slotUnit in slot.slotUnits!!) {
                if (slotUnit.reqLevel > level) {
                    return slotUnit.reqLevel
                }
            }
            return -1
        }
    }
}
