/*
 * A composable lambda object that, when invoked, shows AccessibilityDialog with the permission
 * action first and cancel second.
 */
package com.lorvotec.dynamic_island.ui.permission

import androidx.compose.runtime.Composable

class AccessibilityDialogUpdateScope(
    private val onAccessibilityPermission: () -> Unit,
    private val cancel: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AccessibilityDialog(
            onAccessibilityPermission,
            cancel
        )
    }
}
