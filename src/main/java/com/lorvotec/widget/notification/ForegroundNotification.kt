/*
 * Keeps one ongoing notification on screen by binding BoundService and promoting it to the
 * foreground. startService binds with BIND_AUTO_CREATE, and onServiceConnected stores the instance
 * in boundService and calls showNotification(true). That call checks the notification permission,
 * then builds the notification on AppExecutors' executor and calls startForeground. The
 * notification field doubles as the "shown" flag: showNotification ignores repeat requests and
 * startService does nothing while it is set. Hiding calls stopForeground and clears the field; the
 * old binding and service are released only when startService runs again.
 */
package com.lorvotec.widget.notification

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.AppContextHolder
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.utils.AppExecutors
import java.io.Serializable
import service.ServiceBinder
import widgetheme.icon.wallpaper.widgetsart.R

object ForegroundNotification : Serializable {

    /**
     * Non-null means shown; isNotificationShowing reads only this field.
     */
    private var notification: Notification? = null
    private val channelId = "widgetsArtForeground"
    private val channelName = "widgetsArtForegroundName"

    @SuppressLint("MissingPermission")
    private fun showNotificationInternal(application: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later, nothing is shown unless the application reports
            // isForeground; notification then stays null, so a later showNotification(true) tries
            // again.
            if (!AppContextHolder.getApplication().isForeground) {
                return
            }
        }
        val notification = getNotification(application)
        // Set before startForeground and kept even if that call throws or boundService is null, so
        // isNotificationShowing reports true from here on.
        this.notification = notification

        runCatching {
            // API 33 and below call startForeground directly; newer versions must name the
            // foreground service type.
            if (Build.VERSION.SDK_INT <= 33) {
                boundService?.startForeground(NOTIFICATION_REQUEST_CODE, notification)
            } else {
                boundService?.let {
                    ServiceCompat.startForeground(
                        it, NOTIFICATION_REQUEST_CODE, notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                    )
                }
            }
        }
    }

    /**
     * Builds the notification and, on API 26 and later, creates the silent low-importance channel
     * it posts to; this runs on every show.
     */
    fun getNotification(context: Context): Notification {

        val activity = try {
            SplashActivity::class.java
        } catch (e: Exception) {
            null
        }
        val pendingIntent = if (activity != null) {
            val intent = Intent(context, activity)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With the fixed request code -100 and FLAG_UPDATE_CURRENT, each build reuses and
            // refreshes the same PendingIntent.
            PendingIntent.getActivity(
                context,
                -100,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            null
        }

        val notifiContent = context.getString(R.string.notification_widget_content)
        val builder = NotificationCompat.Builder(context, channelId)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notifiContent))
            .setContentText(context.getString(R.string.notification_widget_content))
            .setSmallIcon(R.mipmap.ic_notification)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setOngoing(true)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.notifi_color
                )
            )
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the channel's IMPORTANCE_LOW governs how the notification is
            // shown, not the builder's PRIORITY_HIGH.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            channel.enableVibration(false)
            channel.setVibrationPattern(longArrayOf(0))
            channel.enableLights(false)
            channel.setShowBadge(false)
            channel.setSound(null, null)

            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
        return builder.build()
    }

    fun isNotificationShowing(): Boolean {
        return notification != null
    }

    fun showNotification(show: Boolean, application: Context) {
        // Showing twice, or hiding when nothing is shown, returns at once.
        if (show == isNotificationShowing()) {
            return
        }
        if (show) {
            // From API 33, a denied POST_NOTIFICATIONS permission leaves the notification off; no
            // permission is requested here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val result = ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                if (result == PackageManager.PERMISSION_DENIED) {
                    return
                }
            }
            // notification is only set inside this task, so a second show call made before it runs
            // queues another task.
            AppExecutors.executor().execute {
                showNotificationInternal(application)
            }
        } else {
            // stopForeground(true) also removes the notification; failures are swallowed and the
            // field is cleared regardless.
            runCatching {
                boundService?.stopForeground(true)
            }
            notification = null
        }
    }

    /**
     * Set by onServiceConnected and cleared on disconnect or by startService; while it is null,
     * the foreground calls do nothing.
     */
    var boundService: Service? = null

    /**
     * Kept so the next startService can unbind the previous connection.
     */
    private var connection: ServiceConnection? = null

    fun startService(application: Context) {
        if (isNotificationShowing()) {
            return
        }
        connection?.let { runCatching { application.unbindService(it) } }
        connection = null
        // Here showNotification(false) returns at once, because the guard above already found no
        // notification; stopSelf then ends the old service before a new bind.
        if (boundService != null) {
            runCatching {
                showNotification(false, application)
                boundService?.stopSelf()
                boundService = null
            }
        }
        try {
            val serviceIntent = Intent(application, BoundService::class.java)
            // BIND_AUTO_CREATE creates the service if it isn't running; once bound, the service
            // is kept and the notification shown.
            application.bindService(
                serviceIntent,
                object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                        // A binder that is not a ServiceBinder leaves boundService null; the show
                        // that follows still sets notification but starts nothing in the
                        // foreground.
                        boundService = (binder as? ServiceBinder)?.service
                        showNotification(true, application)
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        // notification is left as is, so isNotificationShowing can stay true after
                        // the service goes away.
                        boundService = null
                    }
                }.also { connection = it },
                Context.BIND_AUTO_CREATE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used as the notification id for startForeground.
     */
    private const val NOTIFICATION_REQUEST_CODE = 100
}
