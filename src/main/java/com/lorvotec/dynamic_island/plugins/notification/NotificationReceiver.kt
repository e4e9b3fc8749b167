/*
 * Handles open and close broadcasts for notifications held by NotificationReceiverService. The
 * open action finds the active notification matching both id and package. It fires that
 * notification's content, full-screen or delete intent, in that order of preference, and otherwise
 * cancels it through the service. On success the entry is removed from the service's active list.
 * The close action matches by id alone and either fires the delete intent or cancels the
 * notification.
 */
package com.lorvotec.dynamic_island.plugins.notification

import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

class NotificationReceiver(private val service: NotificationReceiverService) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
       if(context.packageName + ".ACTION_OPEN_CLOSE" == intent.action) {
            val current = intent.extras ?: return
            val id = current.getInt("id")
            val packageName = intent.extras?.getString("package_name")?:return
            val sbn = service.activeNotifications.find { it.id == id && it.packageName == packageName }
            // On API 34 and above, PendingIntents are sent with options allowing a background
            // activity start; older versions send them without options.
            val options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle() else null
            if (null != sbn) {
                var success = false
                try {
                    if (null != sbn.notification.contentIntent) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) sbn.notification.contentIntent.send(options) else sbn.notification.contentIntent.send()
                    } else if (null != sbn.notification.fullScreenIntent) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) sbn.notification.fullScreenIntent.send(options) else sbn.notification.fullScreenIntent.send()
                    } else if (null != sbn.notification.deleteIntent) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) sbn.notification.deleteIntent.send(options) else sbn.notification.deleteIntent.send()
                    } else service.cancelNotification(sbn.key)
                    // This is reached only when no send or cancel threw, so a failed attempt
                    // leaves the entry in the list.
                    success = true
                } catch (_: Throwable) {

                }
                if (success) service.activeNotifications.remove(sbn)
            } else return
        } else if (context.packageName + ".ACTION_CLOSE" == intent.action) {
            val t = intent.extras
            // Without extras nothing matches; otherwise the first notification with that id is
            // used, whatever its package.
            val sbn = service.activeNotifications.filter { t != null && it.id == t.getInt(
                "id"
            )}.firstOrNull()
            if (null != sbn) {
                try {
                    if (null != sbn.notification.deleteIntent) sbn.notification.deleteIntent.send() else service.cancelNotification(
                        sbn.key
                    )
                } catch (_: Throwable) {
                }
            } else return
        }
    }
}
