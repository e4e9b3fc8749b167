/*
 * Forwards the dialog's visibility state to reteDialog.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class RateDialogReteDialog4(private val showDialog: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Calls reteDialog with the shared state on each recomposition.
        reteDialog(showDialog)
    }
}
