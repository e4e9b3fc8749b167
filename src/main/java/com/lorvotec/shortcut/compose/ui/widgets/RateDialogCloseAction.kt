package com.lorvotec.shortcut.compose.ui.widgets

import analytics.AnalyticsLogger
import androidx.compose.runtime.MutableState

/**
 * Hides the rate dialog and logs a "close" event for the page currently shown.
 */
private class RateDialogCloseAction(val showDialog: MutableState<Boolean>, val showFeedback: MutableState<Boolean>) :
	() -> Unit {

	override operator fun invoke() {
		showDialog.value = false
		// The event category follows showFeedback, so one close action serves both the rating and
		// feedback pages.
		AnalyticsLogger.logSimpleEvent(if (!showFeedback.value) {
			"rate_dialog"
		} else {
			"rate_feedback"
		}, "close")
	}
}
