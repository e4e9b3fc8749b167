/*
 * Composable entry point that passes its title resource, optional navigation callback and padded
 * content straight to baseAppBar.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Composable
internal fun BaseAppBarCall(
    @StringRes titleResId: Int,
    navigationClick: (() -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
) {
    baseAppBar(titleResId, navigationClick, content)
}
