/*
 * Emits false on connectionState; as a suspend call it must run in a coroutine.
 */
package com.xm.play.billing

internal suspend fun purchasesUpdatedContinuation(dataSource: BillingDataSource) {
    dataSource.connectionState.emit(false)
}
