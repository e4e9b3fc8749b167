/*
 * Navigates to the accessibility dialog route only while the permission state reports
 * accessibility as disabled.
 */
package com.lorvotec.dynamic_island.ui

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.viewmodel.PermissionUiState

class AccessibilityPermissionCheck(
    private val navController: NavHostController,
    private val permissionUiState: State<PermissionUiState>,
) : () -> Unit {
    override fun invoke() {
        // State.value is read when the callback runs, so the latest permission value is checked
        // rather than one captured at construction.
        if (permissionUiState.value.accessibilityEnable.not()) {
            navController.navigate("accessibility_dialog")
        }
    }
}
