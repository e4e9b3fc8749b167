/*
 * Shows the battery level on the island for a few seconds after a charger is plugged in. The
 * broadcast receiver keeps batteryLevel current and starts a 3-second countdown on power connect.
 * The countdown is a job on AppDispatchers.main that ends in animateOut. createView writes
 * batteryLevel into the reused battery view. animateIn widens that view from 0 over 800 ms, and
 * animateOut narrows it back over 500 ms. attach must run before any broadcast arrives. detach
 * unregisters the receiver, and release stops the animation and the countdown before dropping the
 * views.
 */
package com.lorvotec.dynamic_island.plugins.battery

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lorvotec.dynamic_island.plugins.media.TypedAnimatorListener
import com.lorvotec.dynamic_island.plugins.notification.AnimatorCleanupListener
import com.lorvotec.dynamic_island.service.DynamicIslandAccessibilityService
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.MmkvStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notification.IslandController
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Charging reminder: when a charger is plugged in, the island shows the battery level for a few
 * seconds.
 */
class BatteryIslandController : IslandController() {
    var service: DynamicIslandAccessibilityService? = null
    var batteryView: View? = null
    var progressBar: ProgressBar? = null
    /**
     * Percent from 0 to 100; stays 0 until the first battery-changed broadcast.
     */
    var batteryLevel = 0
    var animator: ValueAnimator? = null
    var job: Job? = null
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                    // Scaled to a percent with integer division, for example level 45 of scale 50
                    // gives 90. A missing level (-1) or zero scale leaves the old value.
                    if (level >= 0 && scale > 0) batteryLevel = level * 100 / scale
                }
                Intent.ACTION_POWER_CONNECTED -> {
                    // Cancelling the pending countdown makes a repeated plug-in event restart the
                    // 3 seconds instead of running animateOut twice.
                    job?.cancel()
                    job = AppDispatchers.main.launch {
                        delay(3000)
                        animateOut()
                    }
                    service?.showPlugin(this@BatteryIslandController)
                }
                Intent.ACTION_POWER_DISCONNECTED -> {
                    // Only a countdown that is still pending is cut short; once it has run,
                    // animateOut has already happened.
                    if (job?.isActive == true) {
                        job?.cancel()
                        animateOut()
                    }
                }
            }
        }
    }

    override fun name(): String = "BatteryPlugin"
    override fun enabledKey(): String = "BatteryPluginEnabled"
    override fun isEnabled(): Boolean = MmkvStore.getBoolean("dynamic_island_battery_switch", true)

    override fun createView(): View? {
        // Without a service there is no context to inflate with.
        val s = service ?: return null
        // Inflated once and reused; only the percent text is refreshed on each call.
        if (batteryView == null) {
            batteryView = LayoutInflater.from(s).inflate(R.layout.battery_layout, null)
            progressBar = batteryView?.findViewById(R.id.cover)
        }
        batteryView?.findViewById<TextView>(R.id.text_percent)?.text = "$batteryLevel%"
        return batteryView
    }

    override fun animateIn() {
        val v = batteryView ?: return
        // Hidden until the grow animation ends; TypedAnimatorListener shows it and fills the bar.
        v.visibility = View.INVISIBLE
        val params = v.layoutParams as FrameLayout.LayoutParams
        // The island width from the service, or the view's own width when no service is attached.
        val width = service?.width ?: v.width
        animator = ValueAnimator.ofInt(0, width).apply {
            duration = 800
            addUpdateListener(BatteryAnimatorUpdateListener(params, width, v, 0))
            addListener(TypedAnimatorListener(v, this@BatteryIslandController))
            start()
        }
    }

    fun animateOut() {
        // The service is told before the view checks, so it hears of the shrink even when no view
        // was created.
        service?.updateIsland(this)
        val v = batteryView ?: return
        val params = v.layoutParams as? FrameLayout.LayoutParams ?: return
        val width = service?.width ?: v.width
        animator = ValueAnimator.ofInt(width, 0).apply {
            duration = 500
            addUpdateListener(BatteryAnimatorUpdateListener(params, width, v, 1))
            addListener(AnimatorCleanupListener())
            start()
        }
    }

    override fun attach(service: DynamicIslandAccessibilityService) {
        this.service = service
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        // registered lets detach skip unregistering when attach never ran; the catch covers a
        // receiver the system no longer holds.
        service.registerReceiver(receiver, filter)
        registered = true
    }

    override fun detach() {
        if (registered) {
            try {
                service?.unregisterReceiver(receiver)
            } catch (_: IllegalArgumentException) {
            }
            registered = false
        }
    }

    override fun onDetached() {
        // Cancelling also ends the listeners' work, so no stale end callback shows the view after
        // detach.
        animator?.let { if (it.isRunning) it.cancel() }
        animator = null
        job?.cancel()
        job = null
    }

    override fun updateLayout() {
        val s = service ?: return
        val lp = batteryView?.layoutParams ?: return
        // Keeps the view at the island's current size from the service.
        lp.width = s.width
        lp.height = s.height
        batteryView?.layoutParams = lp
    }

    override fun release() {
        // Stops the animation and the countdown first, so neither touches the views after they are
        // dropped.
        onDetached()
        batteryView = null
        progressBar = null
    }
}
