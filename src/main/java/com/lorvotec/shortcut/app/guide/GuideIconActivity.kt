/*
 * Hosts the Compose icon guide page. onCreate adjusts the window, calls super, hides the
 * navigation bar, then sets the page inside MaterialTheme, and the page's close callback finishes
 * the activity.
 */
package com.lorvotec.shortcut.app.guide

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.lorvotec.shortcut.compose.ui.page.help.GuideIconPage

/**
 * Guide Icon activity composed with Compose content.
 */
class GuideIconActivity : ComponentActivity() {

    companion object

    private fun initStatusBar() {
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Hides the navigation bar; the swipe behavior lets a swipe reveal it temporarily.
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            window.setFlags(0, 0)
        } catch (e: Exception) {
        }
        // Light navigation bar on Android 8.0
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            val decorView = window.decorView
            // OR keeps any flags already set on the decor view instead of replacing them.
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        super.onCreate(savedInstanceState)
        initStatusBar()
        setContent {
            MaterialTheme {
                // The lambda passed to the page finishes this activity when the page invokes it.
                GuideIconPage {
                    finish()
                }
            }
        }
    }
    
}
