/*
 * Holds one settings row: its label string resource, two display flags and an optional click
 * action.
 */
package com.lorvotec.shortcut.app.setting

data class SettingItem(
    val resId: Int,
    val moreArrow: Boolean = true,
    val tiktok: Boolean = false,
    val action: (() -> Unit)? = null
) {
    override fun toString(): String =
        "Settings(resID=$resId, moreArrow=$moreArrow, tiktok=$tiktok, action=$action)"
}
