/*
 * Adapts a callback into a Function0 whose invoke just calls it.
 */
package com.lorvotec.dynamic_island.ui.permission

class AccessibilityPermissionAction(
    private val onAccessibilityPermission: () -> Unit
) : Function0<Unit>{

    override fun invoke() {
        onAccessibilityPermission()
    }
}
