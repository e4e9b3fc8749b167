package com.lorvotec.dynamic_island.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.compose.rememberNavController
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

/**
 * Root of the island screens. The settings view model follows the host's lifecycle: the overlay
 * service learns when the settings are on screen, and the permissions are read again on every
 * resume, e.g. after the user comes back from a system settings page.
 */
@Suppress("DEPRECATION")
@Composable
fun DynamicIsland(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onBack: () -> Unit = {},
) {
    // The same store owner and no key as in DynamicIslandNavGraph, so both get one instance.
    val settingViewModel: DynamicIslandSettingViewModel = hiltViewModel()
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> settingViewModel.onSettingVisible()
                Lifecycle.Event.ON_RESUME -> settingViewModel.updateSwitchParamsValue()
                Lifecycle.Event.ON_STOP -> settingViewModel.onSettingInvisible()
                Lifecycle.Event.ON_DESTROY -> settingViewModel.onSettingInvisible()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    DynamicIslandNavGraph(rememberNavController(), onBack = onBack)
}
