/*
 * A singleton () -> Unit whose invocation does nothing, usable as an empty callback.
 */
package com.lorvotec.dynamic_island.ui.setting

private object NoOpAction1 : () -> Unit {
    override fun invoke() {
    }
}
