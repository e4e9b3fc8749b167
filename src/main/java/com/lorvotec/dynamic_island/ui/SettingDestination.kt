/*
 * Builds the main setting screen. It routes system back presses to navigationClick, obtains a
 * banner ad view model for native ads and collects the setting UI state. The screen then gets
 * callbacks for navigation, battery optimization, the island switch, position and size
 * adjustments, and ad loading. All setting callbacks wrap the one shared setting view model, so
 * the screen's actions and its displayed state come from the same instance.
 */
package com.lorvotec.dynamic_island.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.ui.setting.dynamicIslandSetting
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel
import com.lorvotec.shortcut.common.extension.collectAsStateWithLifecycle
import com.lorvotec.shortcut.common.viewmodel.BannerAdViewModel
import com.lorvotec.shortcut.common.viewmodel.BannerAdViewModelFactory

class SettingDestination(
    private val navigationClick: () -> Unit,
    private val settingViewModel: DynamicIslandSettingViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // BackHandler intercepts system back while this screen is composed, so a back press runs
        // navigationClick instead of the default handling.
        BackHandler {
            navigationClick()
        }
        val adViewModel: BannerAdViewModel = viewModel(factory = BannerAdViewModelFactory("bottomNativeOrBanner"))
        val uiState by settingViewModel.uiState.collectAsStateWithLifecycle()
        dynamicIslandSetting(
            navController,
            uiState,
            NavigateToManagement(navController),
            RequestBatteryOptimization(settingViewModel),
            EnhanceStabilityCheck(settingViewModel, navController),
            DynamicIslandSwitch(settingViewModel, navController),
            AdjustXPosition(settingViewModel),
            AdjustYPosition(settingViewModel),
            AdjustSize(settingViewModel),
            AdjustLayoutFinish(settingViewModel),
            NativeAdLoader(adViewModel),
            navigationClick,
        )
    }
}
