/*
 * Shared singleton no-argument action that does nothing when invoked.
 */
package com.lorvotec.dynamic_island.ui.management

object DynamicIslandNoopAction : () -> Unit {
    override fun invoke() = Unit
}
