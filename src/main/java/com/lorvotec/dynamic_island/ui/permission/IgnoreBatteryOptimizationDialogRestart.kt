/*
 * Wraps IgnoreBatteryOptimizationDialog as a callable composable object and passes both stored
 * callbacks straight through, in the order the dialog takes them.
 */
package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.runtime.Composable

class IgnoreBatteryOptimizationDialogRestart(
    private val onIgnoreBatteryOptimization: () -> Unit,
    private val cancel: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        IgnoreBatteryOptimizationDialog(onIgnoreBatteryOptimization, cancel)
    }
}
