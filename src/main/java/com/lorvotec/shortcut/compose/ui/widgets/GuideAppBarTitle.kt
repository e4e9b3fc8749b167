/*
 * Shows the title string centered in plain white, without the gradient layer used by
 * BaseAppBarTitle, matching the white tint of GuideAppBarNavIcon.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun GuideAppBarTitle(
    @StringRes titleResId: Int,
) {
    Text(
        text = stringResource(titleResId),
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}
