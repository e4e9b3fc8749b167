package com.lorvotec.shortcut.common.activity

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widgetheme.icon.wallpaper.widgetsart.AppProviders

@RunWith(RobolectricTestRunner::class)
class ThemeSuccessActivityTest {

    @Before
    fun start() {
        AppProviders.start()
    }

    @Test
    fun theIconsFillTheGridAndTheWidgetsTheirTwoPreviews() {
        val icons = listOf("file:///icon-1.png", "file:///icon-2.png", "file:///icon-3.png")
        ThemeSuccessActivity._iconList.tryEmit(icons)
        ThemeSuccessActivity._widgetList.tryEmit(listOf("file:///widget-s.png", "file:///widget-m.png"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ThemeSuccessActivity::class.java)
            .putExtra("source", "theme")
        val page = Robolectric.buildActivity(ThemeSuccessActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(icons, page.iconAdapter.data)
        assertNotNull(page.binding.ivWidgetOne.drawable)
        assertNotNull(page.binding.ivWidgetTwo.drawable)
    }
}
