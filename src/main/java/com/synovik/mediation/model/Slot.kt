/*
 * Holds one slot's id, its parsed units and a list of integers that may contain nulls.
 */
package com.synovik.mediation.model

class Slot {
    var slotId: String = ""

    var slotUnits: List<SlotUnit>? = null
    var times: List<Int?>? = null

    override fun toString(): String {
        return "Slot{" +
                "slotId='" + slotId + '\''+
                ", slotUnits=" + slotUnits +
                ", times=" + times +
                '}'
    }
}
