package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Draws the content, then tints it with a grey-to-black gradient only where the content is drawn.
internal val BaseAppBarGradientDraw: ContentDrawScope.() -> Unit = {
    drawContent()
    drawRect(
        Brush.verticalGradient(
            listOf(
                Color(0xFF909090),
                Color(0xFF000000)
            )
        ),
        blendMode = BlendMode.SrcAtop
    )
}
