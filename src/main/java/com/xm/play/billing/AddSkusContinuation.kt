/*
 * Re-queries SKU details, then refreshes purchases on the data source.
 */
package com.xm.play.billing

internal fun addSkusContinuation(dataSource: BillingDataSource) {
    querySkuDetails(dataSource)
    dataSource.refreshPurchases()
}
