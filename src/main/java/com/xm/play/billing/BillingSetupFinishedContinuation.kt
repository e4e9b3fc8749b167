/*
 * Re-queries SKU details, refreshes purchases, then emits 1 on purchaseRefreshFlow.
 */
package com.xm.play.billing

internal suspend fun billingSetupFinishedContinuation(dataSource: BillingDataSource) {
    querySkuDetails(dataSource)
    dataSource.refreshPurchases()
    dataSource.purchaseRefreshFlow.emit(1)
}
