/*
 * Supplies full weekday names from string resources, Sunday first, in the same order as
 * WeekAbbreviations.
 */
package com.lorvotec.widget.widgethelper

import app.AppContextHolder
import widgetheme.icon.wallpaper.widgetsart.R

internal object WeekNames {

    /**
     * Each name is resolved through the app-wide context on every call rather than cached.
     */
    fun get(): List<String> {
        return listOf(
            AppContextHolder.getContext().getString(R.string.sunday),
            AppContextHolder.getContext().getString(R.string.monday),
            AppContextHolder.getContext().getString(R.string.tuesday),
            AppContextHolder.getContext().getString(R.string.wednesday),
            AppContextHolder.getContext().getString(R.string.thursday),
            AppContextHolder.getContext().getString(R.string.friday),
            AppContextHolder.getContext().getString(R.string.saturday)
        )
    }
}
