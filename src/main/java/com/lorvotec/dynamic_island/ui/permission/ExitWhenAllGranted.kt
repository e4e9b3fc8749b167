package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.viewmodel.PermissionUiState

// Leaves the screen once every permission is granted; isExit keeps it from popping twice.
internal fun ExitWhenAllGranted(
    uiState: PermissionUiState,
    navController: NavHostController,
    isExit: MutableState<Boolean>
) {
    // Exits only when all three permissions are granted at the same time.
    if (uiState.accessibilityEnable
        && uiState.floatingWindowEnable
        && uiState.notificationEnable
        && !isExit.value) {
        // The flag is set before popping, so a later call with the same state does nothing.
        isExit.value = true
        navController.popBackStack()
    }
}
