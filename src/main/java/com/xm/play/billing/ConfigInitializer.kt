/*
 * Returns a new BillingConfig, built with no arguments, on every call.
 */
package com.xm.play.billing

internal object ConfigInitializer : () -> BillingConfig {
    override fun invoke(): BillingConfig {
        return BillingConfig()
    }
}
