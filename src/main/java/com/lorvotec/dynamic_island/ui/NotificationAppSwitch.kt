/*
 * Forwards a per-app notification toggle to the notification view model as a two-argument
 * callback. It passes both the checked value and the affected NotificationEntity.
 */
package com.lorvotec.dynamic_island.ui

import com.lorvotec.dynamic_island.ui.notification.NotificationEntity
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandNotificationViewModel

class NotificationAppSwitch(private val notificationViewModel: DynamicIslandNotificationViewModel) :
    (Boolean, NotificationEntity) -> Unit {
    override fun invoke(checked: Boolean, notification: NotificationEntity) =
        notificationViewModel.onNotificationAppSwitchChange(checked, notification)
}
