/*
 * A private twin of the close action: it logs "np_close" under "Island", then pops the back stack.
 */
package com.lorvotec.dynamic_island.ui.permission

import analytics.AnalyticsLogger
import androidx.navigation.NavHostController

private fun PopBackOnClose2(navController: NavHostController) {
    AnalyticsLogger.logSimpleEvent("Island", "np_close")
    navController.popBackStack()
}
