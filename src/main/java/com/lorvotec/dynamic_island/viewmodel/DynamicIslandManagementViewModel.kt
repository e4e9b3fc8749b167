/*
 * Holds three on/off switches for the island's battery, notification and media features, keeps
 * each one in MmkvStore and exposes them as a StateFlow. On construction it logs two analytics
 * events and reads the switches from storage, where a missing key counts as true. Each public
 * change handler writes the new value to storage, updates the state, then broadcasts all three
 * current values together in one Bundle, so receivers get the full set rather than only the switch
 * that changed.
 */
package com.lorvotec.dynamic_island.viewmodel

import android.content.Intent
import android.os.Bundle
import analytics.AnalyticsLogger
import app.AppContextHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorvotec.shortcut.common.utils.MmkvStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class DynamicIslandManagementViewModel : ViewModel() {

    /**
     * Starts with every switch false; init replaces these with the stored values before the
     * constructor returns.
     */
    private val viewModelState = MutableStateFlow(
        DynamicIslandUiState(notificationEnabled = false, mediaEnabled = false, batteryEnabled = false)
    )
    /**
     * Read-only view of viewModelState, collected from the start; its initial value is the
     * all-false state taken before init runs, and collection then follows every later update.
     */
    val uiState = viewModelState.stateIn(
        viewModelScope, SharingStarted.Eagerly, viewModelState.value
    )

    /**
     * One bundle reused by every broadcast; onPluginSwitchChange fills it and empties it again, so
     * it is empty between calls.
     */
    private val extras = Bundle()

    init {
        loadManagementSwitches()
    }

    private fun loadManagementSwitches() {
        AnalyticsLogger.logEvent("Island", "manage_click")
        AnalyticsLogger.logEvent("Island", "manage_show")
        // A missing key reads as true, so with no saved choice every feature shows as enabled.
        val isBatteryEnabled = MmkvStore.getBoolean("dynamic_island_battery_switch", true)
        val isNotificationEnabled = MmkvStore.getBoolean("dynamic_island_notification_switch", true)
        val isMediaEnabled = MmkvStore.getBoolean("dynamic_island_media_switch", true)

        viewModelState.update {
            it.copy(
                notificationEnabled = isNotificationEnabled,
                mediaEnabled = isMediaEnabled,
                batteryEnabled = isBatteryEnabled,
            )
        }
    }

    private fun onPluginSwitchChange() {
        // Reads the state, not a parameter, so callers must update viewModelState before calling
        // this or the old value is broadcast.
        extras.putBoolean("BatteryPluginEnabled", viewModelState.value.batteryEnabled)
        extras.putBoolean("NotificationPluginEnabled", viewModelState.value.notificationEnabled)
        extras.putBoolean("MediaSessionPluginEnabled", viewModelState.value.mediaEnabled)
        val context = AppContextHolder.getContext()
        // The action carries the app's package name as a prefix, e.g. package a.b gives
        // a.b.SETTINGS_CHANGED.
        val settingsChangedAction = "${context.packageName}.SETTINGS_CHANGED"
        val settingsChangedIntent = Intent(settingsChangedAction).apply {
            putExtra("service_settings", this@DynamicIslandManagementViewModel.extras)
        }
        context.sendBroadcast(settingsChangedIntent)
        // Emptied after sending so the next broadcast starts from a blank bundle.
        extras.clear()
    }

    /**
     * Order is storage, state, broadcast; the broadcast reads the state, so it must come last.
     */
    fun onChargingSwitchChange(enabled: Boolean) {
        if (enabled) {
            MmkvStore.putBoolean("dynamic_island_battery_switch", true)
        } else {
            MmkvStore.putBoolean("dynamic_island_battery_switch", false)
        }
        viewModelState.update {
            it.copy(batteryEnabled = enabled)
        }
        onPluginSwitchChange()
    }

    /**
     * Same order as onChargingSwitchChange, using dynamic_island_notification_switch.
     */
    fun onNotificationSwitchChange(enabled: Boolean) {
        if (enabled) {
            MmkvStore.putBoolean("dynamic_island_notification_switch", true)
        } else {
            MmkvStore.putBoolean("dynamic_island_notification_switch", false)
        }
        viewModelState.update {
            it.copy(notificationEnabled = enabled)
        }
        onPluginSwitchChange()
    }

    /**
     * Same order as onChargingSwitchChange, using dynamic_island_media_switch.
     */
    fun onMusicSwitchChange(enabled: Boolean) {
        if (enabled) {
            MmkvStore.putBoolean("dynamic_island_media_switch", true)
        } else {
            MmkvStore.putBoolean("dynamic_island_media_switch", false)
        }
        viewModelState.update {
            it.copy(mediaEnabled = enabled)
        }
        onPluginSwitchChange()
    }

    override fun onCleared() {
        super.onCleared()
        extras.clear()
    }
}
