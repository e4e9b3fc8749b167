/*
 * Emits a widget size's enum ordinal, not the enum itself, on eventFlow.
 */
package com.lorvotec.widget.manager

import com.lorvotec.widget.model.WidgetSize

// extension function WidgetSize.emit()
internal suspend fun WidgetSize.emit() {
    WidgetUpdateHelper.eventFlow.emit(ordinal)
}
