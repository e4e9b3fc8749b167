/*
 * Builds a composable lambda that takes padding values and shows a scrollable column. The column
 * holds a heading and three permission rows: floating window, notification and accessibility. Each
 * row gets its grant flag from uiState and its own request callback, which this code only
 * forwards. A remembered boolean starts false and is kept across recompositions. It is passed,
 * with the state and navController, to ExitWhenAllGranted after each committed composition.
 */
package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.lorvotec.dynamic_island.viewmodel.PermissionUiState
import widgetheme.icon.wallpaper.widgetsart.R

// Screen body listing the permissions the dynamic island needs.
internal fun PermissionContent(
    uiState: PermissionUiState,
    navController: NavHostController,
    onFloatingPermission: () -> Unit,
    onNotificationPermission: () -> Unit,
    onAccessibilityPermission: () -> Unit
): @Composable (PaddingValues) -> Unit = { it: PaddingValues ->
    val previousPermissionsAllGranted = remember { mutableStateOf(false) }
    
    SideEffect {
        // SideEffect runs this after every successful recomposition, so ExitWhenAllGranted always
        // receives the latest uiState. The same remembered flag object is passed each time, so
        // anything written to it carries over to the next call.
        ExitWhenAllGranted(uiState, navController, previousPermissionsAllGranted)
    }
    
    Surface(modifier = Modifier.padding(vertical = 10.dp), color = Color.Transparent) {
        // A transparent surface adds 10dp of vertical padding around a full-width lazy column with
        // 18dp side padding.
        LazyColumn(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 18.dp)
        ) {
            // All content sits in one item, so the heading, rows and spacers are composed together
            // as a single block rather than lazily.
            item {
                Text(
                    text = stringResource(R.string.dynamic_island_following_permissions),
                    color = Color(0xFF141414),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start
                )
                
                // There is 15dp between the heading and the first row, then 12dp between each pair
                // of rows.
                Spacer(modifier = Modifier.height(15.dp))
                
                // This row shows the floating-window flag from uiState and triggers
                // onFloatingPermission.
                FloatingWindowPermissions(
                    isGrantFloatingPermission = uiState.floatingWindowEnable,
                    onFloatingPermission = onFloatingPermission
                )
                
                Spacer(modifier = Modifier.height(12.dp))
                
                // This row shows the notification flag and triggers onNotificationPermission.
                NotificationPermission(
                    isGrantNotificationPermission = uiState.notificationEnable,
                    onNotificationPermission = onNotificationPermission
                )
                
                Spacer(modifier = Modifier.height(12.dp))
                
                // This row shows the accessibility flag and triggers onAccessibilityPermission.
                AccessibilityPermission(
                    isGrantAccessibilityPermission = uiState.accessibilityEnable,
                    onAccessibilityPermission = onAccessibilityPermission
                )
                
                // 30dp of trailing space follows the last row.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}
