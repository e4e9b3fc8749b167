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
        // The saved flag is cleared before navigating, so the redirect fires only once.
        if (launchDynamicIslandSwitch.value && !uiState.enhanceStability) {
            launchDynamicIslandSwitch.value = false
            onNavigateToEnhanceStability()
        }
    }
}
