/*
 * Wraps the stored navigationClick lambda as a () -> Unit object that calls it.
 */
package com.lorvotec.dynamic_island.ui.setting

private class NavigationClickAction(
    private val navigationClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigationClick()
    }
}
