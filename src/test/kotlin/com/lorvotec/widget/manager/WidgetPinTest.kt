/*
 * Runs the save path of the widget choice page in Robolectric. The page is started with a clock
 * WidgetInfo and the medium size, and its save button is clicked. The test then checks that the
 * widget is kept in the library under that size, pinned through the 4x2 provider, left waiting in
 * WidgetReceiver and counted in MmkvStore. It then sends the update the launcher would send for
 * the new id. Last, it checks that the id is bound to the widget and that the page starts the
 * success page and finishes.
 */
package com.lorvotec.widget.manager

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.lorvotec.shortcut.common.activity.ThemeSuccessActivity
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.widget.activity.WidgetChoiceActivity
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.providers.Widget2x2Provider
import com.lorvotec.widget.providers.Widget4x2Provider
import com.lorvotec.widget.receiver.WidgetReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import widgetheme.icon.wallpaper.widgetsart.AppProviders

@RunWith(RobolectricTestRunner::class)
class WidgetPinTest {

    @Before
    fun startApp() {
        AppProviders.start()
    }

    @Test
    fun saveOnTheChoicePageKeepsTheWidgetPinsItWithTheProviderOfItsSizeAndOpensTheSuccessPage() {
        val app = RuntimeEnvironment.getApplication()
        val appWidgetManager = AppWidgetManager.getInstance(app)
        shadowOf(appWidgetManager).setRequestPinAppWidgetSupported(true)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Read first, since the store may already hold adds from earlier runs, and the check below
        // wants exactly one more.
        val addsBefore = MmkvStore.getInt("widget_save_success", 0)
        val clock = WidgetInfo(id = "w-clock-1", category = "clock", widgetLayout = 1, name = "Mint Clock")
        val intent = Intent(app, WidgetChoiceActivity::class.java)
            .putExtra(WidgetChoiceActivity.BUNDLE_EXTRA, Bundle().apply { putParcelable("widget_info", clock) })
            .putExtra("widget_size", WidgetSize.MEDIUM.ordinal)
        val choice = Robolectric.buildActivity(WidgetChoiceActivity::class.java, intent).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        // The page opens on the medium size; a free widget can be saved at once.
        val save = choice.binding.layoutUnlock.tvSave
        assertEquals(View.VISIBLE, save.visibility)
        save.performClick()
        looper.idle()

        assertTrue(WidgetManager.loadWidgetLibrary()[WidgetSize.MEDIUM.ordinal]!!.contains(clock))
        val pinned = appWidgetManager.getAppWidgetIds(ComponentName(app, Widget4x2Provider::class.java))
        assertEquals(1, pinned.size)
        // The 2x2 provider must get no id, which shows the medium size went to the 4x2 provider
        // alone.
        assertEquals(0, appWidgetManager.getAppWidgetIds(ComponentName(app, Widget2x2Provider::class.java)).size)
        // The widget waits for the id the launcher gives it, and the launcher's callback reached
        // WidgetReceiver, which counts the add.
        assertEquals(clock, WidgetReceiver.sharedWidgetInfo)
        assertEquals(addsBefore + 1, MmkvStore.getInt("widget_save_success", 0))

        // The launcher's first update for the new id binds the waiting widget to it, and the
        // choice page hands over to the success page.
        WidgetUpdateHelper.updateWidget(
            app, AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, WidgetSize.MEDIUM, pinned[0], null
        )
        looper.idle()
        // Looks the id up in the medium size's list only, so it passes once the update has bound
        // w-clock-1 to this id.
        assertEquals("w-clock-1", WidgetManager.findWidgetInfo(pinned[0], WidgetSize.MEDIUM.ordinal)?.id)
        val success = shadowOf(choice).nextStartedActivity
        assertEquals(ThemeSuccessActivity::class.java.name, success.component?.className)
        // The choice page must also have called finish.
        assertTrue(choice.isFinishing)
    }
}
