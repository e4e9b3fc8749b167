/*
 * This draw lambda renders the wrapped content only while readyToDraw is true. Because the state
 * is read during drawing, a change to it triggers a redraw without a new layout.
 */
package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class IgnoreBatteryOptimizationDialogDraw(private val readyToDraw: MutableState<Boolean>) :
    (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        if (readyToDraw.value) {
            drawScope.drawContent()
        }
    }
}
