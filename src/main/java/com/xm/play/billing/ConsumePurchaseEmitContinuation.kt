/*
 * Emits the purchase on skuDetailsEvents; it is launched when consumeAsync does not return OK.
 */
package com.xm.play.billing

import com.android.billingclient.api.Purchase

internal suspend fun consumePurchaseEmitContinuation(
    dataSource: BillingDataSource,
    purchase: Purchase
) {
    dataSource.skuDetailsEvents.emit(purchase)
}
