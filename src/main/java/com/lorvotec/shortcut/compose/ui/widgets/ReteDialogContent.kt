/*
 * Wraps a call to reteDialog with a given visibility state as a composable function object.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class ReteDialogContent(val showDialog: MutableState<Boolean>) : @Composable () -> Unit {

    @Composable
    override
    fun invoke() {
        reteDialog(showDialog)
    }
}
