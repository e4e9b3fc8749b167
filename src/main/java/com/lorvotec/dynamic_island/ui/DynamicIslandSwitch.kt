package com.lorvotec.dynamic_island.ui

import analytics.AnalyticsLogger
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

/**
 * Toggle handler; an accepted change needs nothing more here.
 */
class DynamicIslandSwitch(
    private val settingViewModel: DynamicIslandSettingViewModel,
    private val navController: NavHostController,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // A refused switch means permissions are missing, so the permission screen is shown.
        if (!settingViewModel.onDynamicIslandSwitch(checked)) {
            // Logged on each refused toggle, before the permission screen opens.
            AnalyticsLogger.logSimpleEvent("Island", "np_show")
            navController.navigate("permission")
        }
    }
}
