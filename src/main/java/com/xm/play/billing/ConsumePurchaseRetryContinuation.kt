/*
 * Returns true only when the consume result is OK, after emitting the purchase on skuDetailsEvents
 * and setting each of its products back to unpurchased; otherwise it returns false and changes
 * nothing.
 */
package com.xm.play.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.xm.play.billing.SkuState.SKU_STATE_UN_PURCHASED

internal suspend fun consumePurchaseRetryContinuation(
    billingResult: BillingResult,
    dataSource: BillingDataSource,
    purchase: Purchase
) = if (billingResult.responseCode == OK) {
    dataSource.skuDetailsEvents.emit(purchase)
    for (sku in purchase.products) dataSource.setSkuState(sku, SKU_STATE_UN_PURCHASED)
    true
} else false
