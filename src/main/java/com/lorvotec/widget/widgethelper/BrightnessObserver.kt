/*
 * Reacts to observed content changes: while the device is unlocked, and the screen brightness
 * percent differs from the last value seen, it requests an update of the equipment_panel widget
 * category with the brightness-change action.
 */
package com.lorvotec.widget.widgethelper

import app.AppContextHolder
import android.app.KeyguardManager
import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.widget.manager.WidgetUpdateHelper

class BrightnessObserver(handler: Handler) : ContentObserver(handler) {
    var lastBrightness = 0

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)

        try {
            val km = AppContextHolder.getContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (!km.isKeyguardLocked) {
                val brightness = SystemUtils.getScreenBrightnessPercent()
                // lastBrightness starts at 0, so the first unlocked change to a nonzero percent
                // triggers an update. The value is stored only after the update call returns, and
                // any throwable is swallowed.
                if (lastBrightness!=brightness) {
                    WidgetUpdateHelper.updateWidgetsForCategory(
                        "equipment_panel",
                        "android.lorvotec.widget.action.BRIGHTNESS_CHANGE"
                    )
                    lastBrightness = brightness
                }
            }
        } catch (_: Throwable) {
        }
    }
}
