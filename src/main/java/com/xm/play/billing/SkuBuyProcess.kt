package com.xm.play.billing

/**
 * Steps of one purchase flow, as BillingDataSource.onPurchasesUpdated reports them.
 */
enum class SkuBuyProcess {
    SKU_BUY_INITIAL,
    SKU_BUY_START,
    SKU_BUY_FAIL,
    SKU_BUY_SUCCESS,
    SKU_BUY_CANCEL,
    SKU_BUY_ALREADY_OWNED,
    SKU_BUY_COMPLETE
}
