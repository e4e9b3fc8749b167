package com.lorvotec.widget.model

/**
 * The three home-screen widget sizes. The ordinal is what pages, intents and stored widget
 * entries carry, so the order must stay SMALL, MEDIUM, LARGE.
 */
enum class WidgetSize {
    SMALL,
    MEDIUM,
    LARGE
}
