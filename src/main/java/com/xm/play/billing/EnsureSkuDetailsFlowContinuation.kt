/*
 * Re-queries SKU details when the flow has started and over four hours have passed since the
 * stored response time, which is stamped before querying.
 */
package com.xm.play.billing

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.TimeUnit

internal fun ensureSkuDetailsFlowContinuation(dataSource: BillingDataSource, skuDetailsFlowStarted: Boolean) {
    if (skuDetailsFlowStarted) {
        val currentTime = SystemClock.elapsedRealtime()
        // elapsedRealtime counts from boot, so wall-clock changes do not affect this check.
        if (currentTime - dataSource.lastSkuDetailsResponseTime > TimeUnit.HOURS.toMillis(4)) {
            dataSource.lastSkuDetailsResponseTime = SystemClock.elapsedRealtime()
            Log.d("Billing/DataSource", "ensureSkuDetailsFlow: Skus not fresh, requerying")
            querySkuDetails(dataSource)
        }
    }
}
