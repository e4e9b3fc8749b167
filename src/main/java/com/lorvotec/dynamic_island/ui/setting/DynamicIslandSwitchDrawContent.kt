/*
 * A draw callback that paints the wrapped content only while readyToDraw holds true; otherwise
 * that frame draws nothing.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class DynamicIslandSwitchDrawContent(private val readyToDraw: MutableState<Boolean>) : (ContentDrawScope) -> Unit {
    override fun invoke(p1: ContentDrawScope) {
        if (readyToDraw.value) p1.drawContent()
    }

}
