/*
 * Holds the four arguments for DynamicIslandNotification and passes them, unchanged and in the
 * same order, to that composable each time it is invoked, so callers get one composable with no
 * parameters.
 */
package com.lorvotec.dynamic_island.ui.notification

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

class DynamicIslandNotificationRecompose(
    private val navController: NavHostController,
    private val enableNotificationApps: List<NotificationEntity>,
    private val disableNotificationApps: List<NotificationEntity>,
    private val onAppSwitchChange: (Boolean, NotificationEntity) -> Unit
) {
    @Composable
    operator fun invoke() {
        DynamicIslandNotification(navController, enableNotificationApps, disableNotificationApps, onAppSwitchChange)
    }
}
