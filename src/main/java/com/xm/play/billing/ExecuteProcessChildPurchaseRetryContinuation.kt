/*
 * Retries acknowledging one purchase by token under exponentialRetry, using the inner attempt's
 * Boolean as its success signal.
 */
package com.xm.play.billing

import com.android.billingclient.api.Purchase

internal suspend fun executeProcessChildPurchaseRetryContinuation(
    dataSource: BillingDataSource,
    token: String,
    purchase: Purchase,
) {
    dataSource.exponentialRetry(3, 200L, 2, actionBlock = {
        executeProcessChildPurchaseRetryInnerContinuation(dataSource, token, purchase)
    })
}
