/*
 * Navigates to the notification list route when invoked, as a no-argument callback.
 */
package com.lorvotec.dynamic_island.ui

import androidx.navigation.NavHostController

class OpenNotificationList(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate("notification")
}
