package com.lorvotec.dynamic_island.ui.management

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandUiState

/**
 * Management screen: the notification, music and charging plugin switches.
 */
@Composable
fun dynamicIslandManagement(
    navController: NavHostController,
    uiState: DynamicIslandUiState,
    onSwitchMessageNotificationChange: (Boolean) -> Unit,
    onSwitchMusicChange: (Boolean) -> Unit,
    onSwitchChargingChange: (Boolean) -> Unit,
    onNavigateToNotifications: () -> Unit,
) {
    DynamicIslandManagementContent(
        navController,
        uiState,
        onSwitchMessageNotificationChange,
        onNavigateToNotifications,
        onSwitchMusicChange,
        onSwitchChargingChange
    )()
}

@Composable
fun dynamicIslandMessageNotification(
    isSwitchMessageNotification: Boolean,
    onSwitchMessageNotificationChange: (Boolean) -> Unit,
    onNavigateToNotifications: () -> Unit,
) {
    ManagementCard {
        with(DynamicIslandMessageNotificationContent(onNavigateToNotifications, isSwitchMessageNotification, onSwitchMessageNotificationChange)) {
            invoke()
        }
    }
}

@Composable
fun dynamicIslandMusic(isSwitchMusic: Boolean, onSwitchMusicChange: (Boolean) -> Unit) {
    ManagementCard {
        with(DynamicIslandMusicContent(isSwitchMusic, onSwitchMusicChange)) { invoke() }
    }
}

@Composable
fun dynamicIslandChargingReminder(isSwitchCharging: Boolean, onSwitchChargingChange: (Boolean) -> Unit) {
    ManagementCard {
        with(DynamicIslandChargingReminderContent(isSwitchCharging, onSwitchChargingChange)) { invoke() }
    }
}

/**
 * White rounded card shared by the three management rows.
 */
@Composable
private fun ManagementCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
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
