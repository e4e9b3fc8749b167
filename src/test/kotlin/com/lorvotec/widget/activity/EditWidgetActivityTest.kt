package com.lorvotec.widget.activity

import activity.GemsCenterActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lorvotec.shortcut.common.activity.ThemeSuccessActivity
import com.lorvotec.shortcut.common.http.RequestManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import repository.GemsRepositoryImpl
import widget.dialog.WheelPickerDialog
import widgetheme.icon.wallpaper.widgetsart.AppProviders

@RunWith(RobolectricTestRunner::class)
class EditWidgetActivityTest {

    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private val gems get() = GemsRepositoryImpl.getInstance() as GemsRepositoryImpl

    @Before
    fun startProviders() {
        AppProviders.start()
        // This JVM keeps the VIP state earlier tests left (a day pass, the VIP flow): start as a
        // fresh install does.
        SubscribeManager.subscribed = false
        SubscribeManager.oneDayVipTimestamp = 0L
        SubscribeManager.vipStateFlow.value = false
    }

    private fun awaitMain(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun launch(widget: WidgetInfo) = Robolectric.buildActivity(
        EditWidgetActivity::class.java,
        Intent(app, EditWidgetActivity::class.java)
            .putExtra(EditWidgetActivity.BUNDLE_EXTRA, Bundle().apply { putParcelable("widget_info", widget) })
            .putExtra("widget_size", WidgetSize.SMALL.ordinal)
            .putExtra("source", "widget_detail"),
    ).setup().get()

    /** Every activity the editor has started so far, oldest first. */
    private fun startedBy(activity: EditWidgetActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    private fun setBalance(balance: Int) {
        gems.spendGems(gems.gemsFlow().value)
        gems.addGems(balance)
    }

    @Test
    fun savingAnEditedPhotoWidgetStoresItsConfigAndUpdatesThePlacedWidget() {
        val port = ContentServer.start(0)
        System.setProperty(RequestManager.BASE_URL_PROPERTY, "http://localhost:$port/")
        RequestManager.init(app, "test-duid")
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // A photo widget already placed on the home screen as widget 4101.
        val placed = WidgetInfo(id = "edit-photo-placed", category = "photo", name = "Photo")
        WidgetManager.saveWidget(4101, placed, WidgetSize.SMALL.ordinal)
        setBalance(50)

        val activity = launch(placed.copy(widgetId = 4101))
        val binding = activity.binding
        assertEquals(View.GONE, binding.tvSave.visibility)
        // Spending the gems price unlocks the save button.
        binding.layoutUnlock.gemsUnlock.performClick()
        awaitMain { binding.tvSave.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.tvSave.visibility)

        // Two photos picked from the online gallery.
        awaitMain { activity.galleryAdapter.data.size >= 2 }
        val gallery = activity.galleryAdapter
        val picked = gallery.data.take(2).map { it.img!! }
        gallery.getOnItemClickListener()!!.onItemClick(gallery, View(activity), 0)
        gallery.getOnItemClickListener()!!.onItemClick(gallery, View(activity), 1)

        // A 5-minute slideshow from the wheel picker.
        binding.tvTime.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as WheelPickerDialog
        picker.wheelLayout.wheelView.setDefaultPosition(3)
        picker.okButton.performClick()
        awaitMain { !picker.isShowing }

        binding.tvSave.performClick()
        awaitMain { activity.isFinishing }

        val stored = WidgetManager.findWidgetInfo(4101, WidgetSize.SMALL.ordinal)!!
        assertEquals(picked, stored.photos!!.first)
        assertEquals(5, stored.photos!!.second)
        assertEquals(12, stored.timeUnit)
        assertEquals(4101, stored.widgetId)
        val success = startedBy(activity).single { it.component?.className == ThemeSuccessActivity::class.java.name }
        assertEquals("edit_widget", success.getStringExtra("source"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutVipOrEnoughGemsTheUserIsSentToTheGemsCenterAndCannotSave() {
        setBalance(10)
        val widget = WidgetInfo(id = "edit-photo-poor", category = "photo", name = "Photo")
        val activity = launch(widget)
        val binding = activity.binding

        binding.layoutUnlock.gemsUnlock.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val gemsCenter = startedBy(activity).single { it.component?.className == GemsCenterActivity::class.java.name }
        assertTrue(gemsCenter.getBooleanExtra("gemsNotEnough", false))
        assertEquals(View.GONE, binding.tvSave.visibility)
        assertEquals(View.VISIBLE, binding.layoutUnlock.llUnlock.visibility)
        assertEquals(10, gems.gemsFlow().value)
        assertNull(WidgetManager.loadWidgetLibrary()[WidgetSize.SMALL.ordinal].orEmpty().firstOrNull { it == widget })
    }
}
