/*
 * Cached draw step that hands each content draw to BaseAppBarGradientDraw, which applies the
 * gradient tint.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

internal val BaseAppBarDrawCache: CacheDrawScope.() -> DrawResult = {
    onDrawWithContent(BaseAppBarGradientDraw)
}
