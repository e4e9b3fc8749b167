/*
 * Adapts an optional desktop callback into a plain function that does nothing when it is null.
 */
package com.lorvotec.shortcut.compose.ui.page.help

class DesktopButtonClickAction(private val gotoDesktop: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        gotoDesktop?.invoke()
    }
}
