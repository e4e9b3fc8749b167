/*
 * Wraps twelve constructor arguments as a composable function value; invoking it calls
 * dynamicIslandSetting with those same values, in the same order they are declared. The values are
 * fixed per instance, so a changed uiState reaches the screen only through a new instance.
 */
package com.lorvotec.dynamic_island.ui.setting

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandUiState2

class DynamicIslandSettingContent(private val navController: NavHostController,
                                  private val uiState: DynamicIslandUiState2,
                                  private val onNavigateToManagement : () -> Unit,
                                  private val enhanceStability: () -> Unit,
                                  private val onNavigateToEnhanceStability: () -> Unit,
                                  private val onSwitchChange: (Boolean) -> Unit,
                                  private val onXPositionChange : (Float) -> Unit,
                                  private val onYPositionChange : (Float) -> Unit,
                                  private val onSizeChange : (Float) -> Unit,
                                  private val onLayoutChangeFinish: () -> Unit,
                                  private val loadBannerAd : (FrameLayout, () -> Unit, () -> Unit) -> Unit,
                                  private val navigationClick : () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, and several share the () -> Unit or (Float) -> Unit type, so
        // reordering one parameter list without the other would silently swap callbacks.
        dynamicIslandSetting(
            navController,
            uiState,
            onNavigateToManagement ,
            enhanceStability,
            onNavigateToEnhanceStability,
            onSwitchChange,
            onXPositionChange,
            onYPositionChange,
            onSizeChange,
            onLayoutChangeFinish,
            loadBannerAd,
            navigationClick
        )
    }
}
