/*
 * Waits 500 ms, then calls unlock with adLoaded and false.
 */
package com.lorvotec.widget.viewmodel

import kotlinx.coroutines.delay

suspend fun WidgetWatchAdCallback.unlockAfterAdClosed(
    unlock: (Boolean, Boolean) -> Unit
) {
    delay(500)
    unlock(adLoaded, false)
}
