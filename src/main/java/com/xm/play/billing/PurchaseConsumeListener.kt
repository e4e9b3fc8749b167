/*
 * Handles billing client responses for a single purchase. Acknowledgement results go to
 * acknowledgeResult. Consume results are passed to consumePurchaseContinuation on error,
 * disconnection or unavailable service. On OK, they emit through consumePurchaseEmitContinuation
 * and reset each of the purchase's products to SKU_STATE_UN_PURCHASED. Continuations run in the
 * data source's coroutine scope.
 */
package com.xm.play.billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.launch

class PurchaseConsumeListener(
    private val purchase: Purchase,
    private val dataSource: BillingDataSource
) : AcknowledgePurchaseResponseListener {

    /**
     * This secondary constructor takes the same two arguments in the opposite order, for callers
     * that pass the data source first.
     */
    constructor(dataSource: BillingDataSource, purchase: Purchase) : this(purchase, dataSource)

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        acknowledgeResult(purchase, dataSource, billingResult)
    }

    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // Take this purchase out of the seen purchase set. It is no longer being processed.
        dataSource.seenPurchaseTokens.remove(purchase)
        val result = billingResult
        val responseCode = result.responseCode
        // Only these three codes are handed to the continuation. Every other code is logged, and
        // of those only OK triggers the emit and the state reset.
        if (responseCode in setOf(
                BillingClient.BillingResponseCode.ERROR,
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
            )
        ) {
            dataSource.scope.launch {
                consumePurchaseContinuation(
                    dataSource, billingResult, purchase
                )
            }
        } else {
            "consumePurchase: result code = $responseCode , message = ${result.debugMessage}".d { "Billing/DataSource" }
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                dataSource.scope.launch {
                    consumePurchaseEmitContinuation(dataSource, purchase)
                }
                // Every product in the purchase goes back to unpurchased, which canPurchase
                // requires before it reports true. Codes other than OK leave SKU states unchanged.
                for (sku in purchase.products) {
                    val key = sku
                    dataSource.setSkuState(key, SkuState.SKU_STATE_UN_PURCHASED)
                }
            }
        }
    }
}
