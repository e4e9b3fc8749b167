/*
 * Callers set the public fields and then call build, which first makes sure the channel exists on
 * Android 8+ and then copies each field into a NotificationCompat.Builder. The fields are read
 * only inside build, so the same instance can be changed and built again.
 */
package com.lorvotec.shortcut.common.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Collects the parts of a one-off notification and builds it on the high-importance
 * "NotificationBuilder" channel, created on first use (Android 8+) with lights and vibration.
 * duration is the vibration length in ms; 0 means no vibration pattern.
 */
class NotificationBuilder {

    var title: CharSequence? = null
    var style: NotificationCompat.Style? = null
    var contentIntent: PendingIntent? = null
    var autoCancel = false
    var sound: Uri? = null
    var duration = 0L

    fun build(context: Context): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when it is missing, so later calls reuse whatever
            // settings it already has.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
                channel.enableLights(true)
                channel.enableVibration(true)
                manager.createNotificationChannel(channel)
            }
        }
        // setPriority covers versions before Android 8; from Android 8 on, the channel's
        // importance decides how the notification is shown.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.notifi_color))
            .setContentTitle(title)
            .setStyle(style)
            .setContentIntent(contentIntent)
            .setAutoCancel(autoCancel)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        sound?.let { builder.setSound(it) }
        if (duration > 0) {
            // The pattern is a delay of 0 ms, then vibration for duration ms; for example, 500
            // vibrates at once for half a second. Negative values are skipped, as 0 is.
            builder.setVibrate(longArrayOf(0, duration))
        }
        return builder.build()
    }

    companion object {
        private const val CHANNEL_ID = "NotificationBuilder"
        private const val CHANNEL_NAME = "Tp"
    }
}
