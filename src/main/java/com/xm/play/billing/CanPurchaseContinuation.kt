/*
 * Allows a purchase only when the SKU is unpurchased and its SkuDetails is non-null.
 */
package com.xm.play.billing

import com.android.billingclient.api.SkuDetails
import com.xm.play.billing.SkuState.SKU_STATE_UN_PURCHASED

internal fun canPurchaseContinuation(skuState: SkuState, skuDetails: SkuDetails?) =
    (skuState == SKU_STATE_UN_PURCHASED && skuDetails != null)
