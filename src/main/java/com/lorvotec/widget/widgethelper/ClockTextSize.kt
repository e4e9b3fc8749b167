/*
 * Sets two clocks' text sizes through WidgetManager.scaleDp and returns a third size scaled the
 * same way.
 */
package com.lorvotec.widget.widgethelper

import android.widget.TextClock
import com.lorvotec.widget.manager.WidgetManager

fun scaleClockText(
    size1: Float, clock1: TextClock,
    size2: Float, clock2: TextClock,
    size3: Float
): Float {
    clock1.setTextSize(WidgetManager.scaleDp(size1))
    clock2.setTextSize(WidgetManager.scaleDp(size2))
    // This size is only scaled here; the caller applies it to its own view.
    return WidgetManager.scaleDp(size3)
}
