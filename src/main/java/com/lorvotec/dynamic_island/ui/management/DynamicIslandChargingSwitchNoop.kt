/*
 * Shared singleton switch handler that ignores the new value entirely.
 */
package com.lorvotec.dynamic_island.ui.management

object DynamicIslandChargingSwitchNoop : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) = Unit
}
