package com.xm.play.billing

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * What the billing data source is built from. Each value may be replaced before the first
 * BillingManager.getInstance(); later changes have no effect.
 */
class BillingConfig {
    var application: Lazy<Context> = lazy(ApplicationInitializer)
    var defaultScope: Lazy<CoroutineScope> = lazy(DefaultScopeInitializer)

    /** Base64 X.509 RSA key that purchase signatures are checked against. */
    var publicKey: Lazy<String> = lazy(PublicKeyInitializer)
}
