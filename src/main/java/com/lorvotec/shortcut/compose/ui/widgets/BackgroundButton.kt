/*
 * A single line of bold text centred in a clipped, coloured, clickable box. When auto-sizing is
 * on, the text layout callback lowers a remembered font size after each layout that overflows.
 * That change causes another composition and layout, and this repeats until the text fits or the
 * size can shrink no further.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A rounded button filled with one colour. With autoSizeStep above 0 the one-line label shrinks by
 * that many sp at a time until it fits.
 */
@Composable
fun BackgroundButton(
    text: String,
    modifier: Modifier = Modifier,
    background: Color = Color(0xFF7B4DFF),
    textColor: Color = Color.White,
    textSize: TextUnit = 16.sp,
    autoSizeStep: Int = 0,
    textPadding: Dp = 10.dp,
    heightDp: Dp = 50.dp,
    cornerRadius: Dp = 25.dp,
    onClick: () -> Unit
) {
    // This state is keyed on text and textSize, so a new label or a new base size starts again
    // from textSize instead of a size that was shrunk for the old label.
    var fontSize by remember(text, textSize) { mutableStateOf(textSize) }
    Box(
        modifier = modifier
            .height(heightDp)
            .clip(RoundedCornerShape(cornerRadius))
            .background(background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = textPadding),
            color = textColor,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            softWrap = false,
            onTextLayout = { result ->
                if (autoSizeStep > 0 && result.hasVisualOverflow && fontSize.value > autoSizeStep) {
                    // For example, with 16sp and a step of 2, overflowing layouts give 14, 12 and
                    // so on down to 2. At 2, the check 2 > 2 fails, so the size never reaches zero
                    // and a label that still overflows stays clipped.
                    fontSize = (fontSize.value - autoSizeStep).sp
                }
            }
        )
    }
}
