/*
 * Supplies the public key string that the billing data source is built with.
 */
package com.xm.play.billing

internal object PublicKeyInitializer : () -> String {
    override fun invoke(): String {
        return "YOUR_BASE64_ENCODED_PUBLIC_KEY"
    }
}
