/*
 * Draw-modifier body that skips drawing the content until the shared readyToDraw flag is true, so
 * intermediate oversized layouts never appear.
 */
package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class DrawGate(private val readyToDraw: MutableState<Boolean>) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        if (readyToDraw.value) scope.drawContent()
    }
}
