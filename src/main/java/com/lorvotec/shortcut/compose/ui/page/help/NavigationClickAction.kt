/*
 * Adapts an optional navigation callback into a plain function that does nothing when it is null.
 */
package com.lorvotec.shortcut.compose.ui.page.help

class NavigationClickAction(private val navigationClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        navigationClick?.invoke()
    }
}
