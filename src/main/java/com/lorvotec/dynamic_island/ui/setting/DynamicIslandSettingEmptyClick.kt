/*
 * A no-op zero-argument callback, usable wherever a () -> Unit is required.
 */
package com.lorvotec.dynamic_island.ui.setting

object DynamicIslandSettingEmptyClick : () -> Unit {
    override fun invoke() {
    }

}
