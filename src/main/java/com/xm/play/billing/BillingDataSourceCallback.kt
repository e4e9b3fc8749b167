/*
 * Routes billing query results back into a BillingDataSource, with the constructor's kind choosing
 * which SKU list a purchase result is matched against. Product detail results go straight to
 * onSkuDetailsResponse. Purchase results are processed only on an OK response code and are
 * otherwise just logged.
 */
package com.xm.play.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

// kind 2 handles in-app purchase results; any other kind handles subscription results
class BillingDataSourceCallback(
    private val dataSource: BillingDataSource,
    private val kind: Int
) {

    /**
     * Whatever the kind, the details list is handed to onSkuDetailsResponse together with its
     * result, so kind has no effect on this path.
     */
    fun onProductDetailsResponse(billingResult: BillingResult, productDetails: ArrayList<ProductDetails>) {
        when(kind) {
            0 -> {
                dataSource.onSkuDetailsResponse(billingResult, productDetails)
            }
            else -> {
                dataSource.onSkuDetailsResponse(billingResult, productDetails)
            }
        }
    }

    fun onPurchasesResponse(billingResult: BillingResult, purchasesList: MutableList<Purchase>) {
        when (kind) {
            2 -> {
                val iapResult = billingResult
                // Only an OK response passes the list on. On any other code the purchases are
                // dropped and the debug message is logged, so no SKU state changes.
                if (iapResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    dataSource.processPurchaseList(purchasesList, dataSource.inAppSkus)
                } else {
                    "refreshPurchases: Problem getting purchases: ${iapResult.debugMessage}".d { "Billing/DataSource" }
                }
            }
            else -> {
                val subsResult = billingResult
                // This follows the same OK-only rule as the in-app branch, but the purchases are
                // matched against subsSkus instead of inAppSkus.
                if (subsResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    dataSource.processPurchaseList(purchasesList, dataSource.subsSkus)
                } else {
                    "refreshPurchases: Problem getting subscriptions: ${subsResult.debugMessage}".d { "Billing/DataSource" }
                }
            }
        }

    }
}
