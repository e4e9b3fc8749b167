/*
 * Registers the navigation graph's routes on a NavGraphBuilder: four full-screen composable routes
 * and two dialog routes. Each route builds a fresh destination object and invokes it. The setting,
 * permission and both dialog routes all receive the one shared setting view model and
 * NavHostController.
 */
package com.lorvotec.dynamic_island.ui

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class NavGraphRoutes(
    private val navigationClick: () -> Unit,
    private val settingViewModel: DynamicIslandSettingViewModel,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraph: NavGraphBuilder) {
        // Only the setting route receives navigationClick, which SettingDestination uses for
        // system back presses and passes on to the screen.
        navGraph.composable(
            "setting",
            content = {
                SettingDestination(
                    navigationClick,
                    settingViewModel,
                    navController,
                )(this, it)
            },
        )
        navGraph.composable(
            "permission",
            content = {
                PermissionDestination(
                    settingViewModel,
                    navController,
                )(this, it)
            },
        )
        navGraph.composable("management", content = { ManagementDestination(navController)(this, it) })
        navGraph.composable("notification", content = { NotificationDestination(navController)(this, it) })
        // Back presses and outside taps cannot dismiss the accessibility dialog, so it closes only
        // through its grant or cancel actions, both of which pop the back stack.
        navGraph.dialog(
            "accessibility_dialog",
            dialogProperties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ),
            content = { AccessibilityDialogDestination(navController, settingViewModel)(it) },
        )
        // Unlike the accessibility dialog, the battery dialog can be dismissed with a back press,
        // though outside taps still do not close it.
        navGraph.dialog(
            "ignore_battery_optimization_dialog",
            dialogProperties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
            ),
            content = { BatteryDialogDestination(navController, settingViewModel)(it) },
        )
    }
}
