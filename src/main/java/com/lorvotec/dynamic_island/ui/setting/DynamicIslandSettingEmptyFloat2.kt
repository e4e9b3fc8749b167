/*
 * Another (Float) -> Unit that ignores its argument and does nothing.
 */
package com.lorvotec.dynamic_island.ui.setting

object DynamicIslandSettingEmptyFloat2 : (Float) -> Unit {
    override fun invoke(p1: Float) {
    }

}
