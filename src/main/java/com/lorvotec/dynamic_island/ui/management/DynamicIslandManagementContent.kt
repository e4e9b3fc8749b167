/*
 * Builds the dynamic island management screen: an app bar whose back action logs a close event and
 * pops navigation, over a LazyColumn with a single item. That item holds the message-notification,
 * music and charging rows plus a tip text. Each switch state is read from uiState, and each toggle
 * is passed to the matching callback. The screen holds no state itself, so changes appear only
 * when the caller supplies a new uiState.
 */
package com.lorvotec.dynamic_island.ui.management

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandUiState
import com.lorvotec.shortcut.compose.ui.widgets.baseAppBar
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * navController is used only to build the back action, and the four callbacks are forwarded
 * unchanged to the rows.
 */
class DynamicIslandManagementContent(
    private val navController: NavHostController,
    private val uiState: DynamicIslandUiState,
    private val onSwitchMessageNotificationChange: (Boolean) -> Unit,
    private val onNavigateToNotifications: () -> Unit,
    private val onSwitchMusicChange: (Boolean) -> Unit,
    private val onSwitchChargingChange: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        // A new DynamicIslandCloseAction is created on every recomposition, each wrapping the same
        // navController.
        baseAppBar(
            title = R.string.dynamic_island_management,
            onBack = DynamicIslandCloseAction(navController)
        ) { paddingValue ->
            Surface(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp),
                color = Color.Transparent
            ) {
                // The outer Surface adds 10dp at the top and bottom and no side padding; the 18dp
                // side padding here adds to each row's own 20dp inset.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 18.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // All rows sit in one lazy item, so they are composed and scrolled as a single
                    // block rather than loaded one by one.
                    item {
                        Spacer(modifier = Modifier.height(15.dp))
                        // The only row that gets a navigation callback as well as switch state;
                        // the music and charging rows get just a switch.
                        dynamicIslandMessageNotification(
                            isSwitchMessageNotification = uiState.notificationEnabled,
                            onSwitchMessageNotificationChange = onSwitchMessageNotificationChange,
                            onNavigateToNotifications = onNavigateToNotifications
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        dynamicIslandMusic(
                            isSwitchMusic = uiState.mediaEnabled,
                            onSwitchMusicChange = onSwitchMusicChange
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // batteryEnabled is the state shown on the charging-reminder switch.
                        dynamicIslandChargingReminder(
                            isSwitchCharging = uiState.batteryEnabled,
                            onSwitchChargingChange = onSwitchChargingChange
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // The tip text ends the list, with 30dp of space below it so it does not
                        // sit flush against the bottom.
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 20.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            text = stringResource(R.string.dynamic_island_management_tips),
                            fontSize = 11.sp,
                            color = Color(0xB3141414)
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                }
            }
        }
    }
}
