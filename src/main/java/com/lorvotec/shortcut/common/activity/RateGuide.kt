package com.lorvotec.shortcut.common.activity

import com.lorvotec.shortcut.common.utils.MmkvStore

/**
 * The success screens offer the rate dialog once, after a wallpaper was set; showRateDialog
 * stores "show_rate_guide" when it shows it.
 */
object RateGuide {
    fun shouldShow(isWallpaper: Boolean): Boolean =
        isWallpaper && !MmkvStore.getBoolean("show_rate_guide", false)
}
