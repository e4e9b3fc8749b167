package com.lorvotec.widget.manager

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.providers.Widget2x2Provider
import com.lorvotec.widget.providers.Widget4x2Provider
import com.lorvotec.widget.receiver.WidgetReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widgetheme.icon.wallpaper.widgetsart.AppProviders

@RunWith(RobolectricTestRunner::class)
class WidgetPinTest {

    @Before
    fun startApp() {
        AppProviders.start()
    }

    @Test
    fun addingAWidgetKeepsItInTheLibraryAndPinsItWithTheProviderOfItsSize() {
        val app = RuntimeEnvironment.getApplication()
        val appWidgetManager = AppWidgetManager.getInstance(app)
        shadowOf(appWidgetManager).setRequestPinAppWidgetSupported(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val addsBefore = MmkvStore.getInt("widget_save_success", 0)
        val clock = WidgetInfo(id = "w-clock-1", category = "clock", widgetLayout = 1, name = "Mint Clock")

        // What Save does on the widget's page (WidgetChoiceActivity / WidgetDetailDialog).
        WidgetManager.updateWidget(clock, WidgetSize.MEDIUM, false)
        WidgetManager.requestPinWidget(activity, WidgetSize.MEDIUM, clock)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(WidgetManager.loadWidgetLibrary()[WidgetSize.MEDIUM.ordinal]!!.contains(clock))
        val pinned = appWidgetManager.getAppWidgetIds(ComponentName(app, Widget4x2Provider::class.java))
        assertEquals(1, pinned.size)
        assertEquals(0, appWidgetManager.getAppWidgetIds(ComponentName(app, Widget2x2Provider::class.java)).size)
        // The widget waits for the id the launcher gives it, and the launcher's callback reached
        // WidgetReceiver, which counts the add.
        assertSame(clock, WidgetReceiver.sharedWidgetInfo)
        assertEquals(addsBefore + 1, MmkvStore.getInt("widget_save_success", 0))

        // The first update for the new id binds the waiting widget to it.
        WidgetUpdateHelper.updateWidget(
            app, AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, WidgetSize.MEDIUM, pinned[0], null
        )
        assertEquals(pinned[0], clock.widgetId)
        assertEquals("w-clock-1", WidgetManager.findWidgetInfo(pinned[0], WidgetSize.MEDIUM.ordinal)?.id)
    }
}
