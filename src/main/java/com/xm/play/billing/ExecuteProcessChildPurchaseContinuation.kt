/*
 * Decides whether a purchase is consumed or acknowledged by checking its products against
 * processedSkus. The entry function sets the shared isConsumable flag; the private step then
 * consumes the purchase at most once through seenPurchaseTokens, or acknowledges it if it is
 * unacknowledged. Acknowledge responses go to acknowledgeResult.
 */
package com.xm.play.billing

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.xm.play.billing.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Handles an acknowledge response. It is not a suspend function, so the retry is launched in the
 * data source's scope and the products go out through tryEmit, whatever the response code.
 */
internal fun acknowledgeResult(
    purchase: Purchase,
    dataSource: BillingDataSource,
    billingResult: BillingResult,
) {
    Log.d(
        "Billing/DataSource",
        "executeProcessChildPurchase() : acknowledging result: ${billingResult.responseCode} , message = ${billingResult.debugMessage}",
    )
    if (setOf(BillingClient.BillingResponseCode.ERROR, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE)
            .contains(billingResult.responseCode)) {
        //Retry acknowledging in case of a transient error
        val acknowledgeToken = purchase.purchaseToken
        dataSource.scope.launch {
            executeProcessChildPurchaseRetryContinuation(dataSource, acknowledgeToken, purchase)
        }
    }
    if (billingResult.responseCode == OK) {
        for (sku in purchase.products) dataSource.setSkuState(sku, SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
    }
    dataSource.purchaseEvents.tryEmit(purchase.products)
}

private fun executeProcessChildPurchaseContinuation3(
    isConsumable: Ref.BooleanRef,
    purchase: Purchase,
    dataSource: BillingDataSource,
) {
    if (isConsumable.element) {
        //Calling consumeAsync for consumable SKUs acknowledges a purchase.
        Log.d("Billing/DataSource", "consumePurchase: purchase = $purchase")
        //Each purchase is consumed only once
        if (dataSource.seenPurchaseTokens.add(purchase)) {
            // An OK result goes through the retrying consume path; any other code only emits the
            // purchase on skuDetailsEvents.
            dataSource.billingClient.consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
            ) { billingResult, _ ->
                if (billingResult.responseCode == OK) {
                    dataSource.scope.launch { consumePurchaseContinuation(dataSource, billingResult, purchase) }
                } else {
                    dataSource.scope.launch { consumePurchaseEmitContinuation(dataSource, purchase) }
                }
            }
        }
        // Runs as soon as consumeAsync is requested, before its result arrives.
        dataSource.purchaseEvents.tryEmit(purchase.products)
    } else {
        // An already acknowledged purchase gets no call and no emit.
        if (!purchase.isAcknowledged) {
            dataSource.billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
            ) { billingResult -> acknowledgeResult(purchase, dataSource, billingResult) }
        }
    }
}

internal fun executeProcessChildPurchaseContinuation(
    purchase: Purchase,
    dataSource: BillingDataSource,
    isConsumable: Ref.BooleanRef,
) {
    // The result depends on product order. Incoming false, [a, b] with only a in processedSkus: a
    // sets true, then b logs the mixture error, clears the flag and stops, so the purchase is
    // acknowledged. With [b, a], a sets true with no error, so it is consumed.
    for (sku in purchase.products) {
        if (dataSource.processedSkus.contains(sku)) {
            isConsumable.element = true
        } else {
            if (isConsumable.element) {
                Log.e(
                    "Billing/DataSource",
                    "executeProcessChildPurchase() : Purchase cannot contain a mixture of consumable and non-consumable items: ${purchase.products}",
                )
                isConsumable.element = false
                break
            }
        }
    }
    executeProcessChildPurchaseContinuation3(isConsumable, purchase, dataSource)
}
