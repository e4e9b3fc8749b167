/*
 * Waits 800 ms and then hides the island, skipped only if the plugin is expanded when called.
 */
package com.lorvotec.dynamic_island.plugins.media

import kotlinx.coroutines.delay

suspend fun MediaSessionPlugin.hideAfterPause() {
    if (expanded == true) return
    delay(800)
    animateOut()
}
