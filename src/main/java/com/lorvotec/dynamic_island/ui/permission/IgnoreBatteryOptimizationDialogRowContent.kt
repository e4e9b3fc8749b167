/*
 * Renders a centered cancel label in a row and shrinks its font until the text fits on one line.
 * Two shared states drive it: textStyle holds the current size, and readyToDraw hides the text
 * until the fitting finishes. Each layout that wraps writes a smaller style, which recomposes the
 * text and lays it out again.
 */
package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import widgetheme.icon.wallpaper.widgetsart.R

internal class IgnoreBatteryOptimizationDialogRowContent(
    private val readyToDraw: MutableState<Boolean>,
    private val textStyle: MutableState<TextStyle>
) {
    @Composable
    operator fun invoke(receiver: RowScope) {
        Text(
            text = stringResource(R.string.cancel),
            modifier = Modifier
                .fillMaxWidth()
                .drawWithContent {
                    // Skipping drawContent hides the oversized attempts, so the label does not
                    // flicker while it shrinks.
                    if (readyToDraw.value) drawContent()
                },
            style = textStyle.value,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { textLayoutResult: TextLayoutResult ->
                // Shrink the font until the label fits on a single line, then allow drawing
                if (textLayoutResult.lineCount > 1) {
                    // Each pass scales by 0.8, so 20sp becomes 16sp, then 12.8sp, until lineCount
                    // drops to 1.
                    textStyle.value = textStyle.value.copy(
                        fontSize = textStyle.value.fontSize * 0.8f
                    )
                } else {
                    // Nothing here resets it, so later layouts draw at once.
                    readyToDraw.value = true
                }
            }
        )
    }
}
