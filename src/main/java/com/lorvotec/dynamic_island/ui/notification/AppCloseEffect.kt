/*
 * Disposable-effect body that does nothing on start and, when the effect leaves composition, logs
 * an "app_close" event under "Island" through AnalyticsLogger.
 */
package com.lorvotec.dynamic_island.ui.notification

import analytics.AnalyticsLogger
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

object AppCloseEffect : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return scope.onDispose {
            AnalyticsLogger.logSimpleEvent("Island", "app_close")
        }
    }
}
