package unnamed

import analytics.AnalyticsLogger
import android.os.Bundle

object CoinClickLogger {
    fun logClick(layout: String, extras: Bundle? = null) {
        if (extras != null) {
            AnalyticsLogger.logEventWithSource("${layout}_coin", "click", extras, null)
        } else {
            AnalyticsLogger.logSourcedEvent("${layout}_coin", "click", null)
        }
    }
}
