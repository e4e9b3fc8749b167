/*
 * Asks the setting view model to open the notification permission request when invoked.
 */
package com.lorvotec.dynamic_island.ui

import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class OpenNotificationPermission(private val settingViewModel: DynamicIslandSettingViewModel) : () -> Unit {
    override fun invoke() = settingViewModel.onOpenNotificationPermission()
}
