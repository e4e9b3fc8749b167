/*
 * Adapts the setting view model's size adjustment to a (Float) -> Unit callback and passes the
 * value through unchanged.
 */
package com.lorvotec.dynamic_island.ui

import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel

class AdjustSize(private val settingViewModel: DynamicIslandSettingViewModel) : (Float) -> Unit {
    override fun invoke(range: Float) = settingViewModel.adjustSize(range)
}
