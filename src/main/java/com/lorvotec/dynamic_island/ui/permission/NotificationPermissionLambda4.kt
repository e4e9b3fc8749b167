package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.runtime.Composable

// Recomposes NotificationPermission with the captured arguments
internal fun NotificationPermissionLambda4(
    isGrantNotificationPermission: Boolean,
    onNotificationPermission: () -> Unit
): @Composable () -> Unit = {
    NotificationPermission(
        isGrantNotificationPermission = isGrantNotificationPermission,
        onNotificationPermission = onNotificationPermission
    )
}
