/*
 * Builds the permission screen from the shared setting view model's permission state, collected
 * with lifecycle awareness. It passes callbacks that open the floating window and notification
 * permission requests or check accessibility.
 */
package com.lorvotec.dynamic_island.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.ui.permission.DynamicIslandPermission
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel
import com.lorvotec.shortcut.common.extension.collectAsStateWithLifecycle

class PermissionDestination(
    private val settingViewModel: DynamicIslandSettingViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The State object itself goes to AccessibilityPermissionCheck, not just its value. This
        // lets the check read the current value when clicked instead of a snapshot from this
        // composition.
        val permissionUiState = settingViewModel.permissionUiState.collectAsStateWithLifecycle()
        DynamicIslandPermission(
            navController,
            permissionUiState.value,
            OpenFloatingWindowPermission(settingViewModel),
            OpenNotificationPermission(settingViewModel),
            AccessibilityPermissionCheck(navController, permissionUiState),
        )
    }
}
