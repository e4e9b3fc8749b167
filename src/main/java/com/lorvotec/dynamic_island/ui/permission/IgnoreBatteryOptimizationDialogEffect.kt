/*
 * This disposable-effect body registers only a dispose callback, which runs when the effect leaves
 * composition or restarts.
 */
package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import analytics.AnalyticsLogger

class IgnoreBatteryOptimizationDialogEffect(private val confirmed: MutableState<Boolean>) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return scope.onDispose {
            // The value is read at dispose time, so a confirmation made before disposal prevents
            // the ig_cancel event.
            if (!confirmed.value) {
                AnalyticsLogger.logSimpleEvent("ig_cancel", "click")
            }
        }
    }
}
