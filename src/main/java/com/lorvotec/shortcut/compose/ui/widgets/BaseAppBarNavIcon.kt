/*
 * Draws the ic_back drawable at 17 dp and runs the optional navigation callback on tap, with no
 * ripple or other press indication.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import widgetheme.icon.wallpaper.widgetsart.R

@Composable
internal fun BaseAppBarNavIcon(
    navigationClick: (() -> Unit)?,
) {
    // Remembered so the clickable keeps one interaction source for the icon's whole lifetime.
    val interactionSource = remember { MutableInteractionSource() }
    // Recreated only when navigationClick changes, so clickable keeps the same handler instance
    // across recompositions.
    val onClick = remember(navigationClick) { BaseAppBarNavClick(navigationClick) }

    Icon(
        modifier = Modifier
            .size(17.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        painter = painterResource(R.drawable.ic_back),
        contentDescription = null,
    )
}
