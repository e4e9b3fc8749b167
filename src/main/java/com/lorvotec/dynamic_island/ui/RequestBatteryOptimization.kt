/*
 * Asks the setting view model to request exemption from battery optimizations when invoked.
 */
package com.lorvotec.dynamic_island.ui

import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class RequestBatteryOptimization(private val settingViewModel: DynamicIslandSettingViewModel) : () -> Unit {
    override fun invoke() = settingViewModel.requestIgnoreBatteryOptimizations()
}
