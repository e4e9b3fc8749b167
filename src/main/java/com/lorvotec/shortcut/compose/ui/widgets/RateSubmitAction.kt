/*
 * Turns one press of the rate dialog's button into one of three outcomes, chosen from the star
 * count and the feedback flag held in Compose state. Each outcome logs its own analytics event.
 */
package com.lorvotec.shortcut.compose.ui.widgets

import analytics.AnalyticsLogger
import android.content.Context
import androidx.compose.runtime.MutableState
import com.lorvotec.shortcut.common.utils.SystemUtils
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Click on the rate dialog's button: rate in the store, switch to feedback, or send the feedback
 * email.
 */
internal class RateSubmitAction(
    private val isEnabled: Boolean,
    private val showFeedback: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val context: Context,
    private val selectedRatingStarCount: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        if (!isEnabled) return
        // Five stars go to the store, anything else asks for feedback first
        val isStoreRate = selectedRatingStarCount.value == 5 && !showFeedback.value
        // The dialog closes for the store and for the email; only the switch to feedback (for
        // example three stars while rating) leaves it open.
        if (isStoreRate || showFeedback.value) showDialog.value = false
        if (isStoreRate) {
            AnalyticsLogger.logSimpleEvent("rate_button", "click")
            SystemUtils.openPlayStore(
                context,
                "https://play.google.com/store/apps/details?id=widgetheme.icon.wallpaper.widgetsart&referrer=utm_source%3Drate_us",
            )
        } else if (!showFeedback.value) {
            // Setting this flag recomposes the dialog into its feedback form, and the next enabled
            // press sends the email.
            showFeedback.value = true
            AnalyticsLogger.logSimpleEvent("rate_feedback", "show")
        } else {
            AnalyticsLogger.logSimpleEvent("rate_feedback", "click")
            SystemUtils.sendEmail(
                context,
                context.getString(R.string.feedback_email),
                context.getString(R.string.rate_thanks),
            )
        }
    }
}
