/*
 * Wraps a stability flag and an action as a composable lambda that renders DynamicIslandStability
 * with both values when invoked.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.Composable

class DynamicIslandStabilityContent(private val isDynamicIslandStability: Boolean,
                                    private val enhanceStability: () -> Unit) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        DynamicIslandStability(isDynamicIslandStability,enhanceStability)
    }

}
