package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

// Shrinks the font until the text fits on a single line, then allows drawing.
class TextLayout(
    private val textStyle: MutableState<TextStyle>,
    private val readyToDraw: MutableState<Boolean>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // Each shrink replaces the style, which triggers another layout and this callback again.
        // For example, 20sp becomes 16sp, then 12.8sp, until the text fits on one line.
        if (textLayoutResult.lineCount > 1) {
            val fontSize = textStyle.value.fontSize
            textStyle.value =
                textStyle.value.copy(fontSize = fontSize * 0.8f)
        } else {
            // This file only ever sets readyToDraw to true and never resets it.
            readyToDraw.value = true
        }
    }
}
