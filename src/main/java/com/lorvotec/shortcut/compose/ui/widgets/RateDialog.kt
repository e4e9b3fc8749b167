/*
 * Wraps reteDialog in MaterialTheme with a remembered visibility state starting true.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun PreviewRateDialog() {
    // remember keeps this flag across recompositions.
    val showRateDialog = remember { mutableStateOf(true) }
    MaterialTheme {
        reteDialog(showRateDialog)
    }
}
