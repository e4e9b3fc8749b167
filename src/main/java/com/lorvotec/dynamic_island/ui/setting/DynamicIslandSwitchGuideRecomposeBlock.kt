/*
 * Wraps the DynamicIslandSwitchGuide call in a composable function object that takes no arguments.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.Composable

@Suppress("DEPRECATION")
internal class DynamicIslandSwitchGuideRecomposeBlock : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DynamicIslandSwitchGuide()
    }
}
