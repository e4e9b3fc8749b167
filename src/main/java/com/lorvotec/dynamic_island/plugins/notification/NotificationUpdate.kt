package com.lorvotec.dynamic_island.plugins.notification

import kotlinx.coroutines.delay

/**
 * Keeps a posted notification on the island for a while, then hides it. A newer notification
 * cancels this job and starts its own.
 */
suspend fun handleNotificationUpdate(plugin: NotificationPlugin) {
    delay(5000)
    plugin.currentNotification = null
    plugin.animateOut()
    plugin.job = null
}
