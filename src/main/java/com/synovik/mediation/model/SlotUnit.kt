/*
 * Plain holder for one slot unit. The two levels default to 0 and unitId defaults to an empty
 * string, which the mapper keeps when the JSON value is null.
 */
package com.synovik.mediation.model

class SlotUnit {
    var reqLevel: Int = 0

    @AdSource
    var adSource: String? = null

    @AdType
    var adtype: String? = null

    var unitId: String = ""

    var impressLevel: Int = 0

    override fun toString(): String {
        return "SlotUnit{" +
                "reqLevel=" + reqLevel +
                ", adSource='" + adSource + '\''+
                ", adtype='" + adtype + '\''+
                ", unitId='" + unitId + '\''+
                ", impressLevel=" + impressLevel +
                '}'
    }
}
