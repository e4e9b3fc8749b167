package com.lorvotec.shortcut

/**
 * The groups of placed widgets that are redrawn together, for example once the widget fonts have
 * loaded.
 */
enum class WidgetType {
    Activity,
    Clock,
    Small,
    Battery
}
