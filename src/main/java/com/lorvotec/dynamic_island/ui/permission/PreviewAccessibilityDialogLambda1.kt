package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// Shows the accessibility dialog preview content inside the default MaterialTheme
internal fun PreviewAccessibilityDialogLambda1(
    previewContent: @Composable () -> Unit
): @Composable () -> Unit = {
    MaterialTheme(content = previewContent)
}
