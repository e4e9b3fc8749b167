/*
 * Adapts onNavigateToManagement into a () -> Unit object that forwards each invocation to it.
 */
package com.lorvotec.dynamic_island.ui.setting

internal class DynamicIslandManagementNavigation(
    private val onNavigateToManagement: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigateToManagement()
    }
}
