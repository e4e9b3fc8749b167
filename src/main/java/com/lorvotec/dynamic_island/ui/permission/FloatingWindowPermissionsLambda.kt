/*
 * Wraps the grant flag and callback in a composable function object that passes both to
 * FloatingWindowPermissions each time it is invoked.
 */
package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.runtime.Composable

internal class FloatingWindowPermissionsLambda(
    private val isGrantFloatingPermission: Boolean,
    private val onFloatingPermission: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FloatingWindowPermissions(isGrantFloatingPermission, onFloatingPermission)
    }
}
