/*
 * Renders the battery optimization dialog with TurnOnBatteryOptimization as its confirm action and
 * DismissBatteryDialog as its dismiss action. Both actions hold the same NavHostController and pop
 * the back stack, so either choice closes the dialog.
 */
package com.lorvotec.dynamic_island.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.ui.permission.IgnoreBatteryOptimizationDialog
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class BatteryDialogDestination(
    private val navController: NavHostController,
    private val settingViewModel: DynamicIslandSettingViewModel,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        IgnoreBatteryOptimizationDialog(
            TurnOnBatteryOptimization(navController, settingViewModel),
            DismissBatteryDialog(navController),
        )
    }
}
