/*
 * Asks the setting view model to open the floating window permission request when invoked.
 */
package com.lorvotec.dynamic_island.ui

import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class OpenFloatingWindowPermission(private val settingViewModel: DynamicIslandSettingViewModel) : () -> Unit {
    override fun invoke() = settingViewModel.onOpenFloatingWindowPermission()
}
