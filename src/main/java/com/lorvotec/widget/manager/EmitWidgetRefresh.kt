/*
 * Suspending extension that emits the receiving Int on WidgetUpdateHelper.refreshFlow.
 */
package com.lorvotec.widget.manager

internal suspend fun Int.emit() = WidgetUpdateHelper.refreshFlow.emit(this)
