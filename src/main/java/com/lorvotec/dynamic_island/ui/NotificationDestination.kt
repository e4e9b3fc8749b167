/*
 * Builds the notification list screen from a Hilt-provided notification view model. It passes the
 * view model's enabled-app and disabled-app collections plus a per-app switch callback bound to
 * the same view model. As a result, each toggle goes back to the instance that supplies both
 * lists.
 */
package com.lorvotec.dynamic_island.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.ui.notification.DynamicIslandNotification
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandNotificationViewModel

class NotificationDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val notificationViewModel: DynamicIslandNotificationViewModel = hiltViewModel()
        DynamicIslandNotification(
            navController,
            notificationViewModel.notificationEnabledApps,
            notificationViewModel.notificationDisabledApps,
            NotificationAppSwitch(notificationViewModel),
        )
    }
}
