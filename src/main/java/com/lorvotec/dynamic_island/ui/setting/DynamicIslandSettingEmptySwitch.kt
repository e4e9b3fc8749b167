/*
 * A no-op (Boolean) -> Unit; the Boolean it receives is ignored.
 */
package com.lorvotec.dynamic_island.ui.setting

object DynamicIslandSettingEmptySwitch : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }

}
