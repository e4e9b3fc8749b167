/*
 * Callback with no parameters, bound to a NavHostController. Each time it is invoked, it pops the
 * top entry of the back stack.
 */
package com.lorvotec.dynamic_island.ui.notification

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
