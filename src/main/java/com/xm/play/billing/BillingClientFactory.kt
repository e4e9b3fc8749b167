/*
 * Builds a BillingClient on each call, with pending purchases enabled and the data source as its
 * purchases-updated listener.
 */
package com.xm.play.billing

import com.android.billingclient.api.BillingClient

internal class BillingClientFactory(private val dataSource: BillingDataSource) : () -> BillingClient {
    override fun invoke(): BillingClient = BillingClient.newBuilder(dataSource.appContext)
        .enablePendingPurchases()
        .setListener(dataSource)
        .build()
}
