/*
 * Creates a BillingRepository around the data source held by BillingManager.
 */
package com.xm.play.billing

internal object BillingRepositoryInitializer : () -> BillingRepository {
    override fun invoke(): BillingRepository {
        return BillingRepository(BillingManager.billingDataSource.value)
    }
}
