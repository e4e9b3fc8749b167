/*
 * Forwards the notification toggle's checked value to the management view model as a (Boolean) ->
 * Unit callback.
 */
package com.lorvotec.dynamic_island.ui

import com.lorvotec.dynamic_island.viewmodel.DynamicIslandManagementViewModel

class NotificationSwitch(private val managementViewModel: DynamicIslandManagementViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = managementViewModel.onNotificationSwitchChange(checked)
}
