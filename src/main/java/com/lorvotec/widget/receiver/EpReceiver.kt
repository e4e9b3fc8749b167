/*
 * Refreshes widget categories when battery-level, Bluetooth-state or Wi-Fi-state broadcasts
 * arrive. Each branch compares the new value with a cache field on SystemUtils. Only on a change
 * does it write the cache and ask WidgetUpdater to update the matching categories, so repeated
 * broadcasts with the same value cause no redraws. The Hilt component is resolved once, on the
 * first broadcast, under a double-checked lock.
 */
package com.lorvotec.widget.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.text.TextUtils
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.WidgetUpdater
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

class EpReceiver : BroadcastReceiver() {

    /**
     * Volatile so that a thread skipping the lock sees the write made inside it.
     */
    @Volatile
    private var initialized = false
    private val lock = Any()

    private fun ensureInjected(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    // 获取接收器的注入组件
                    (BroadcastReceiverComponentManager.generatedComponent(context) as EpReceiverInjector).javaClass
                    initialized = true
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // 确保已完成注入
        ensureInjected(context, intent)

        val action = intent.action
        if (TextUtils.equals(Intent.ACTION_BATTERY_CHANGED, action)) {
            // A missing extra gives -1, which still differs from a real cached level and triggers
            // an update.
            val currentBattery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            if (SystemUtils.batteryLevel != currentBattery) {
                SystemUtils.batteryLevel = currentBattery
                // action is non-null here because it matched a non-null constant. A battery change
                // refreshes both the equipment_panel and battery categories.
                WidgetUpdater.updateCategory(context, "equipment_panel", action!!)
                WidgetUpdater.updateCategory(context, "battery", action)
            }
        } else if (TextUtils.equals(BluetoothAdapter.ACTION_STATE_CHANGED, action)) {
            // A missing extra defaults to Int.MIN_VALUE and counts as off; STATE_TURNING_ON
            // already counts as on.
            val isBluetoothEnabled = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE).run {
                this == BluetoothAdapter.STATE_ON || this == BluetoothAdapter.STATE_TURNING_ON
            }
            if (isBluetoothEnabled != SystemUtils.bluetoothEnabledCache) {
                SystemUtils.bluetoothEnabledCache = isBluetoothEnabled
                WidgetUpdater.updateCategory(context, "equipment_panel", action!!)
            }
        } else if (TextUtils.equals(WifiManager.WIFI_STATE_CHANGED_ACTION, action)) {
            val wifiState =
                intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1)
            // Only WIFI_STATE_ENABLED counts as on; enabling, disabling and unknown states all
            // read as off.
            val isWifiEnabled = wifiState == WifiManager.WIFI_STATE_ENABLED
            if (isWifiEnabled != SystemUtils.wifiEnabledCache) {
                SystemUtils.wifiEnabledCache = isWifiEnabled
                WidgetUpdater.updateCategory(context, "equipment_panel", action!!)
            }
        }
    }


}
