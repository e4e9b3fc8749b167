/*
 * Checks the widget library screen opened from a placed small widget. It lists the stored clock
 * widgets, deletes an unplaced one and reassigns the placed widget when another is picked. The
 * test builds its own state: it adds three clocks, pins one through WidgetManager and saves it
 * under the id the shadow AppWidgetManager hands out. waitFor pumps the main looper while the
 * fragment loads and the RecyclerView binds rows.
 */
package com.lorvotec.widget.activity

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvotec.widget.fragment.WidgetLibraryFragment
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.providers.Widget2x2Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
class WidgetLibraryActivityTest {

    @Before
    fun startApp() {
        AppProviders.start()
    }

    private fun waitFor(done: () -> Boolean) {
        // Runs up to 200 rounds of 50 ms, about ten seconds, then returns without failing and
        // leaves the failure to the next assertion.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theLibraryListsItsWidgetsDeletesAnUnplacedOneAndReassignsThePlacedWidget() {
        val app = RuntimeEnvironment.getApplication()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val mint = WidgetInfo(id = "w-clock-5", category = "clock", widgetLayout = 1, name = "Mint Clock")
        val dusk = WidgetInfo(id = "w-clock-6", category = "clock", widgetLayout = 2, name = "Dusk Clock")
        WidgetManager.updateWidget(mint, WidgetSize.SMALL, false)
        WidgetManager.updateWidget(dusk, WidgetSize.SMALL, false)
        WidgetManager.updateWidget(WidgetInfo(id = "w-clock-7", category = "clock", widgetLayout = 3, name = "Sea Clock"), WidgetSize.SMALL, false)
        // A small widget on the home screen shows Mint Clock.
        val appWidgetManager = AppWidgetManager.getInstance(app)
        // The shadow accepts pin requests only once support is turned on.
        shadowOf(appWidgetManager).setRequestPinAppWidgetSupported(true)
        WidgetManager.requestPinWidget(
            Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), WidgetSize.SMALL, mint
        )
        // single() asserts that the pin created exactly one Widget2x2Provider instance, whose id
        // is the placed widget's.
        val placed = appWidgetManager.getAppWidgetIds(ComponentName(app, Widget2x2Provider::class.java)).single()
        // Links the new id to Mint Clock, so findWidgetInfo for this id returns Mint Clock before
        // the swap.
        WidgetManager.saveWidget(placed, mint, WidgetSize.SMALL.ordinal)

        // A tap on the placed widget opens the library for its size and id.
        val intent = Intent(app, WidgetLibraryActivity::class.java)
            .putExtra("widgetSize", WidgetSize.SMALL.ordinal)
            .putExtra("appWidgetId", placed)
            .putExtra("source", "widget")
        val activity = Robolectric.buildActivity(WidgetLibraryActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WidgetLibraryFragment>().single()
        // The adapter fills asynchronously; waiting for w-clock-7 keeps the assertion from running
        // before it has loaded.
        waitFor { fragment.widgetAdapter?.data?.any { it.id == "w-clock-7" } == true }
        val adapter = fragment.widgetAdapter!!
        assertTrue(adapter.data.map { it.id }.containsAll(listOf("w-clock-5", "w-clock-6", "w-clock-7")))
        // Reads the stored SMALL library directly, so deletions and reassignments are checked in
        // storage as well as on screen.
        fun inLibrary(id: String) = WidgetManager.loadWidgetLibrary()[WidgetSize.SMALL.ordinal]!!.firstOrNull { it.id == id }

        // The placed Mint Clock shows the added mark and no delete button; the unplaced Sea Clock is
        // deleted through its delete button.
        val list = activity.findViewById<RecyclerView>(R.id.rvWidgets)
        fun item(id: String): View {
            // A view holder exists only once the RecyclerView has laid out that position, so the
            // wait lets the row bind before its views are read.
            waitFor { list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.id == id }) != null }
            return list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.id == id })!!.itemView
        }
        assertEquals(View.VISIBLE, item("w-clock-5").findViewById<View>(R.id.ivWidgetAdded).visibility)
        assertEquals(View.GONE, item("w-clock-5").findViewById<View>(R.id.ivDel).visibility)
        val delete = item("w-clock-7").findViewById<View>(R.id.ivDel)
        assertEquals(View.VISIBLE, delete.visibility)
        // performClick returns true only when a click listener is attached, which proves the
        // button is wired.
        assertTrue(delete.performClick())
        // The delete takes effect within the click: the adapter and storage both lose w-clock-7
        // without any waiting.
        assertFalse(adapter.data.any { it.id == "w-clock-7" })
        assertEquals(null, inLibrary("w-clock-7"))

        // Picking Dusk Clock puts it on the placed widget; Mint Clock is no longer placed.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(app), adapter.data.indexOfFirst { it.id == "w-clock-6" })
        assertEquals("w-clock-6", WidgetManager.findWidgetInfo(placed, WidgetSize.SMALL.ordinal)?.id)
        // Mint Clock stays in the library with widgetId 0 once it is no longer placed, while Dusk
        // Clock now carries the placed id.
        assertEquals(0, inLibrary("w-clock-5")!!.widgetId)
        assertEquals(placed, inLibrary("w-clock-6")!!.widgetId)
    }
}
