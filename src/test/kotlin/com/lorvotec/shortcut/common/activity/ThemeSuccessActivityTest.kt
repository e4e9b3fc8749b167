/*
 * Checks ThemeSuccessActivity for its two sources. For "theme", the icon and widget lists are
 * pushed into the activity's static flows before it starts. The test then checks that the icon
 * adapter holds all three icons and that both widget previews have drawables. For "icon", it waits
 * up to five seconds for the Lottie composition and checks that the animation view is visible.
 */
package com.lorvotec.shortcut.common.activity

import android.content.Intent
import android.os.Looper
import android.view.View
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
        // The lists are emitted before the activity is built, so the test relies on the flows
        // still holding them when the activity collects.
        ThemeSuccessActivity._iconList.tryEmit(icons)
        ThemeSuccessActivity._widgetList.tryEmit(listOf("file:///widget-s.png", "file:///widget-m.png"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ThemeSuccessActivity::class.java)
            .putExtra("source", "theme")
        val page = Robolectric.buildActivity(ThemeSuccessActivity::class.java, intent).setup().get()
        // One idle lets the collected lists reach the adapter and the image views.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(icons, page.iconAdapter.data)
        assertNotNull(page.binding.ivWidgetOne.drawable)
        // Two widget URLs feed the two preview slots, and a non-null drawable shows each slot was
        // filled.
        assertNotNull(page.binding.ivWidgetTwo.drawable)
    }

    @Test
    fun anInstalledIconShowsTheSuccessAnimation() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ThemeSuccessActivity::class.java)
            .putExtra("source", "icon")
        val page = Robolectric.buildActivity(ThemeSuccessActivity::class.java, intent).setup().get()
        // The bundled add_success.json is parsed off the main thread.
        val end = System.currentTimeMillis() + 5_000
        // Polls for up to five seconds of wall time, idling the looper every 10 ms so the parsed
        // composition can be delivered.
        while (page.binding.lottieSuccess.composition == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertNotNull(page.binding.lottieSuccess.composition)
        assertEquals(View.VISIBLE, page.binding.lottieSuccess.visibility)
    }
}
