/*
 * Asks the setting view model whether the enhance-stability dialog should appear. Only when the
 * answer is true does it navigate to the battery optimization dialog route.
 */
package com.lorvotec.dynamic_island.ui

import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class EnhanceStabilityCheck(
    private val settingViewModel: DynamicIslandSettingViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        if (settingViewModel.showEnhanceStabilityDialog()) {
            navController.navigate("ignore_battery_optimization_dialog")
        }
    }
}
