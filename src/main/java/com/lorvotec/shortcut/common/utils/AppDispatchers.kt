package com.lorvotec.shortcut.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * App-wide scopes that outlive any screen. SupervisorJob keeps one failed launch from cancelling
 * the others.
 */
object AppDispatchers {

    /** Views, adapters and flows that screens collect. */
    @JvmField
    val main = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Files, location and network work off the main thread. */
    @JvmField
    val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
