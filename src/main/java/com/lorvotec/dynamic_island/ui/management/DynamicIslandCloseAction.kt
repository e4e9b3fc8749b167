/*
 * Back action that passes "Island" and "manage_close" to AnalyticsLogger.logSimpleEvent, then pops
 * the navigation back stack.
 */
package com.lorvotec.dynamic_island.ui.management

import analytics.AnalyticsLogger
import androidx.navigation.NavHostController

class DynamicIslandCloseAction(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        AnalyticsLogger.logSimpleEvent(
            "Island", "manage_close"
        )
        navController.popBackStack()
    }
}
