/*
 * Fills a transparent surface with either a loading view or a scrolling list of apps in two
 * groups. Apps from enableNotificationApps appear with their switch on, and apps from
 * disableNotificationApps with it off. The groups are set apart by items from
 * DynamicIslandNotificationLambda1, 2 and 3. Every row reports switch changes through the same
 * onAppSwitchChange callback.
 */
package com.lorvotec.dynamic_island.ui.notification

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class NotificationSurface(
    private val enableNotificationApps: List<NotificationEntity>,
    private val disableNotificationApps: List<NotificationEntity>,
    private val onAppSwitchChange: (Boolean, NotificationEntity) -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Surface(
            modifier = Modifier.padding(vertical = 15.dp),
            color = Color.Transparent
        ) {
            // An empty result in both lists also shows NotificationsLoading rather than an empty
            // list. One non-empty list is enough to show the full list with both groups.
            if (enableNotificationApps.isEmpty() && disableNotificationApps.isEmpty()) {
                NotificationsLoading()
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 18.dp)
                ) {
                    item { DynamicIslandNotificationLambda1() }
                    // Rows are keyed by packageName. LazyColumn requires keys to be unique across
                    // all of its items, so a package must not appear twice in one list or in both
                    // lists.
                    items(
                        count = enableNotificationApps.size,
                        key = { index -> enableNotificationApps[index].packageName }
                    ) { index ->
                        NotificationApp(
                            checkState = true,
                            notificationEntity = enableNotificationApps[index],
                            onAppSwitchChange = onAppSwitchChange
                        )
                        // Each row is followed by a 12dp gap, including the last row before the
                        // next separator item.
                        Spacer(Modifier.height(12.dp))
                    }
                    // Separates the enabled group from the disabled group. It is drawn even when
                    // either group is empty.
                    item { DynamicIslandNotificationLambda2() }
                    items(
                        count = disableNotificationApps.size,
                        key = { index -> disableNotificationApps[index].packageName }
                    ) { index ->
                        NotificationApp(
                            checkState = false,
                            notificationEntity = disableNotificationApps[index],
                            onAppSwitchChange = onAppSwitchChange
                        )
                        Spacer(Modifier.height(12.dp))
                    }
                    // The final item, placed after the disabled group.
                    item { DynamicIslandNotificationLambda3() }
                }
            }
        }
    }
}
