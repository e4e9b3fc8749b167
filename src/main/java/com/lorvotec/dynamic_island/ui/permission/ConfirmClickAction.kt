/*
 * Click handler object that records confirmation in shared state, then runs the
 * battery-optimization callback.
 */
package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.runtime.MutableState

internal class ConfirmClickAction(
    private val onIgnoreBatteryOptimization: () -> Unit,
    private val confirmed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmed.value = true

        onIgnoreBatteryOptimization()
    }
}
