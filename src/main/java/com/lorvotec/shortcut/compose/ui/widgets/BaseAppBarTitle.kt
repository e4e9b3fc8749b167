/*
 * Shows the title string centered, with its glyphs tinted by the gradient draw from
 * BaseAppBarDrawCache. graphicsLayer is placed before drawWithCache so the tint is drawn inside
 * that layer and blends only with the text.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun BaseAppBarTitle(
    @StringRes titleResId: Int,
) {
    Text(
        text = stringResource(titleResId),
        // Alpha below 1 forces an offscreen layer so the gradient blends only with the text.
        modifier = Modifier
            .graphicsLayer(alpha = 0.99f)
            .drawWithCache(BaseAppBarDrawCache),
        textAlign = TextAlign.Center,
    )
}
