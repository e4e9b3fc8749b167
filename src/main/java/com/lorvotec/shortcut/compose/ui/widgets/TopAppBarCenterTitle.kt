/*
 * Composes the title slot inside a CompositionLocalProvider given no values, so inherited locals
 * stay unchanged.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
internal fun TopAppBarCenterTitle(
    title: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        content = title,
    )
}
