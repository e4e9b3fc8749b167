/*
 * Builds a BillingDataSource from the application, default coroutine scope and public key held in
 * BillingManager.config().
 */
package com.xm.play.billing

internal object BillingDataSourceInitializer : () -> BillingDataSource {
    override fun invoke(): BillingDataSource {
        return BillingDataSource(BillingManager.config().application.value,
            BillingManager.config().defaultScope.value,
            BillingManager.config().publicKey.value)
    }
}
