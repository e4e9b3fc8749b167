/*
 * Purchase states of one product, from not bought to acknowledged.
 */
package com.xm.play.billing

enum class SkuState {
    SKU_STATE_UN_PURCHASED,
    SKU_STATE_PENDING,
    SKU_STATE_PURCHASED,
    SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
}
