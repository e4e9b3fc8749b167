/*
 * Drives pending pushes and deep links through MainActivity against the local content server and
 * checks which screen each one opens. Before each test the providers start and RequestManager is
 * pointed at a fresh server, because the pushed ids are fetched from it. A push travels through
 * PushHelper.pendingTitle and pendingMessage, and handling it clears the title. runOnMain and
 * awaitMain pump the paused main looper themselves and fail after 10 seconds.
 */
package com.lorvotec.shortcut.common.push

import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.app.themes.activity.SuperPreActivityOne
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel
import com.lorvotec.shortcut.common.http.RequestManager
import com.lorvotec.widget.activity.EditWidgetActivity
import com.lorvotec.widget.activity.WidgetChoiceActivity
import contentserver.ContentServer
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import widgetheme.icon.wallpaper.widgetsart.AppProviders

@RunWith(RobolectricTestRunner::class)
class HandlePushTest {

    @Before
    fun contentServer() {
        AppProviders.start()
        System.setProperty(RequestManager.BASE_URL_PROPERTY, "http://localhost:${ContentServer.start(0)}/")
        RequestManager.init(RuntimeEnvironment.getApplication(), "test-duid")
    }

    @Test
    fun aPushedThemeIdFetchedFromTheServerOpensItsScreen() {
        // With message "1" the title is looked up as a theme; the widget tests use "2".
        PushHelper.pendingTitle = "t-1"
        PushHelper.pendingMessage = "1"
        // The activity is built without setup, so no lifecycle callback handles the push and the
        // test calls handlePendingPush itself.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()

        runOnMain(main) { handlePendingPush(main) }

        assertEquals(SuperPreActivityOne::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("t-1", PreviewViewModel._themeModel.replayCache.last().id)
        assertEquals("", PushHelper.pendingTitle)
    }

    @Test
    fun theMainScreensStartOpensAPushedWidgetAndNothingForAnIdTheServerLacks() {
        PushHelper.pendingTitle = "w-clock-1"
        PushHelper.pendingMessage = "2"
        // setup() runs the activity's lifecycle, which picks up the pending push on its own.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitMain { PushHelper.pendingTitle.isEmpty() }
        assertEquals(WidgetChoiceActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        PushHelper.pendingTitle = "w-none"
        PushHelper.pendingMessage = "2"
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitMain { PushHelper.pendingTitle.isEmpty() }
        // An id the server lacks still clears the pending title, but no activity is started.
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun aDeepLinkToAPhotoWidgetOpensItsEditor() {
        val main = Robolectric.buildActivity(MainActivity::class.java).get()

        runOnMain(main) { handleDeepLink("widget", "w-photo-1", main) }

        val editor = shadowOf(main).nextStartedActivity
        assertEquals(EditWidgetActivity::class.java.name, editor.component!!.className)
        assertEquals("home_list", editor.getStringExtra("source"))
    }

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle after the condition holds runs work posted after it turned true, before
        // the caller's assertions read the started activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun runOnMain(main: MainActivity, block: suspend () -> Unit) {
        // After its first suspension, the job resumes only while the loop below idles the main
        // looper.
        val job = main.lifecycleScope.launch { block() }
        val end = System.currentTimeMillis() + 10_000
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
