/*
 * Calls the content slot with the supplied padding unchanged, behaving the same as
 * BaseAppBarContent.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Composable
internal fun GuideAppBarContent(
    content: @Composable (PaddingValues) -> Unit,
    padding: PaddingValues,
) {
    content(padding)
}
