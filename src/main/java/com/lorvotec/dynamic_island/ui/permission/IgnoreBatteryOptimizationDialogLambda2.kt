package com.lorvotec.dynamic_island.ui.permission

/**
 * This singleton callback does nothing when invoked.
 */
internal object IgnoreBatteryOptimizationDialogLambda2 : () -> Unit {
    override fun invoke() {}
}
