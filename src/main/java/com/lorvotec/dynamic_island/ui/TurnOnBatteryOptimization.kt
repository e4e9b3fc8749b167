/*
 * Pops the back stack to close the battery optimization dialog. It then asks the setting view
 * model to request exemption from battery optimizations and finally logs the click event.
 */
package com.lorvotec.dynamic_island.ui

import analytics.AnalyticsLogger
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class TurnOnBatteryOptimization(
    private val navController: NavHostController,
    private val settingViewModel: DynamicIslandSettingViewModel,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        settingViewModel.requestIgnoreBatteryOptimizations()
        AnalyticsLogger.logSimpleEvent("ig_turnon", "click")
    }
}
