package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.viewmodel.PermissionUiState
import com.lorvotec.shortcut.compose.ui.widgets.baseAppBar
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * The three permissions the island needs, one card each. Back logs np_close; the screen also
 * leaves by itself once all three are granted.
 */
@Composable
fun DynamicIslandPermission(
    navController: NavHostController,
    uiState: PermissionUiState,
    onFloatingPermission: () -> Unit,
    onNotificationPermission: () -> Unit,
    onAccessibilityPermission: () -> Unit,
) {
    baseAppBar(
        title = R.string.dynamic_island,
        onBack = { PopBackOnClose(navController) },
        content = PermissionContent(
            uiState,
            navController,
            onFloatingPermission,
            onNotificationPermission,
            onAccessibilityPermission
        )
    )
}

@Composable
fun FloatingWindowPermissions(isGrantFloatingPermission: Boolean, onFloatingPermission: () -> Unit) {
    PermissionCard(FloatingPermissionRequest(onFloatingPermission)) {
        FloatingWindowPermissionsContent(isGrantFloatingPermission)(this)
    }
}

@Composable
fun NotificationPermission(isGrantNotificationPermission: Boolean, onNotificationPermission: () -> Unit) {
    PermissionCard(NotificationPermissionAction(onNotificationPermission)) {
        NotificationPermissionLambda3(isGrantNotificationPermission)(this)
    }
}

@Composable
fun AccessibilityPermission(isGrantAccessibilityPermission: Boolean, onAccessibilityPermission: () -> Unit) {
    PermissionCard(AccessibilityPermissionAction(onAccessibilityPermission)) {
        AccessibilityPermissionCard(isGrantAccessibilityPermission)
    }
}

/**
 * White rounded card of the permission list; a tap anywhere on it, without a ripple, runs onClick.
 */
@Composable
private fun PermissionCard(onClick: () -> Unit, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(15.dp),
                ambientColor = Color(0xFF070707),
                spotColor = Color.Transparent,
            ),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = content
    )
}

/**
 * Body of the accessibility_dialog route; the navigation dialog supplies the window.
 */
@Composable
fun AccessibilityDialog(onAccessibilityPermission: () -> Unit, cancel: () -> Unit) {
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        AccessibilityDialogCardContent(Cancel(cancel), AccessibilityAction(onAccessibilityPermission))(this)
    }
}

/**
 * Body of the ignore_battery_optimization_dialog route.
 */
@Composable
fun IgnoreBatteryOptimizationDialog(onIgnoreBatteryOptimization: () -> Unit, cancel: () -> Unit) {
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        IgnoreBatteryOptimizationCardContent(IgnoreBatteryOptimizationDialogCancel(cancel), onIgnoreBatteryOptimization)(this)
    }
}
