/*
 * Adapts the setting view model's vertical position adjustment to a (Float) -> Unit callback,
 * forwarding the value unchanged.
 */
package com.lorvotec.dynamic_island.ui

import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class AdjustYPosition(private val settingViewModel: DynamicIslandSettingViewModel) : (Float) -> Unit {
    override fun invoke(range: Float) = settingViewModel.adjustYPosition(range)
}
