package com.xm.play.billing

/**
 * Entry point of the billing module: the config is read once, when the data source is built on the
 * first getInstance(); the repository and the data source are single for the whole process.
 */
object BillingManager {

    private val config by lazy(ConfigInitializer)

    internal val billingDataSource = lazy(BillingDataSourceInitializer)

    private val repository by lazy(BillingRepositoryInitializer)

    fun config(): BillingConfig = config

    @JvmStatic
    fun getInstance(): BillingRepository = repository
}
