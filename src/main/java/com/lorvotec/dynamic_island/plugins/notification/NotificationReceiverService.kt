package com.lorvotec.dynamic_island.plugins.notification

import android.service.notification.NotificationListenerService

/**
 * The app's notification listener. Its enabled state is what lets MusicHelper read the active
 * media sessions (MediaSessionManager.getActiveSessions) for the music widget; the dynamic
 * island's notification plugin builds on the same service.
 */
class NotificationReceiverService : NotificationListenerService()
