/*
 * Shows the Compose help page with two entries, one opening the icon guide and one the widget
 * guide, and passes both the source that launched this screen. The source is read once in onCreate
 * and kept in a field that the entry click handlers read when tapped.
 */
package com.lorvotec.shortcut.app.guide

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import analytics.AnalyticsLogger
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import com.lorvotec.shortcut.app.setting.SettingItem
import com.lorvotec.shortcut.compose.ui.page.help.HelpPage
import widgetheme.icon.wallpaper.widgetsart.R

class HelpComposeActivity : ComponentActivity() {
    companion object
    var source: String = "home_list"

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            0, 0
        )
        // Android 8.0 上使用浅色导航栏
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            val decorView = window.decorView
            var visibility = decorView.systemUiVisibility
            // OR-ing keeps every flag already set on the decor view and only adds the light
            // navigation bar bit; this runs before super.onCreate.
            visibility = visibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            decorView.systemUiVisibility = visibility
        }
        super.onCreate(savedInstanceState)
        // When the caller sends no source extra, the same home_list default as the field is kept.
        source = intent?.getStringExtra("source") ?: "home_list"

        val settingItems = listOf(
            SettingItem(R.string.how_to_get_app_icons) {
                Intent(this, GuideIconActivity::class.java).run {
                    startActivity(this)
                }
                AnalyticsLogger.logSourcedEvent("help_icon", "click", source)
            },
            SettingItem(R.string.how_to_get_widgets) {
                GuideWidgetNavigator.launch(
                    this, source, null
                )
            },
        )

        setContent {
            MaterialTheme {
                HelpPage(settings = settingItems, onBack = { finish() })
            }
        }
    }
}
