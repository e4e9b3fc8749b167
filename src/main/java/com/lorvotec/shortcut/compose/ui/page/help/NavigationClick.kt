/*
 * Adapts an optional navigation callback into a non-null one that does nothing when no callback
 * was given.
 */
package com.lorvotec.shortcut.compose.ui.page.help

internal class NavigationClick(private val navigationClick: (() -> Unit)?) : () -> Unit {
    override operator fun invoke() {
        navigationClick?.invoke()
    }
}
