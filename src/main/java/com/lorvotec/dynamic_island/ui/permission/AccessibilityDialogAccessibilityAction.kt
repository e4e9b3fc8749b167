/*
 * Wraps the accessibility-permission callback as a function object that forwards each invocation.
 */
package com.lorvotec.dynamic_island.ui.permission

class AccessibilityAction(
    private val onAccessibilityPermission: () -> Unit,
) : () -> Unit {

    override fun invoke() = onAccessibilityPermission()

}
