/*
 * A third no-op (Float) -> Unit, discarding any value it receives.
 */
package com.lorvotec.dynamic_island.ui.setting

object DynamicIslandSettingEmptyFloat3 : (Float) -> Unit {
    override fun invoke(p1: Float) {
    }

}
