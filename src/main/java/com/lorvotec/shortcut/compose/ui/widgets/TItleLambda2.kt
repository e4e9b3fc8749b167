package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty row content slot.
internal val TItleLambda2: @Composable RowScope.() -> Unit = {
}
