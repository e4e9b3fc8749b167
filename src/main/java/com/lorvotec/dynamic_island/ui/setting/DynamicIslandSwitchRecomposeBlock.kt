/*
 * Captures the switch state and change callback so that DynamicIslandSwitch can be invoked later
 * as a composable function object with no arguments.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.Composable

@Suppress("DEPRECATION")
internal class DynamicIslandSwitchRecomposeBlock(
    private val dynamicIslandSwitch: Boolean,
    private val onSwitchChange: (Boolean) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DynamicIslandSwitch(dynamicIslandSwitch, onSwitchChange)
    }
}
