/*
 * Captures a row's checked state, entity and switch callback, and passes them to NotificationApp
 * each time it is invoked as a composable.
 */
package com.lorvotec.dynamic_island.ui.notification

import androidx.compose.runtime.Composable

class NotificationAppRecompose(
    private val checkState: Boolean,
    private val notificationEntity: NotificationEntity,
    private val onAppSwitchChange: (Boolean, NotificationEntity) -> Unit
) {
    @Composable
    operator fun invoke() {
        NotificationApp(checkState, notificationEntity, onAppSwitchChange)
    }
}
