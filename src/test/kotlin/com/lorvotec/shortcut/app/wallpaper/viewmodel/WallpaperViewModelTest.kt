/*
 * Tests WallpaperViewModel.setWallpaper with WallpaperManager replaced by a shadow that records or
 * refuses each image. Images come from a local content server. The apply helper subscribes to the
 * view model's result flow, calls setWallpaper, and pumps the main looper for up to 30 seconds
 * until a result arrives. On success the home-screen image reaches WallpaperManager with
 * FLAG_SYSTEM. When the shadow throws, the view model starts a chooser that wraps an ATTACH_DATA
 * intent for a content URI. The shadow keeps its state in a companion object, so that state is
 * reset before each test, and Glide is torn down after each test.
 */
package com.lorvotec.shortcut.app.wallpaper.viewmodel

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper
import contentserver.ContentServer
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.bumptech.glide.Glide
import org.junit.After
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

/**
 * Robolectric 4.18's ShadowWallpaperManager cannot load on SDK 35 (it names the API 36 class
 * WallpaperDescription), so WallpaperManager is shadowed here by a recorder of the images it is
 * given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [WallpaperViewModelTest.RecordingWallpaperManager::class])
class WallpaperViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Without this reset, a refuse flag or recorded images from one test would carry into the
     * next.
     */
    @Before
    fun clearRecordedWallpapers() = RecordingWallpaperManager.reset()

    // Glide keeps its disk cache in the first test's data directory unless it is torn down.
    @After
    fun tearDownGlide() = Glide.tearDown()

    private fun themeWallpaper(): Wallpaper {
        val server = "http://localhost:${ContentServer.start(0)}"
        return Wallpaper("t-1", "Aesthetic 1", 0, "$server/img/f6bd60-270x480.png", "$server/img/f6bd60-540x960.png")
    }

    // Sets the wallpaper and drives the main looper until the view model reports the outcome.
    private fun WallpaperViewModel.apply(context: Context, wallpaper: Wallpaper, type: String): Pair<Boolean, String> {
        val outcome = CompletableDeferred<Pair<Boolean, String>>()
        // Subscribed with Unconfined before setWallpaper, so the first result is not missed.
        CoroutineScope(Dispatchers.Unconfined).launch { outcome.complete(result.first()) }
        setWallpaper(context, wallpaper, type)
        val deadline = System.currentTimeMillis() + 30_000
        while (!outcome.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails here with a message instead of blocking in await when nothing came within 30
        // seconds.
        assertTrue("the view model reported no result", outcome.isCompleted)
        return runBlocking { outcome.await() }
    }

    @Test
    fun applyingAThemeWallpaperGoesThroughWallpaperManager() {
        val outcome = WallpaperViewModel().apply(app, themeWallpaper(), WallpaperViewModel.HOME_SCREEN)

        // The outcome pairs a success flag with the screen type that was passed in.
        assertEquals(Pair(true, WallpaperViewModel.HOME_SCREEN), outcome)
        assertEquals(listOf(WallpaperManager.FLAG_SYSTEM), RecordingWallpaperManager.images.map { it.first })
        // single() also requires exactly one image. A positive byte count shows that downloaded
        // image data reached the manager.
        assertTrue(RecordingWallpaperManager.images.single().second > 0)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aRefusedWallpaperIsOfferedToTheSetAsChooser() {
        // From here on, every setStream call throws IOException.
        RecordingWallpaperManager.refuse = true
        // The wallpaper screen sets wallpapers with its activity as the context.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val outcome = WallpaperViewModel().apply(activity, themeWallpaper(), WallpaperViewModel.SCREEN_LOCK)

        // The outcome still reports true for the lock screen, even though the manager refused the
        // image.
        assertEquals(Pair(true, WallpaperViewModel.SCREEN_LOCK), outcome)
        // Nothing was recorded, because each call threw before adding.
        assertTrue(RecordingWallpaperManager.images.isEmpty())
        val started = shadowOf(activity).nextStartedActivityForResult
        // The chooser is started for a result with request code 123.
        assertEquals(123, started.requestCode)
        val chooser = started.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.action)
        assertEquals("content", attach.data!!.scheme)
        // The image is shared through the app's content provider authority as a content URI, not
        // as a file path.
        assertEquals("widgetheme.icon.wallpaper.widgetsart.com.lorvotec.widget.provider", attach.data!!.authority)
        assertEquals("image/*", attach.type)
    }

    /** Records the images set (flags and size) or, when asked, refuses them as a device policy would. */
    @Implements(WallpaperManager::class)
    class RecordingWallpaperManager {
        companion object {
            /**
             * Each pair holds the which flags and the number of bytes read from the stream.
             */
            val images = mutableListOf<Pair<Int, Int>>()
            var refuse = false

            fun reset() {
                images.clear()
                refuse = false
            }
        }

        @Implementation
        fun setStream(bitmapData: InputStream, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
            if (refuse) throw IOException("wallpaper refused")
            images.add(Pair(which, bitmapData.readBytes().size))
            return images.size
        }
    }
}
