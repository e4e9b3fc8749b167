/*
 * Suspends for 300 ms, then calls onFinish on the given overlay callback.
 */
package com.lorvotec.dynamic_island.plugins.media

import kotlinx.coroutines.delay
import notification.OverlayCallback

suspend fun closeOverlayAfterDelay(callBack: OverlayCallback) {
    delay(300)
    callBack.onFinish()
}
