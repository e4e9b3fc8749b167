/*
 * Packs fixed position and size values and their callbacks into an object that is itself a
 * composable taking no arguments. It can be passed anywhere @Composable () -> Unit content is
 * expected. Invoking it forwards every stored field to DynamicIslandPosition, with
 * dynamicIslandSize going to the size parameter.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.Composable

// Recomposes DynamicIslandPosition with the same arguments.
private class DynamicIslandPositionUpdate(
    private val xPosition: Float,
    private val onXPositionChange: (Float) -> Unit,
    private val yPosition: Float,
    private val onYPositionChange: (Float) -> Unit,
    private val dynamicIslandSize: Float,
    private val onSizeChange: (Float) -> Unit,
    private val onLayoutChangeFinish: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DynamicIslandPosition(
            xPosition = xPosition,
            onXPositionChange = onXPositionChange,
            yPosition = yPosition,
            onYPositionChange = onYPositionChange,
            size = dynamicIslandSize,
            onSizeChange = onSizeChange,
            onLayoutChangeFinish = onLayoutChangeFinish
        )
    }
}
