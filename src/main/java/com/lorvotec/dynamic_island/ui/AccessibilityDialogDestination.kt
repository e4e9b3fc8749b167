/*
 * Renders the accessibility dialog with GrantAccessibility as its confirm action and
 * CancelAccessibility as its cancel action. Both actions hold the same NavHostController and pop
 * the back stack, so either choice closes the dialog.
 */
package com.lorvotec.dynamic_island.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.ui.permission.AccessibilityDialog
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class AccessibilityDialogDestination(
    private val navController: NavHostController,
    private val settingViewModel: DynamicIslandSettingViewModel,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        AccessibilityDialog(
            GrantAccessibility(navController, settingViewModel),
            CancelAccessibility(navController),
        )
    }
}
