/*
 * Another no-op () -> Unit; invoking it has no effect at all.
 */
package com.lorvotec.dynamic_island.ui.setting

object DynamicIslandSettingEmptyClick2 : () -> Unit {
    override fun invoke() {
    }

}
