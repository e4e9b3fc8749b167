/*
 * Turns a setting item into a no-argument click callback that runs the item's action, or does
 * nothing when that action is null.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import com.lorvotec.shortcut.app.setting.SettingItem

private class HelpItemAction(private val item: SettingItem) : () -> Unit {
    override operator fun invoke() {
        item.action?.invoke()
    }
}
