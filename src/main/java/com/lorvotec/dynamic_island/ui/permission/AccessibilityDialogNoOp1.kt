/*
 * Function object whose invocation does nothing, for use where a callback is required.
 */
package com.lorvotec.dynamic_island.ui.permission

class NoOp1 : () -> Unit {
    override fun invoke() {}
}
