/*
 * Makes a new coroutine scope on the Default dispatcher. Its SupervisorJob keeps one failing child
 * from cancelling the others.
 */
package com.xm.play.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object DefaultScopeInitializer : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}
