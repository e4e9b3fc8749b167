package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes DynamicIslandPosition with the same arguments.
private class DynamicIslandPositionUpdate(
    private val xPosition: Float,
    private val onXPositionChange: (Float) -> Unit,
    private val yPosition: Float,
    private val onYPositionChange: (Float) -> Unit,
    private val dynamicIslandSize: Float,
    private val onSizeChange: (Float) -> Unit,
    private val onLayoutChangeFinish: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        banner: Int
    ) {
        // changed or 1 sets the lowest bit, which forces the restarted call to recompose instead
        // of skipping. updateChangedFlags adjusts the remaining flag bits before the call reuses
        // them.
        DynamicIslandPosition(
            xPosition = xPosition,
            onXPositionChange = onXPositionChange,
            yPosition = yPosition,
            onYPositionChange = onYPositionChange,
            dynamicIslandSize = dynamicIslandSize,
            onSizeChange = onSizeChange,
            onLayoutChangeFinish = onLayoutChangeFinish,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
