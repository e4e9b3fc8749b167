/*
 * Reads the layout direction inside composed and applies a horizontal scale of -1 for RTL,
 * flipping around the element's center.
 */
package com.lorvotec.shortcut.common.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

// Mirrors the content horizontally in right-to-left layouts.
fun Modifier.supportRtl(): Modifier = composed {
    this.scale(if (LocalLayoutDirection.current == LayoutDirection.Rtl) -1f else 1f, 1f)
}
