package com.lorvotec.shortcut.common.utils

/**
 * Flags kept for the user once the first-run guide has ended.
 */
object UserUtil {

    // One more finished guide run; starts from 0.
    fun setAppOpens() {
        MmkvStore.putInt(MmkvStore.getInt("app_opens", 0) + 1, "app_opens")
    }

    // The first open is over, so the guide counts as seen.
    fun setFirstOpen() {
        MmkvStore.putBoolean("first_open", false)
    }
}
