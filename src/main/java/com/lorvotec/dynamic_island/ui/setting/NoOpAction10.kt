/*
 * Another stateless singleton callback that does nothing when invoked.
 */
package com.lorvotec.dynamic_island.ui.setting

private object NoOpAction10 : () -> Unit {
    override fun invoke() {
    }
}
