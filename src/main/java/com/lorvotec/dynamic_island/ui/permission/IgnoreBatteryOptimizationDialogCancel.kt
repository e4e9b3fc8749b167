/*
 * This function object forwards every invocation to the stored cancel callback.
 */
package com.lorvotec.dynamic_island.ui.permission

internal class IgnoreBatteryOptimizationDialogCancel(private val cancel: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        cancel()
    }
}
