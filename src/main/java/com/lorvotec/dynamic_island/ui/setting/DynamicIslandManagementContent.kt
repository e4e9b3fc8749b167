/*
 * Lets callers render DynamicIslandManagement by invoking this object, passing through the
 * callback that navigates to management.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.Composable

internal class DynamicIslandManagementContent(
    private val onNavigateToManagement: () -> Unit
) {
    @Composable
    operator fun invoke() {
        DynamicIslandManagement(onNavigateToManagement)
    }
}
