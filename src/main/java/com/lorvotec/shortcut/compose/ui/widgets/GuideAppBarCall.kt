/*
 * Passes the title resource, caller modifier, optional navigation callback and padded content
 * unchanged to guideAppBar; unlike BaseAppBarCall, it also takes a modifier.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun GuideAppBarCall(
    @StringRes titleResId: Int,
    modifier: Modifier,
    navigationClick: (() -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
) {
    guideAppBar(titleResId, modifier, navigationClick, content)
}
