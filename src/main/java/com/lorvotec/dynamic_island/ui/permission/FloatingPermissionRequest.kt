/*
 * Wraps the floating-permission callback in a new lambda that only invokes it.
 */
package com.lorvotec.dynamic_island.ui.permission

internal fun FloatingPermissionRequest(onFloatingPermission: () -> Unit): () -> Unit = { onFloatingPermission() }
