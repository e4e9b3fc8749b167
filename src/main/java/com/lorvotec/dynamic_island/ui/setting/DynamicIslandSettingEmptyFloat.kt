/*
 * A no-op (Float) -> Unit; the Float passed in is ignored.
 */
package com.lorvotec.dynamic_island.ui.setting

object DynamicIslandSettingEmptyFloat : (Float) -> Unit {
    override fun invoke(p1: Float) {
    }

}
