package com.lorvotec.dynamic_island.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Carries what the settings screens broadcast to the overlay service.
 */
class SettingsBroadcastReceiver(private val service: DynamicIslandAccessibilityService) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val packageName = context.packageName
        when (intent.action) {
            "$packageName.SETTINGS_CHANGED" -> service.onSettingsChanged(settingsOf(intent) ?: return)
            "$packageName.OVERLAY_LAYOUT_CHANGE" -> service.onLayoutChanged(settingsOf(intent) ?: return)
            "$packageName.IN_DYNAMIC_ISLAND_SETTING" ->
                service.onSettingVisibleChanged(intent.getBooleanExtra("dynamic_island_settings_visible", false))
            "$packageName.NOTIFICATION_APPS_UPDATE" ->
                service.onNotificationAppsChanged(intent.getStringExtra("notification_white_pkgnames") ?: "")
        }
    }

    private fun settingsOf(intent: Intent) = intent.getBundleExtra("service_settings")
}
