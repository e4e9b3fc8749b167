/*
 * Turns each posted-notification broadcast into NotificationData for the plugin. It accepts only
 * whitelisted packages that have a title, a body and a loadable app icon. It then stores the
 * result, restarts the plugin's job and refreshes the island. If the plugin's view exists, its
 * cover, title and subtitle are filled in.
 */
package com.lorvotec.dynamic_island.plugins.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.lorvotec.shortcut.common.utils.AppDispatchers
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

class NotificationPostedReceiver(private val plugin: NotificationPlugin) : BroadcastReceiver() {
    var registered = false

    override fun onReceive(context: Context, intent: Intent) {
       // Only the posted action is handled; any other action, including the removed action the
       // plugin also registers, returns at once.
       if(context.packageName + ".NOTIFICATION_POSTED" != intent.action) return
        val extras = intent.extras?:return
        val packageName = extras.getString("package_name")
        // A null whitelist or a missing package name rejects the broadcast.
        if (plugin.whitePackages?.contains(packageName) != true) return
        val title = extras.getCharSequence("title")
        val text = extras.getCharSequence("body")
        val id = extras.getInt("id")
        if (title == null || text == null || packageName == null) return

        if (!(plugin.whitePackages?.contains(packageName)?:false)) return

        var icon: Drawable? = null
        plugin.service?.let {
            try {
                // A failure loading the icon leaves it null, which drops the notification below; a
                // failure reading the label is caught separately, so the icon is kept.
                icon = it.packageManager.getApplicationIcon(packageName)
                runCatching {
                    val info = it.packageManager.getApplicationInfo(packageName, 0)
                    val name = it.packageManager.getApplicationLabel(info)
                    // The app label goes into the same extras bundle that NotificationData keeps.
                    extras.putString("name", name as String)
                }
            } catch (e: Throwable) {
            }
        }

        if(icon == null) return
        val notificationData = NotificationData(
            title = title.toString(),
            description = text.toString(),
            id = id,
            icon = icon,
            extras = extras
        )
        plugin.currentNotification = notificationData
        // A previous job is cancelled so that only the newest notification's handler keeps
        // running.
        if(plugin.job?.isActive == true) {
            plugin.job?.cancel()
        }
        plugin.job = AppDispatchers.main.launch {
            handleNotificationUpdate(plugin)
        }

        plugin.service?.refreshPlugin(plugin)

        plugin.view?.let { view->
            val nd = plugin.currentNotification
            if(nd == null) {
                plugin.animateOut()
            } else {
                val cover = view.findViewById<ShapeableImageView>(R.id.cover)
                val tv = view.findViewById<TextView>(R.id.title)
                val subTv = view.findViewById<TextView>(R.id.subtitle)

                cover.setImageDrawable(nd.icon)
                tv.text = nd.title
                subTv.text = nd.description
            }
        }
    }
}
