/*
 * Opens the theme preview dialog in its loading mode inside a Robolectric activity and checks the
 * hand-over. While it loads, the close button is hidden. After four seconds of main-looper time,
 * apply and close both show, and one click on apply calls the download listener once and removes
 * the fragment.
 */
package com.lorvotec.widget.dialog

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorvotec.widget.model.WidgetInfo
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widgetheme.icon.wallpaper.widgetsart.AppProviders
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
class WidgetThemePreviewDialogFragmentTest {

    @Before
    fun start() {
        AppProviders.start()
    }

    @Test
    fun applyAfterTheDownloadHandsTheWidgetOn() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val preview = WidgetThemePreviewDialogFragment()
        preview.arguments = Bundle().apply {
            putParcelable("widget_info", WidgetInfo(id = "w-clock-5", category = "clock", widgetLayout = 1, name = "Mint Clock"))
            putInt("widget_size", 0)
            putBoolean("widget_show_loading", true)
        }
        var handedOn = 0
        preview.showAllowingStateLoss(host.supportFragmentManager, "widget_theme_preview_dialog")
        // The show transaction runs only when the main looper idles, so a listener set right after
        // the call is already in place when the dialog is built.
        preview.setWidgetDownloadListener { handedOn++ }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val dialog = preview.dialog!!
        val close = dialog.findViewById<View>(R.id.ivClose)
        assertEquals(View.GONE, close.visibility)

        // Advances the paused looper's clock by four seconds and runs the delayed posts due by
        // then, so the loading has to end within that time.
        looper.idleFor(Duration.ofSeconds(4))
        val apply = dialog.findViewById<View>(R.id.ivApplyPreview)
        assertEquals(View.VISIBLE, apply.visibility)
        assertEquals(View.VISIBLE, close.visibility)
        apply.performClick()
        looper.idle()
        assertEquals(1, handedOn)
        assertFalse(preview.isAdded)
    }
}
