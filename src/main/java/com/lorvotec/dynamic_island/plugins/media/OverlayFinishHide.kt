/*
 * Hides the island 800 ms later, unless the plugin is expanded at the moment of the call.
 */
package com.lorvotec.dynamic_island.plugins.media

import kotlinx.coroutines.delay

suspend fun MediaSessionPlugin.hideAfterOverlay() {
    if (expanded == true) return
    delay(800)
    animateOut()
}
