/*
 * Fixed three-letter English weekday labels, starting with Sunday at index 0.
 */
package com.lorvotec.widget.widgethelper

internal object WeekAbbreviations {

    fun get(): List<String> = listOf(
        "SUN",
        "MON",
        "TUE",
        "WED",
        "THU",
        "FRI",
        "SAT"
    )
}
