/*
 * Adapts a plain callback into a Function0; invoking the object, or calling
 * invokeNotificationPermission, runs that callback.
 */
package com.lorvotec.dynamic_island.ui.permission

class NotificationPermissionAction(
    private val onNotificationPermission: () -> Unit,
) : Function0<Unit> {
    fun invokeNotificationPermission() {
        this.onNotificationPermission()
    }

    override fun invoke() {
        invokeNotificationPermission()
    }
}
