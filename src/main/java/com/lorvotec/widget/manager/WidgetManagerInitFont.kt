/*
 * Suspends six seconds, then sets the manager's fontReady value to true.
 */
package com.lorvotec.widget.manager

import kotlinx.coroutines.delay

suspend fun WidgetManager.initFont() {
    delay(6000L)
    fontReady.value = true
}
