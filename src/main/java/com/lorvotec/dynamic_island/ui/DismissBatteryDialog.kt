/*
 * Closes the battery optimization dialog by popping the back stack and does nothing else.
 */
package com.lorvotec.dynamic_island.ui

import androidx.navigation.NavHostController

class DismissBatteryDialog(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
