/*
 * Builds the management screen. It obtains a Hilt-provided management view model and collects its
 * UI state with lifecycle awareness. It then passes that state to the screen with switch callbacks
 * bound to the view model and a callback that opens the notification list.
 */
package com.lorvotec.dynamic_island.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.ui.management.dynamicIslandManagement
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandManagementViewModel
import com.lorvotec.shortcut.common.extension.collectAsStateWithLifecycle

class ManagementDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // hiltViewModel scopes the view model to the current back stack entry, so all three switch
        // callbacks below act on the same instance that supplies uiState.
        val managementViewModel: DynamicIslandManagementViewModel = hiltViewModel()
        val uiState by managementViewModel.uiState.collectAsStateWithLifecycle()
        dynamicIslandManagement(
            navController,
            uiState,
            NotificationSwitch(managementViewModel),
            MusicSwitch(managementViewModel),
            ChargingSwitch(managementViewModel),
            OpenNotificationList(navController),
        )
    }
}
