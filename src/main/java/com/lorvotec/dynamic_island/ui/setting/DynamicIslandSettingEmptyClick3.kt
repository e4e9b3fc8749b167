/*
 * A third no-op () -> Unit object, doing nothing on invoke.
 */
package com.lorvotec.dynamic_island.ui.setting

object DynamicIslandSettingEmptyClick3 : () -> Unit {
    override fun invoke() {
    }

}
