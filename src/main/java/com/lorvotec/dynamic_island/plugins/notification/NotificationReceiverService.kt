package com.lorvotec.dynamic_island.plugins.notification

import android.app.Notification
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

/**
 * The notification listener. Each posted notification with a title and text goes to the island as
 * a NOTIFICATION_POSTED broadcast; NotificationReceiver opens or closes the ones the island shows.
 * Its component also lets the media plugin read the active media sessions.
 */
class NotificationReceiverService : NotificationListenerService() {

    /**
     * The notifications this listener has posted to the island and not yet seen removed.
     */
    @get:JvmName("getPostedNotifications")
    val activeNotifications = mutableListOf<StatusBarNotification>()

    private val receiver = NotificationReceiver(this)
    private var registered = false

    override fun onListenerConnected() {
        super.onListenerConnected()
        if (registered) return
        val filter = IntentFilter().apply {
            addAction("$packageName.ACTION_OPEN_CLOSE")
            addAction("$packageName.ACTION_CLOSE")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            com.google.common.io.a_2.x(this, receiver, filter)
        } else {
            registerReceiver(receiver, filter)
        }
        registered = true
    }

    override fun onListenerDisconnected() {
        if (registered) {
            unregisterReceiver(receiver)
            registered = false
        }
        super.onListenerDisconnected()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val extras = sbn.notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)
        val body = extras.getCharSequence(Notification.EXTRA_TEXT)
        // Ongoing and group summary notifications carry nothing to show.
        if (title == null || body == null || sbn.isOngoing ||
            sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY != 0
        ) return
        activeNotifications.removeAll { it.key == sbn.key }
        activeNotifications.add(sbn)
        sendBroadcast(Intent("$packageName.NOTIFICATION_POSTED").apply {
            setPackage(packageName)
            putExtra("package_name", sbn.packageName)
            putExtra("title", title)
            putExtra("body", body)
            putExtra("id", sbn.id)
        })
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        if (activeNotifications.removeAll { it.key == sbn.key }) {
            sendBroadcast(Intent("$packageName.NOTIFICATION_REMOVED").apply {
                setPackage(packageName)
                putExtra("package_name", sbn.packageName)
                putExtra("id", sbn.id)
            })
        }
    }
}
