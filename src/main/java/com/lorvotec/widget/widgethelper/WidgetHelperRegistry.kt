package com.lorvotec.widget.widgethelper

import java.util.concurrent.ConcurrentHashMap

/** The helper drawing each placed widget, by appWidgetId. */
object WidgetHelperRegistry {
    val helpers = ConcurrentHashMap<Int, BaseWidgetHelper>()
}
