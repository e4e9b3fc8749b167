/*
 * Backs the dynamic island settings screen. It checks three permissions (overlay, notification
 * listener, accessibility) and the battery optimization exemption, and it keeps the switch,
 * position and size in MmkvStore and DynamicIslandConfig. The results go into two StateFlows, one
 * for the main UI and one for permissions. Every change reaches the overlay side as a broadcast
 * whose action starts with the package name. The payload is the shared extras Bundle, which is
 * filled just before each send and cleared right after it. The permission checks write
 * permissionState as a side effect, so the order of calls matters in both init and
 * updateSwitchParamsValue.
 */
package com.lorvotec.dynamic_island.viewmodel

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppContextHolder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.lorvotec.dynamic_island.service.DynamicIslandAccessibilityService
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.utils.MmkvStore
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notification.DynamicIslandConfig

class DynamicIslandSettingViewModel : ViewModel() {
    /**
     * Starts with three false flags and three 0.5 values, so the screen has a full state before
     * init overwrites it from storage.
     */
    private val viewModelState =
        MutableStateFlow(DynamicIslandUiState2(false, false, false, 0.5f, 0.5f, 0.5f))
    /**
     * stateIn with Eagerly exposes the mutable flow as a read-only StateFlow, seeded with its
     * current value, so collectors never see an empty state.
     */
    val uiState = viewModelState
        .stateIn(viewModelScope, SharingStarted.Eagerly, viewModelState.value)

    private val permissionState = MutableStateFlow(PermissionUiState(false, false, false))
    val permissionUiState = permissionState
        .stateIn(viewModelScope, SharingStarted.Eagerly, permissionState.value)
    /**
     * These flags are set when the user is sent to a settings page and cleared on the first check
     * that sees the permission granted, so each success event is logged once per request.
     */
    private var isFromFloating = false
    private var isFromNotification = false
    private var isFromAccessibility = false
    private var isFromRequestEnhanceStability = false
    /**
     * Holds only the keys for the next broadcast; every sender clears it after sending so stale
     * keys do not leak into the next one.
     */
    private val extras = Bundle()

    /**
     * initSwitch must run first: it fills permissionState and switchOn, and initSwitchGuide reads
     * switchOn.
     */
    init {
        initSwitch()
        initSwitchGuide()
        initParamsValue()
    }

    /**
     * The switch shows on only when it was stored on and all three permissions are granted now;
     * e.g. stored true with accessibility revoked shows off, but the stored value is left
     * unchanged here. The isFrom flags are still false, so no success events fire during init.
     */
    private fun initSwitch() {
        val floatingWindowPermission = this.checkFloatingWindowPermission()
        val notificationPermission = this.checkNotificationPermission()
        val accessibilityPermission = this.checkAccessibilityPermission()
        val isPermissionGranted =
            floatingWindowPermission && notificationPermission && accessibilityPermission
        val storedSwitch = MmkvStore.getBoolean("dynamic_island_switch", false)
        viewModelState.update { it.copy(switchOn = storedSwitch && isPermissionGranted) }
        val enableStability = this.isIgnoringBatteryOptimizations()
        if (enableStability != viewModelState.value.enhanceStability) {
            viewModelState.update { it.copy(enhanceStability = enableStability) }
        }
    }

    /**
     * The guide key is written false before the guide is shown, so it appears at most once for as
     * long as that storage lasts, and only while the switch is off.
     */
    private fun initSwitchGuide() {
        val switchOn = viewModelState.value.switchOn
        if (switchOn) return
        val showSwitchGuide = MmkvStore.getBoolean("dynamic_island_switch_guide", true)
        if (showSwitchGuide) {
            MmkvStore.putBoolean("dynamic_island_switch_guide", false)
            viewModelState.update { it.copy(showSwitchGuide = true) }
            // The guide is shown only once and hides itself after three seconds
            viewModelScope.launch {
                delay(3000L)
                // The user may already have hidden the guide by tapping the switch, so the flag is
                // checked again before clearing it.
                if (viewModelState.value.showSwitchGuide) {
                    viewModelState.update { it.copy(showSwitchGuide = false) }
                }
            }
        }
    }

    /**
     * Updates permissionState only when the live value differs from the cached one, and logs
     * fw_success only on a change to granted that follows onOpenFloatingWindowPermission.
     */
    private fun checkFloatingWindowPermission(): Boolean {
        val enableFloatingWindowPermission = Settings.canDrawOverlays(AppContextHolder.getContext())
        if (enableFloatingWindowPermission != permissionState.value.floatingWindowEnable) {
            permissionState.update { it.copy(floatingWindowEnable = enableFloatingWindowPermission) }
            if (enableFloatingWindowPermission && isFromFloating) {
                isFromFloating = false
                AnalyticsLogger.logSimpleEvent(
                    eventCategory = "Island",
                    eventAction = "fw_success"
                )
            }
        }
        return enableFloatingWindowPermission
    }

    private fun checkNotificationPermission(): Boolean {
        // The secure setting is a list of component names; a plain substring match on the package
        // name counts as granted, and a missing setting (null) counts as not granted.
        val enableNotificationPermission = Settings.Secure.getString(
            AppContextHolder.getContext().contentResolver,
            "enabled_notification_listeners"
        )?.let { names ->
            names.contains(AppContextHolder.getContext().packageName)
        } ?: false
        if (enableNotificationPermission != permissionState.value.notificationEnable) {
            permissionState.update { it.copy(notificationEnable = enableNotificationPermission) }
            if (enableNotificationPermission && isFromNotification) {
                isFromNotification = false
                AnalyticsLogger.logSimpleEvent(
                    eventCategory = "Island",
                    eventAction = "notice_success"
                )
            }
        }
        return enableNotificationPermission
    }

    /**
     * Same change-only update and one-shot ap_success logging as the overlay check, driven by the
     * live accessibility lookup.
     */
    private fun checkAccessibilityPermission(): Boolean {
        val enableAccessibilityPermission = isAccessibilityPermissionEnabled()
        if (enableAccessibilityPermission != permissionState.value.accessibilityEnable) {
            permissionState.update { it.copy(accessibilityEnable = enableAccessibilityPermission) }
            if (enableAccessibilityPermission && isFromAccessibility) {
                isFromAccessibility = false
                AnalyticsLogger.logSimpleEvent(
                    eventCategory = "Island",
                    eventAction = "ap_success"
                )
            }
        }
        return enableAccessibilityPermission
    }

    private fun isAccessibilityPermissionEnabled(): Boolean {
        // Builds a "package/class" component name. File.separator is "/" on Android, which is the
        // separator used in the enabled services list.
        val service =
            AppContextHolder.getContext().packageName + File.separator + DynamicIslandAccessibilityService::class.java.name
        // Stays 0 if the setting is absent, which makes the method return false without reading
        // the service list.
        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                AppContextHolder.getContext().contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        } catch (_: Settings.SettingNotFoundException) {
        }

        // Enabled services are stored as a colon separated list of component names
        val splitter = TextUtils.SimpleStringSplitter(':')
        if (accessibilityEnabled == 1) {
            Settings.Secure.getString(
                AppContextHolder.getContext().contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )?.let {
                splitter.setString(it)
                while (splitter.hasNext()) {
                    val componentName = splitter.next()
                    // Compared case-insensitively against each entry; the first match returns
                    // true, and reaching the end of the list or a null list returns false.
                    if (componentName.equals(service, true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun isIgnoringBatteryOptimizations(): Boolean {
        // A null PowerManager is treated as not exempt from battery optimization.
        val powerManager: PowerManager? =
            AppContextHolder.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager?
        val isIgnoring =
            powerManager?.isIgnoringBatteryOptimizations(AppContextHolder.getContext().packageName)
                ?: false
        return isIgnoring
    }

    /**
     * Each factor is accepted only within 0..1, otherwise 0.5 is used; e.g. a stored X of 1.3
     * shows as 0.5.
     */
    private fun initParamsValue() {
        DynamicIslandConfig.getDynamicIslandXFactor().let {
            if (it in 0f..1f) {
                viewModelState.update { uiState -> uiState.copy(xValue = it) }
            } else {
                viewModelState.update { uiState -> uiState.copy(xValue = 0.5f) }
            }
        }
        DynamicIslandConfig.getDynamicIslandYFactor().let {
            if (it in 0f..1f) {
                viewModelState.update { uiState -> uiState.copy(yValue = it) }
            } else {
                viewModelState.update { uiState -> uiState.copy(yValue = 0.5f) }
            }
        }
        (DynamicIslandConfig.dynamicIslandSize ?: run {
            val storedSize = MmkvStore.getFloat("dynamic_island_size_factor", 0f)
            DynamicIslandConfig.dynamicIslandSize = storedSize
            storedSize
        }).let {
            if (it in 0f..1f) {
                viewModelState.update { uiState -> uiState.copy(sizeValue = it) }
            } else {
                viewModelState.update { uiState -> uiState.copy(sizeValue = 0.5f) }
            }
        }
    }

    /**
     * Uses the cached flag first and falls back to a live lookup, so visibility is still announced
     * when the cache is stale.
     */
    fun onSettingVisible() {
        if (!permissionState.value.accessibilityEnable && !isAccessibilityPermissionEnabled()) return
        AppContextHolder.getContext().sendBroadcast(
            Intent("${AppContextHolder.getContext().packageName}.IN_DYNAMIC_ISLAND_SETTING").apply {
                putExtra("dynamic_island_settings_visible", true)
            })
    }

    /**
     * Unlike the visible case, invisibility is announced only while the switch is on.
     */
    fun onSettingInvisible() {
        if (!viewModelState.value.switchOn) return
        AppContextHolder.getContext().sendBroadcast(
            Intent("${AppContextHolder.getContext().packageName}.IN_DYNAMIC_ISLAND_SETTING").apply {
                putExtra("dynamic_island_settings_visible", false)
            })
    }

    /**
     * Sends whatever extras holds at that moment, which is empty right after an adjust call
     * because each one clears it.
     */
    fun onAdjustLayoutFinish() {
        onAdjustLayout()
    }

    override fun onCleared() {
        super.onCleared()
        extras.clear()
    }

    /**
     * Out-of-range values still reach the UI state and the broadcast but are not persisted; e.g.
     * 1.2 is shown and sent while config and storage keep the previous X.
     */
    fun adjustXPosition(x: Float) {
        if (x in 0f..1f) {
            DynamicIslandConfig.dynamicIslandXFactor = x
            MmkvStore.putFloat("dynamic_island_x_factor", x)
        }
        viewModelState.update { it.copy(xValue = x) }
        extras.putFloat("service_x_factor", x)
        onAdjustLayout()
    }

    fun adjustYPosition(y: Float) {
        if (y in 0f..1f) {
            DynamicIslandConfig.dynamicIslandYFactor = y
            MmkvStore.putFloat("dynamic_island_y_factor", y)
        }
        viewModelState.update { it.copy(yValue = y) }
        extras.putFloat("service_y_factor", y)
        onAdjustLayout()
    }

    fun adjustSize(size: Float) {
        if (size in 0f..1f) {
            DynamicIslandConfig.dynamicIslandSize = size
            MmkvStore.putFloat("dynamic_island_size_factor", size)
        }
        viewModelState.update { it.copy(sizeValue = size) }
        extras.putFloat("service_size_factor", size)
        onAdjustLayout()
    }

    /**
     * Sends the layout change and then clears extras, so the position, size and switch broadcasts
     * never mix keys.
     */
    private fun onAdjustLayout() {
        AppContextHolder.getContext().sendBroadcast(
            Intent("${AppContextHolder.getContext().packageName}.OVERLAY_LAYOUT_CHANGE").apply {
                putExtra("service_settings", this@DynamicIslandSettingViewModel.extras)
            })
        extras.clear()
    }

    /**
     * Returns true when the switch was turned off or on, and false when turning on is refused
     * because a permission is missing. In that case false is still persisted and broadcast. The
     * first tap also hides the guide.
     */
    fun onDynamicIslandSwitch(initValue: Boolean): Boolean {
        AnalyticsLogger.logSimpleEvent(
            eventCategory = "Island",
            eventAction = "switch_click"
        )
        if (viewModelState.value.showSwitchGuide) {
            viewModelState.update { it.copy(showSwitchGuide = false) }
        }
        if (viewModelState.value.switchOn) {
            MmkvStore.putBoolean("dynamic_island_switch", false)
            viewModelState.update { it.copy(switchOn = false) }
            onDynamicIslandSwitchChange()
            return true
        } else {
            // All three cached permission flags must be true; this uses permissionState, not a
            // live check.
            if (permissionState.value.floatingWindowEnable && permissionState.value.notificationEnable && permissionState.value.accessibilityEnable) {
                MmkvStore.putBoolean("dynamic_island_switch", true)
                viewModelState.update { it.copy(switchOn = true) }
                onDynamicIslandSwitchChange()
                return true
            } else {
                MmkvStore.putBoolean("dynamic_island_switch", false)
                viewModelState.update { it.copy(switchOn = false) }
                onDynamicIslandSwitchChange()
                return false
            }
        }
    }

    /**
     * Sends the switch state together with the battery, notification and media plugin toggles,
     * each defaulting to true when never stored.
     */
    private fun onDynamicIslandSwitchChange() {
        extras.putBoolean("service_switch", viewModelState.value.switchOn)
        extras.putBoolean(
            "BatteryPluginEnabled",
            MmkvStore.getBoolean("dynamic_island_battery_switch", true)
        )
        extras.putBoolean(
            "NotificationPluginEnabled",
            MmkvStore.getBoolean("dynamic_island_notification_switch", true)
        )
        extras.putBoolean(
            "MediaSessionPluginEnabled",
            MmkvStore.getBoolean("dynamic_island_media_switch", true)
        )
        AppContextHolder.getContext().sendBroadcast(
            Intent("${AppContextHolder.getContext().packageName}.SETTINGS_CHANGED").apply {
                putExtra("service_settings", this@DynamicIslandSettingViewModel.extras)
            })
        extras.clear()
    }

    /**
     * Does nothing when already granted. The flag and click event are recorded before the top
     * activity lookup, so they are set even when no activity is available to launch settings.
     */
    fun onOpenFloatingWindowPermission() {
        if (permissionState.value.floatingWindowEnable) return
        isFromFloating = true
        AnalyticsLogger.logSimpleEvent(
            eventCategory = "Island",
            eventAction = "fw_click"
        )
        ActivityTracker.getTopActivity()?.run {
            // Sets the application's skipNextAdOpen flag before leaving for system settings.
            AppContextHolder.getApplication().skipNextAdOpen = true
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                // NEW_TASK is added although startActivity is called on the top activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.let {
                startActivity(it)
            }
        }
    }

    fun onOpenGrantAccessibilityPermission() {
        if (permissionState.value.accessibilityEnable) return
        isFromAccessibility = true
        AnalyticsLogger.logSimpleEvent(
            eventCategory = "Island",
            eventAction = "ap_click"
        )
        ActivityTracker.getTopActivity()?.run {
            AppContextHolder.getApplication().skipNextAdOpen = true
            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.let {
                startActivity(it)
            }
        }
    }

    fun onOpenNotificationPermission() {
        if (permissionState.value.notificationEnable) return
        isFromNotification = true
        AnalyticsLogger.logSimpleEvent(
            eventCategory = "Island",
            eventAction = "notice_click"
        )
        ActivityTracker.getTopActivity()?.run {
            AppContextHolder.getApplication().skipNextAdOpen = true
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.let {
                startActivity(it)
            }
        }
    }

    /**
     * Asks for this package's exemption via a package: URI; if no top activity exists, nothing is
     * launched but the request flag stays set.
     */
    fun requestIgnoreBatteryOptimizations() {
        if (viewModelState.value.enhanceStability) return
        AnalyticsLogger.logSimpleEvent(
            eventCategory = "Island",
            eventAction = "es_click"
        )
        isFromRequestEnhanceStability = true
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
            data = Uri.parse("package:${AppContextHolder.getContext().packageName}")
        }
        ActivityTracker.getTopActivity()?.startActivity(intent)
    }

    /**
     * Returns true only on the first call made while stability is off, and marks the key so later
     * calls return false; the local named showGuide means the guide was already shown.
     */
    fun showEnhanceStabilityDialog(): Boolean {
        if (viewModelState.value.enhanceStability) return false
        var showGuide = MmkvStore.getBoolean("dynamic_island_enhance_stability_guide", false)
        val openDialog = !showGuide

        if (!showGuide) {
            MmkvStore.putBoolean("dynamic_island_enhance_stability_guide", true)
        }
        return openDialog
    }

    fun updateSwitchParamsValue() {
        // The previous flags must be read before the checks, because each check overwrites
        // permissionState.
        val lastFloatingWindow = permissionState.value.floatingWindowEnable
        val lastNotification = permissionState.value.notificationEnable
        val lastAccessibility = permissionState.value.accessibilityEnable
        val floatingWindowPermission = this.checkFloatingWindowPermission()
        val notificationPermission = this.checkNotificationPermission()
        val accessibilityPermission = this.checkAccessibilityPermission()
        val isPermissionGranted =
            floatingWindowPermission && notificationPermission && accessibilityPermission
        // The switch is rewritten only when some permission changed. E.g. granting the last
        // missing one turns it on, persists it, broadcasts and logs is_success_on. If nothing
        // changed, a switch the user turned off stays off.
        if (lastFloatingWindow != floatingWindowPermission || lastNotification != notificationPermission || lastAccessibility != accessibilityPermission) {
            MmkvStore.putBoolean("dynamic_island_switch", isPermissionGranted)
            viewModelState.update { it.copy(switchOn = isPermissionGranted) }
            onDynamicIslandSwitchChange()
            if (isPermissionGranted) {
                val bundle = Bundle()
                // Firebase Analytics is created lazily on first use
                if (AnalyticsLogger.analytics == null) {
                    AppContextHolder.getContext()
                    AnalyticsLogger.analytics = Firebase.analytics
                }
                AnalyticsLogger.analytics?.logEvent("is_success_on", bundle)
            }

        }
        // Battery exemption is refreshed only while all permissions are granted.
        if (!isPermissionGranted) return

        val enableStability = this.isIgnoringBatteryOptimizations()
        if (enableStability != viewModelState.value.enhanceStability) {
            viewModelState.update { it.copy(enhanceStability = enableStability) }
        }
        // Logs whether the exemption request was allowed or declined, once per request, on the
        // first refresh that reaches this point.
        if (isFromRequestEnhanceStability) {
            isFromRequestEnhanceStability = false
            if (enableStability) {
                AnalyticsLogger.logSimpleEvent(
                    eventCategory = "Island",
                    eventAction = "es_allow"
                )
            } else {
                AnalyticsLogger.logSimpleEvent(
                    eventCategory = "Island",
                    eventAction = "es_decline"
                )
            }
        }
    }
}
