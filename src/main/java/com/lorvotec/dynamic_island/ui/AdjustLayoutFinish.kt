/*
 * Forwards the end of a layout adjustment to the setting view model as a no-argument callback.
 */
package com.lorvotec.dynamic_island.ui

import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class AdjustLayoutFinish(private val settingViewModel: DynamicIslandSettingViewModel) : () -> Unit {
    override fun invoke() = settingViewModel.onAdjustLayoutFinish()
}
