/*
 * Makes one acknowledge request for the given token. If billingResult reads OK on return, it marks
 * each product purchased-and-acknowledged, emits the products on purchaseEvents and returns true;
 * otherwise it returns false.
 */
package com.xm.play.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.xm.play.billing.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED

internal fun executeProcessChildPurchaseRetryInnerContinuation(
    dataSource: BillingDataSource,
    token: String,
    purchase: Purchase,
): Boolean {
    // The token passed in, not the purchase, chooses what is acknowledged; purchase only supplies
    // the products to update.
    val acknowledgePurchaseParams =
        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token)
            .build()
    var billingResult = BillingResult()
    dataSource.billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult = it }

    return if (billingResult.responseCode == OK) {
        for (sku in purchase.products) {
            dataSource.setSkuState(sku, SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
        }
        dataSource.purchaseEvents.tryEmit(purchase.products)
        true
    } else false
}
