/*
 * Runs the consume follow-up for one purchase under the data source's exponentialRetry.
 */
package com.xm.play.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

internal suspend fun consumePurchaseContinuation(
    dataSource: BillingDataSource,
    billingResult: BillingResult,
    purchase: Purchase
) {
    // The block checks the same fixed billingResult on every run, so each attempt gets the same
    // outcome.
    dataSource.exponentialRetry(3, 200L, 2, actionBlock = {
        consumePurchaseRetryContinuation(billingResult, dataSource, purchase)
    })
}
