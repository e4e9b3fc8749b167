/*
 * Shows incoming notifications on the island. A NotificationPostedReceiver registered in attach
 * fills currentNotification and starts job, and createView only inflates notification_layout while
 * such a job exists. animateIn grows the view's width from 0 to the service width over 800 ms and
 * animateOut shrinks it over 500 ms. onClick broadcasts the current notification's id and package
 * back to the app. onDetached and release both cancel the running animator and job; onDetached
 * also collapses the view, while release drops it. The package whitelist is read once in attach
 * and checked by the receiver before anything is shown.
 */
package com.lorvotec.dynamic_island.plugins.notification

import android.animation.ValueAnimator
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import com.lorvotec.dynamic_island.plugins.battery.BatteryAnimatorListener
import com.lorvotec.dynamic_island.plugins.battery.BatteryAnimatorUpdateListener
import com.lorvotec.dynamic_island.service.DynamicIslandAccessibilityService
import com.lorvotec.shortcut.common.utils.MmkvStore
import kotlinx.coroutines.Job
import notification.DynamicIslandConfig
import notification.IslandController
import widgetheme.icon.wallpaper.widgetsart.R

class NotificationPlugin : IslandController() {
    var view: View? = null
    var service: DynamicIslandAccessibilityService?=null
    /**
     * Latest accepted notification; the receiver sets it, detach clears it, and onClick reports
     * it.
     */
    var currentNotification: NotificationData?=null
    /**
     * Coroutine started for each posted notification; while it is null, createView returns no
     * view.
     */
    var job: Job?=null
    /**
     * The in or out width animation this plugin currently owns; it is cancelled before being
     * dropped.
     */
    var animator: ValueAnimator?=null
    /**
     * Stays null until attach runs, and until then the receiver rejects every package.
     */
    var whitePackages:Set<String>?=null

    override fun name(): String = "NotificationPlugin"
    override fun enabledKey(): String = "NotificationPluginEnabled"
    /**
     * Defaults to on when no value is stored for the switch.
     */
    override fun isEnabled(): Boolean =  MmkvStore.getBoolean("dynamic_island_notification_switch", true)
    override fun createView(): View? {
        // Without a job the island is only asked to update and no view is returned.
        if(job==null) {
            service?.updateIsland(this)
            return null
        }
        // Inflated once with no parent, then reused on later calls.
        if (view == null) {
            view = service?.let {
                LayoutInflater.from(it).inflate(R.layout.notification_layout, null)
            }
        }
        if(currentNotification==null) {
            service?.updateIsland(this)
        }
        return view
    }

    override fun animateIn() {
        val v = view?:return
        v.alpha = 0f
        val params = v.layoutParams as FrameLayout.LayoutParams
        // The target width prefers the service's island width and falls back to the view's own
        // width; for example, a service width of 300 animates 0 to 300 over 800 ms.
        val width = service?.width?:v.width
        animator = ValueAnimator.ofInt(0, width).apply {
            duration = 800
            addUpdateListener(
                BatteryAnimatorUpdateListener(
                    params,
                    width,
                    v,
                    2
                )
            )
            addListener(
                BatteryAnimatorListener(
                    v,
                    2
                )
            )
            start()
        }
    }

    override fun onClick() {
        // Nothing is sent unless both a notification and the service are present; the id and
        // package let NotificationReceiver find the matching active notification.
        val ns = currentNotification?:return
        val s = service?:return

        val open = Intent(s.packageName + ".ACTION_OPEN_CLOSE").apply {
            putExtra("id", ns.id)
            putExtra("package_name", ns.extras?.getString("package_name"))
        }
        s.sendBroadcast(open)
    }

    override fun onShown() {
    }

    override fun onDetached() {
        service?.updateIsland(this)
        animator?.let {
            if(it.isRunning) {
                it.cancel()
            }
        }
        animator = null
        // Clearing job makes later createView calls return null until a new notification is
        // posted.
        job?.cancel()
        job = null
        val v = view?:return
        val params = v.layoutParams as FrameLayout.LayoutParams
        // Leaves the view at zero width until the next animateIn widens it.
        params.width = 0
        v.layoutParams = params
    }

    override fun attach(service: DynamicIslandAccessibilityService) {
       this.service = service
        val ifilter = IntentFilter().apply {
            addAction(service.packageName + ".NOTIFICATION_POSTED")
            addAction(service.packageName + ".NOTIFICATION_REMOVED")
        }
        // API 33 and above register through a separate call; older versions use ContextCompat with
        // a not-exported receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            com.google.common.io.a_2.y(service, receiver, ifilter)
        } else {
            ContextCompat.registerReceiver(service, receiver, ifilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // This flag lets detach skip unregistering a receiver that was never registered.
        receiver.registered = true
        service.settings.run {
            // A stored value that is blank or cannot be parsed gives an empty whitelist, which
            // blocks every notification; only a missing key falls back to
            // DynamicIslandConfig.DEFAULT_WHITE_PACKAGES.
            whitePackages =  if(containsKey("notification_white_pkgnames")) {
                val json = getString("notification_white_pkgnames")
                if (json != null && json.isNotBlank()) {
                    // Stored whitelist is a JSON array of package names
                    try {
                        val type = object : TypeToken<Set<String>>() {}.type
                        MmkvStore.gson.fromJson<Set<String>>(json, type)
                    } catch (_: Throwable) {
                        emptySet()
                    }
                } else {
                    emptySet()
                }
            } else {
                DynamicIslandConfig.DEFAULT_WHITE_PACKAGES
            }
        }
    }

    override fun detach() {
        // Unregister failures are ignored and the flag is reset either way, so a second detach
        // skips unregistering.
        if (receiver.registered) {
            try {
                service?.unregisterReceiver(receiver)
            } catch (_: Throwable) {
            }
            receiver.registered = false
        }
        currentNotification = null
    }

    override fun isInteractive(): Boolean = true

    fun animateOut() {
        service?.updateIsland(this)
        val v = view?:return
        val params = v.layoutParams as FrameLayout.LayoutParams
        val width = service?.width?:v.width
        animator = ValueAnimator.ofInt(width, 0).apply {
            duration = 500
            addUpdateListener(
                BatteryAnimatorUpdateListener(
                    params,
                    width,
                    v,
                    3
                )
            )
            // When this animation ends or is cancelled, the listener only strips listeners from
            // the animator.
            addListener(AnimatorCleanupListener())
            start()
        }
    }

    override fun updateLayout() {
        val s = service?:return
        val lp = view?.layoutParams?:return
        // Copies the island's current size onto the view; it does nothing before the view is
        // inflated or after release.
        lp.width = s.width
        lp.height = s.height
        view?.layoutParams = lp
    }

     /**
      * Created with the plugin and reused across attach and detach; its registered flag tracks
      * whether it is registered.
      */
     val receiver = NotificationPostedReceiver(this)

    override fun release() {
        // Same teardown as onDetached, but the view reference is dropped, so the next createView
        // inflates a fresh layout.
        animator?.let {
            if(it.isRunning) {
                it.cancel()
            }
        }
        animator = null
        job?.cancel()
        job = null
        view = null
    }
}
