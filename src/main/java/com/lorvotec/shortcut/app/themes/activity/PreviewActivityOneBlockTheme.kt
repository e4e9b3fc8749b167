/*
 * Passes the theme to the view model's suspending block call.
 */
package com.lorvotec.shortcut.app.themes.activity

import com.lorvotec.shortcut.app.themes.model.Theme

internal suspend fun PreviewActivityOne.blockTheme(theme: Theme) {
    viewModel.block(theme)
}
