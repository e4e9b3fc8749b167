package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.MutableState
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandUiState2
import kotlinx.coroutines.CoroutineScope

// Opens the enhance-stability screen once, when the ui state asks for it.
private class LaunchStabilityCheckAction(
    private val uiState: DynamicIslandUiState2,
    private val onNavigateToEnhanceStability: () -> Unit,
    private val launchDynamicIslandSwitch: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Navigation runs only while invokeLambda1 returns false for the switch. invokeLambda2 is
        // called with true before onNavigateToEnhanceStability, not after.
        if (uiState.stabilityNeedsEnhancement &&
            !DynamicIslandSetting12.invokeLambda1(launchDynamicIslandSwitch)
        ) {
            DynamicIslandSetting12.invokeLambda2(launchDynamicIslandSwitch, true)
            onNavigateToEnhanceStability()
        }
    }
}
