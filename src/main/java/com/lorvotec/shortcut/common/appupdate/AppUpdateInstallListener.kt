/*
 * Listens for Play Core install-state changes and, once a flexible update has downloaded, posts a
 * notification that reopens SplashActivity and then detaches the listener. It works on the
 * AppUpdateSession it is given: registered and listener decide what gets unregistered, and
 * appUpdateManager is cleared afterwards. In the shown code, AppUpdateViewModel.onActivityResult
 * is where this session listener is registered.
 */
package com.lorvotec.shortcut.common.appupdate

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.AppContextHolder
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.common.utils.NotificationBuilder
import widgetheme.icon.wallpaper.widgetsart.R

public class AppUpdateInstallListener(
    val manager: AppUpdateSession,
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        // Only the DOWNLOADED status acts; pending, downloading, installed or failed states pass
        // through with no effect.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            val appContext = AppContextHolder.getContext()
            val notificationManager = NotificationManagerCompat.from(appContext)
            val intent = Intent(appContext, SplashActivity::class.java)
            intent.putExtra("source", "update_push_notif")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 0 with FLAG_UPDATE_CURRENT makes a repeat reuse one PendingIntent with
            // fresh extras; FLAG_IMMUTABLE is required from Android 12.
            val contentIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val content = appContext.getString(R.string.notify_app_update)
            val notificationBuilder = NotificationBuilder()
            notificationBuilder.title = content
            notificationBuilder.style = NotificationCompat.BigTextStyle().bigText(content)
            notificationBuilder.contentIntent = contentIntent
            notificationBuilder.autoCancel = true
            notificationBuilder.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            notificationBuilder.duration = 500L
            runCatching {
                // Below Android 13 no runtime permission is needed; from 13 the notice is posted
                // unless POST_NOTIFICATIONS is denied, and runCatching drops any exception from
                // building or posting it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_DENIED
                ) {
                    // The fixed id 112 means a later download replaces the earlier notice.
                    notificationManager.notify(112, notificationBuilder.build(appContext))
                }
            }
            if (manager.registered) {
                manager.appUpdateManager?.unregisterListener(manager.listener)
            }
            // Clearing the manager makes the next onActivityResult create a fresh one through the
            // factory.
            manager.appUpdateManager = null
        }
    }
}
