package com.lorvotec.shortcut.common.utils

/**
 * The device's ANDROID_ID, set by RequestManager.init; null until then.
 */
object AppInfo {
    var deviceId: String? = null
}
