/*
 * Pops the back stack first to close the accessibility dialog, then has the setting view model
 * open the accessibility permission flow, and finally logs the click event.
 */
package com.lorvotec.dynamic_island.ui

import analytics.AnalyticsLogger
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class GrantAccessibility(
    private val navController: NavHostController,
    private val settingViewModel: DynamicIslandSettingViewModel,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        settingViewModel.onOpenGrantAccessibilityPermission()
        AnalyticsLogger.logSimpleEvent("ap_turnon", "click")
    }
}
