/*
 * Refreshes purchases only, without re-querying SKU details.
 */
package com.xm.play.billing

internal fun resumeContinuation(dataSource: BillingDataSource) {
    dataSource.refreshPurchases()
}
