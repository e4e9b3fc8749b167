/*
 * Callback that only sets the shared dialog visibility flag to false and logs nothing.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import androidx.compose.runtime.MutableState

internal class RateDialogHideAction(val showDialog: MutableState<Boolean>) : () -> Unit {

	override operator fun invoke() {
		showDialog.value = false
	}
}
