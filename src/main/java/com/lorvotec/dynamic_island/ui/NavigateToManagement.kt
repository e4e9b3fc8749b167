/*
 * Navigates to the management route when invoked, as a no-argument callback.
 */
package com.lorvotec.dynamic_island.ui

import androidx.navigation.NavHostController

class NavigateToManagement(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("management")
}
