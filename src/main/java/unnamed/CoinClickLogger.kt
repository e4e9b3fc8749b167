/*
 * Logs a "click" event for source plus "_coin" (source "home" gives "home_coin"), adding extras
 * only when a bundle is given.
 */
package unnamed

import analytics.AnalyticsLogger
import android.os.Bundle

object CoinClickLogger {
    fun logClick(source: String, extras: Bundle? = null) {
        if (extras != null) {
            AnalyticsLogger.logEventWithSource("${source}_coin", "click", extras, null)
        } else {
            AnalyticsLogger.logSourcedEvent("${source}_coin", "click", null)
        }
    }
}
