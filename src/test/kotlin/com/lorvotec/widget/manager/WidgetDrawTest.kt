/*
 * Runs whole widget updates in Robolectric against the local content server. place stores a
 * WidgetInfo for a size, pins it through WidgetManager, finds the id the shadow AppWidgetManager
 * gave the provider and hands that provider an update broadcast. waitFor then pumps the main
 * looper while background drawing finishes. Each test reads the views the shadow holds for that
 * id: a clock gets a bitmap in its background image, a launcher widget's shortcut cells start
 * their apps, and a weather widget draws the server's weather. TextNotingCanvas records drawn text
 * so the weather test can check the temperature.
 */
package com.lorvotec.widget.manager

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.common.http.RequestManager
import com.lorvotec.widget.model.WeatherBean
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.providers.Widget2x2Provider
import com.lorvotec.widget.providers.Widget4x2Provider
import com.lorvotec.widget.widgethelper.ClockWidgetHelper
import com.lorvotec.widget.widgethelper.WeatherHelper
import com.lorvotec.widget.widgethelper.WidgetHelperRegistry
import contentserver.ContentServer
import dagger.hilt.EntryPoints
import di.WeatherEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyCanvas
import widgetheme.icon.wallpaper.widgetsart.AppProviders
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
class WidgetDrawTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds the port ContentServer.start returned, and the image URLs in the tests are built from
     * it.
     */
    private var port = 0

    @Before
    fun startServer() {
        AppProviders.start()
        // Robolectric numbers widgets from 1 in every test, but this JVM keeps the widget library
        // and helpers that earlier tests cached: start from a fresh process's.
        WidgetManager::class.java.getDeclaredField("widgetLibrary").apply { isAccessible = true }.set(null, null)
        // Helpers are looked up by widget id, so without this an earlier test's helper under the
        // same id would answer the type checks below.
        WidgetHelperRegistry.helpers.clear()
        port = ContentServer.start(0)
        // Set before RequestManager.init so that requests made after it go to this test's server.
        System.setProperty(RequestManager.BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
        RequestManager.init(app, "test-duid")
        WidgetManager.fontReady.value = true
    }

    /** Lets the main looper and the background draw run until [done] or about ten seconds pass. */
    private fun waitFor(done: () -> Boolean) {
        // 200 rounds with a 50 ms sleep each come to about ten seconds plus the idle time. On
        // timeout it simply returns, and the caller's assertions then fail.
        repeat(200) {
            // Runs the tasks queued on the paused main looper, and the sleep that follows gives
            // other threads real time.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Pins [info] at [size] and sends the provider the launcher's first update for it. */
    private fun place(info: WidgetInfo, size: WidgetSize, provider: Class<*>): Int {
        val appWidgetManager = AppWidgetManager.getInstance(app)
        // Robolectric's shadow reports pinning as unsupported unless it is told otherwise.
        shadowOf(appWidgetManager).setRequestPinAppWidgetSupported(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        WidgetManager.updateWidget(info, size, false)
        WidgetManager.requestPinWidget(activity, size, info)
        // last() takes the newest id for the provider, which is the one this pin just added, and
        // it throws if the pin added none.
        val id = appWidgetManager.getAppWidgetIds(ComponentName(app, provider)).last()
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setClass(app, provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        (provider.getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver).onReceive(app, update)
        return id
    }

    /** Clocks keep their live layout and get the bitmap as its background; the others get one drawn view. */
    private fun drawnBitmap(id: Int, imageId: Int = R.id.ivWidget): Boolean {
        // The view is null until views have been set for the id, and returning false then keeps
        // waitFor polling.
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id) ?: return false
        // A missing image view and an empty one both count as not drawn yet.
        return view.findViewById<ImageView>(imageId)?.drawable != null
    }

    @Test
    fun anUpdateDrawsAPlacedClockWidget() {
        val clock = WidgetInfo(
            id = "w-clock-1", category = "clock", widgetLayout = 1, textColor = "#FFFFFF",
            img = "http://127.0.0.1:$port/img/3aa17e-300x300.png"
        )
        val id = place(clock, WidgetSize.SMALL, Widget2x2Provider::class.java)

        waitFor { drawnBitmap(id, R.id.ivBg) }

        // The registry keeps the helper chosen for this id, and the clock category must have
        // chosen ClockWidgetHelper.
        assertTrue(WidgetHelperRegistry.helpers[id] is ClockWidgetHelper)
        assertTrue(drawnBitmap(id, R.id.ivBg))
    }

    @Test
    fun aLauncherWidgetWithAColourBackgroundDrawsItsTwoShortcutsAndEachOpensItsApp() {
        val apps = listOf("com.example.notes", "com.example.camera")
        for (pkg in apps) {
            val component = ComponentName(pkg, "$pkg.MainActivity")
            // Each package gets a launcher activity in the shadow package manager, so the
            // shortcuts have an app to start.
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
            )
        }
        val launcher = WidgetInfo(
            id = "w-shortcut-100", category = "shortcut", textColor = "#FFFFFF", bgColor = "#ffffff",
            shortcutMap = hashMapOf(1 to apps[0], 2 to apps[1])
        )
        val id = place(launcher, WidgetSize.SMALL, Widget2x2Provider::class.java)

        waitFor { drawnBitmap(id, R.id.ivBg) }

        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
        listOf(R.id.shortcut1, R.id.shortcut2).forEachIndexed { slot, viewId ->
            view.findViewById<View>(viewId).performClick()
            // nextStartedActivity takes the intent off Robolectric's queue, so each click is
            // checked against its own start.
            assertEquals(apps[slot], shadowOf(app).nextStartedActivity.component!!.packageName)
        }
    }

    @Test
    @Config(shadows = [TextNotingCanvas::class])
    fun anUpdateDrawsAPlacedWeatherWidgetFromTheServersWeather() {
        val repository = EntryPoints.get(app, WeatherEntryPoint::class.java).weatherHelper()
        repository.updateLocation(Location("test").apply { latitude = 35.7; longitude = 139.7 })
        var fetched: WeatherBean? = null
        // With network location off, the last location is used.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        repository.requestLocationFromLm { fetched = it }
        waitFor { fetched != null }
        assertEquals("Japan", fetched?.countryName)

        val weather = WidgetInfo(
            id = "w-weather-1", category = "weather", widgetLayout = 1, textColor = "#FFFFFF",
            img = "http://127.0.0.1:$port/img/4ea8de-300x300.png"
        )
        val id = place(weather, WidgetSize.MEDIUM, Widget4x2Provider::class.java)

        // A weather widget is not a clock, so drawnBitmap checks its default ivWidget.
        waitFor { drawnBitmap(id) }

        assertTrue(WidgetHelperRegistry.helpers[id] is WeatherHelper)
        // The server's showers (code 18) draw the rain icon, and its temperature draws as text.
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)
        val drawn = (view.findViewById<ImageView>(R.id.ivWidget).drawable as BitmapDrawable).bitmap
        // Robolectric's shadow bitmap keeps a text description of what was drawn into it, and
        // TextNotingCanvas adds each drawn text to that description.
        val description = shadowOf(drawn).description
        assertTrue(description.contains("drawable/weather_rain"))
        // The newline that TextNotingCanvas appends makes this match only a whole text of 20, not,
        // for example, 200.
        assertTrue(description.contains("text 20\n"))
    }
}

/** LEGACY graphics draw no text into a bitmap: this notes each drawn text in the bitmap's description. */
@Implements(Canvas::class)
class TextNotingCanvas : ShadowLegacyCanvas() {
    @Implementation
    override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
        super.drawText(text, start, end, x, y, paint)
        appendDescription("text ${text.subSequence(start, end)}\n")
    }
}
