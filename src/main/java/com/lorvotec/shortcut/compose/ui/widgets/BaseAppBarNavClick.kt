/*
 * Click handler that forwards to the optional callback and does nothing when it is null.
 */
package com.lorvotec.shortcut.compose.ui.widgets

internal class BaseAppBarNavClick(
    private val navigationClick: (() -> Unit)?,
) : Function0<Unit> {
    override fun invoke() {
        navigationClick?.invoke()
    }
}
