/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.lorvotec.dynamic_island.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
