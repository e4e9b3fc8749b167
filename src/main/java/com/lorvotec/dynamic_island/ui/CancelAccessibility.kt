/*
 * Logs the cancel click event, then pops the back stack to close the accessibility dialog.
 */
package com.lorvotec.dynamic_island.ui

import analytics.AnalyticsLogger
import androidx.navigation.NavHostController

class CancelAccessibility(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logSimpleEvent("ap_cancel", "click")
        navController.popBackStack()
    }
}
