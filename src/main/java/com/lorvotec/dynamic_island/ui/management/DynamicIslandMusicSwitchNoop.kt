package com.lorvotec.dynamic_island.ui.management

/**
 * Music switch callback that ignores the new value and does nothing.
 */
object DynamicIslandMusicSwitchNoop : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) = Unit
}
