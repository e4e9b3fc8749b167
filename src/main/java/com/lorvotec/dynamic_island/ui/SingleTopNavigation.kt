package com.lorvotec.dynamic_island.ui

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

// Pops back to the graph's start destination and navigates single-top, keeping saved state.
internal class SingleTopNavigation(private val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // Popping to the start destination keeps repeated navigation from growing the back stack.
        options.popUpTo(navController.graph.findStartDestination().id, RestoreStateOnPopUp)
        // Reselecting the current route reuses its entry instead of stacking a copy.
        options.launchSingleTop = true
        options.restoreState = true
    }
}
