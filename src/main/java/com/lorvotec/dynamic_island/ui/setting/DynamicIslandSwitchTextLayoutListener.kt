/*
 * A text-layout callback that shrinks a title until it fits on one line, writing into two states
 * that the caller owns.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

@Suppress("DEPRECATION")
internal class DynamicIslandSwitchTextLayoutListener(
    private val textStyleState: MutableState<TextStyle>,
    private val readyToDrawState: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // 超过一行时缩小字号重新排版，单行时才允许绘制
        if (textLayoutResult.lineCount > 1) {
            textStyleState.value = textStyleState.value.copy(
                fontSize = textStyleState.value.fontSize * 0.8f
            )
        } else {
            readyToDrawState.value = true
        }
    }
}
