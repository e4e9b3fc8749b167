/*
 * Composes the help page inside MaterialTheme with two sample items so its layout can be previewed
 * without real settings.
 */
package com.lorvotec.shortcut.compose.ui.page.help

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.lorvotec.shortcut.app.setting.SettingItem
import widgetheme.icon.wallpaper.widgetsart.R

private class PreviewHelpPageContent : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Both actions are empty lambdas, so tapping either row in the preview does nothing.
        val helpItems = listOf(
            SettingItem(
                R.string.how_to_get_app_icons,
                action = { }),
            SettingItem(
                R.string.how_to_get_widgets,
                action = { }),
        )
        MaterialTheme {
            HelpPage(helpItems)
        }
    }
}
