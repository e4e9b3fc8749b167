/*
 * Wraps a cancel callback as a function object that forwards each call.
 */
package com.lorvotec.dynamic_island.ui.permission

class Cancel(private val cancel: () -> Unit) : () -> Unit {
    override fun invoke() = cancel()
}
