/*
 * Runs DynamicIslandAccessibilityService under Robolectric together with the settings view model,
 * the notification listener and the media-session plugin. It checks how the switch, the
 * permissions, the stored layout factors, the notification whitelist and a long press act on the
 * island's overlay window. connectService() creates the service and calls its onServiceConnected
 * by reflection, as the system would once the service is enabled. The view model and the
 * notification listener reach the service through broadcasts, so each step is followed by idle()
 * to run the queued main-looper work. setUp clears both the in-process layout cache and the stored
 * keys, so every test starts with the switch off and the default layout; tearDown destroys every
 * service a test created.
 */
package com.lorvotec.dynamic_island.service

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lorvotec.dynamic_island.plugins.media.MediaSessionPlugin
import com.lorvotec.dynamic_island.plugins.notification.NotificationReceiverService
import com.lorvotec.dynamic_island.viewmodel.DynamicIslandSettingViewModel
import com.lorvotec.shortcut.common.utils.MmkvStore
import notification.DynamicIslandConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * The settings screen reuses one Bundle for its broadcasts and clears it after sending. On a device
 * the intent is copied when sent; Robolectric hands the same objects to the receiver later, so the
 * broadcasts are delivered as they are sent here (LEGACY looper).
 */
@Suppress("DEPRECATION")
@LooperMode(LooperMode.Mode.LEGACY)
@RunWith(RobolectricTestRunner::class)
class DynamicIslandAccessibilityServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Every created service is kept here so tearDown can destroy it, including services from tests
     * that fail partway through.
     */
    private val controllers = mutableListOf<ServiceController<DynamicIslandAccessibilityService>>()

    @Before
    fun setUp() {
        // What FirebaseInitProvider does in the app; the analytics events need a default app.
        if (FirebaseApp.getApps(context).isEmpty()) {
            // Initialising the default FirebaseApp a second time in the same process throws, so it
            // is set up only when no app exists yet.
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("widgetsart").build()
            )
        }
        // The layout factors are cached in-process once read.
        DynamicIslandConfig.dynamicIslandXFactor = null
        DynamicIslandConfig.dynamicIslandYFactor = null
        DynamicIslandConfig.dynamicIslandSize = null
        // With these keys removed the service falls back to its defaults: switch off, default
        // place and size, and the built-in notification whitelist.
        listOf(
            "dynamic_island_switch", "dynamic_island_x_factor", "dynamic_island_y_factor",
            "dynamic_island_size_factor", "NOTIFICATION_WHITE_PACKAGENAMES"
        ).forEach { MmkvStore.remove(it) }
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
    }

    @Test
    fun switchingOnWithThePermissionsGrantedShowsTheIslandAndAPostedNotification() {
        grantPermissions()
        val service = connectService()
        // A connected service adds no window while the stored switch is off.
        assertNull("the island stays off until the switch is on", service.overlayView)

        val viewModel = DynamicIslandSettingViewModel()
        // The call returns true only when the needed permissions are granted, as the next test
        // shows with one missing.
        assertTrue(viewModel.onDynamicIslandSwitch(true))
        assertTrue(viewModel.uiState.value.switchOn)
        // Running the looper delivers the switch broadcast, which makes the service add the island
        // window.
        idle()
        val island = service.overlayView
        assertNotNull("the switch broadcast adds the island window", island)
        assertTrue(island!!.isAttachedToWindow)

        // While the settings are on screen the island shows, so its place can be seen.
        viewModel.onSettingVisible()
        idle()
        // While the settings screen is visible the island is VISIBLE even with nothing to show;
        // once the screen is hidden it is GONE again.
        assertEquals(View.VISIBLE, island.visibility)
        viewModel.onSettingInvisible()
        idle()
        assertEquals(View.GONE, island.visibility)

        // A notification from a whitelisted app is put on the island.
        installPackage("com.whatsapp", "WhatsApp")
        // The notification is built with only a title and a text, which are the fields the island
        // shows.
        val notification = Notification.Builder(context, "chat")
            .setContentTitle("Anna").setContentText("See you at eight").build()
        // The listener service is created through setupService and handed the posted notification
        // directly. The arguments are package, op package, id 7, no tag, uid 0, pid 0, the
        // notification, this user, no group key and post time 0.
        Robolectric.setupService(NotificationReceiverService::class.java).onNotificationPosted(
            StatusBarNotification("com.whatsapp", "com.whatsapp", 7, null, 0, 0, notification, Process.myUserHandle(), null, 0)
        )
        // The listener relays it to this app alone; any other app could read it otherwise.
        assertEquals(context.packageName, shadowOf(context as Application).broadcastIntents.last().`package`)
        // Running the looper delivers the relayed broadcast to the island.
        idle()
        assertEquals(View.VISIBLE, island.visibility)
        assertEquals("Anna", island.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("See you at eight", island.findViewById<TextView>(R.id.subtitle).text.toString())

        // Apps off the whitelist are not shown.
        installPackage("org.example.chat", "Chat")
        // The broadcast is sent directly, with the action and the extras the island reads, so no
        // listener is involved in this step.
        context.sendBroadcast(Intent("${context.packageName}.NOTIFICATION_POSTED").apply {
            putExtra("package_name", "org.example.chat")
            putExtra("title", "Ben")
            putExtra("body", "Hi")
            putExtra("id", 8)
        })
        idle()
        // The title still shows the earlier notification, so the one from a package off the
        // whitelist was dropped.
        assertEquals("Anna", island.findViewById<TextView>(R.id.title).text.toString())

        assertTrue(viewModel.onDynamicIslandSwitch(false))
        idle()
        // Switching off removes the window rather than only hiding it.
        assertNull("switching off removes the window", service.overlayView)
    }

    @Test
    fun withoutAPermissionTheSwitchStaysOff() {
        // Only the overlay permission is granted; the accessibility service and the notification
        // listener stay disabled.
        ShadowSettings.setCanDrawOverlays(true)
        val service = connectService()
        val viewModel = DynamicIslandSettingViewModel()
        // The switch is refused, and the screen state shows both the switch off and the
        // accessibility permission as missing.
        assertFalse(viewModel.onDynamicIslandSwitch(true))
        assertFalse(viewModel.uiState.value.switchOn)
        assertFalse(viewModel.permissionUiState.value.accessibilityEnable)
        idle()
        assertNull(service.overlayView)
        // The default passed here is true, so a false result shows the refused switch was written
        // as off, not merely left unset.
        assertFalse(MmkvStore.getBoolean("dynamic_island_switch", true))

        // Granting them and coming back to the screen turns the island on.
        grantPermissions()
        // This refreshes the screen state as it would on return to the screen; with the
        // permissions now granted it turns the island on.
        viewModel.updateSwitchParamsValue()
        idle()
        assertNotNull(service.overlayView)
    }

    @Test
    fun trackTimesReadTheSameInEveryTimeZone() {
        val zone = TimeZone.getDefault()
        // Kolkata is offset by a half hour, so any time formatted through the local zone would be
        // off by hours and minutes; the track text must treat the milliseconds as a plain
        // duration.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val plugin = MediaSessionPlugin()
            // 90 000 ms is 1 minute 30 seconds, shown as "01:30" with no hours part.
            assertEquals("01:30", plugin.getTrackText(90_000))
            // 13 hours is 46 800 000 ms, which is shown with an hours part, "13:00:00".
            assertEquals("13:00:00", plugin.getTrackText(13 * 3_600_000L))
        } finally {
            // The default zone is restored even if an assertion fails, so later tests run in the
            // usual zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theOverlayReadsBackTheSettingsTheScreenSaved() {
        grantPermissions()
        val viewModel = DynamicIslandSettingViewModel()
        // The sliders are set to x 0, y 1 and size 1; the assertions below read these values back
        // from storage.
        viewModel.adjustXPosition(0f)
        viewModel.adjustYPosition(1f)
        viewModel.adjustSize(1f)
        assertTrue(viewModel.onDynamicIslandSwitch(true))
        // The stored whitelist holds only org.example.chat.
        MmkvStore.putStringSet("NOTIFICATION_WHITE_PACKAGENAMES", setOf("org.example.chat"))
        // A fresh process reads the saved values, not the in-process cache.
        DynamicIslandConfig.dynamicIslandXFactor = null
        DynamicIslandConfig.dynamicIslandYFactor = null
        DynamicIslandConfig.dynamicIslandSize = null

        // The service is connected only now, so it reads the saved switch, factors and whitelist
        // when it starts.
        val service = connectService()
        val island = service.overlayView
        assertNotNull("the saved switch brings the island back", island)
        val density = context.resources.displayMetrics.density
        val params = island!!.layoutParams as WindowManager.LayoutParams
        // At size 1 the window is 42 dp high, converted by the density and truncated; at density 2
        // that gives 84 px.
        assertEquals(((30 + 12) * density).toInt(), params.height)
        assertEquals(0, params.x)
        // A y factor of 1 puts the window 60 dp from the top.
        assertEquals((60 * density).toInt(), params.y)

        // A slider change reaches the running island.
        viewModel.adjustXPosition(1f)
        idle()
        val screenWidth = context.resources.displayMetrics.widthPixels
        // An x factor of 1 puts the window's right edge at the screen's edge, so x is the screen
        // width minus the window width; for example 1080 − 400 = 680.
        assertEquals(screenWidth - params.width, (island.layoutParams as WindowManager.LayoutParams).x)

        // The saved notification whitelist replaces the built-in one.
        installPackage("org.example.chat", "Chat")
        // This package is not in the saved whitelist, so it is checked here as well.
        installPackage("com.whatsapp", "WhatsApp")
        context.sendBroadcast(Intent("${context.packageName}.NOTIFICATION_POSTED").apply {
            putExtra("package_name", "com.whatsapp")
            putExtra("title", "Anna")
            putExtra("body", "Hello")
        })
        idle()
        // No child view was added, so the package outside the saved list was dropped even though
        // the built-in list may include it.
        assertEquals(0, island.childCount)
        context.sendBroadcast(Intent("${context.packageName}.NOTIFICATION_POSTED").apply {
            putExtra("package_name", "org.example.chat")
            putExtra("title", "Ben")
            putExtra("body", "Hi")
        })
        idle()
        assertEquals("Ben", island.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    @LooperMode(LooperMode.Mode.PAUSED)
    fun aLongPressExpandsTheMusicIslandAndATouchOutsideBringsBackThePill() {
        grantPermissions()
        // The switch is stored as on, so the island shows as soon as the service connects.
        MmkvStore.putBoolean("dynamic_island_switch", true)
        // A real session token backs the controller; its shadow is given a package name, a playing
        // state and a title and artist.
        val player = MediaController(context, MediaSession(context, "player").sessionToken)
        shadowOf(player).apply {
            setPackageName("org.example.player")
            setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build())
            setMetadata(MediaMetadata.Builder().putText(MediaMetadata.METADATA_KEY_TITLE, "Harbour Lights")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "The Tides").build())
        }
        // Adding the controller to the session manager's shadow is how the service finds an active
        // player and shows the music content.
        shadowOf(context.getSystemService(MediaSessionManager::class.java)).addController(player)
        val service = connectService()
        val island = service.overlayView!!
        val card = island.getChildAt(0)
        val next = island.findViewById<View>(R.id.next_play)
        assertEquals("Harbour Lights", island.findViewById<TextView>(R.id.title).text.toString())
        val window = island.layoutParams as WindowManager.LayoutParams
        // The collapsed window size is recorded so that each collapse can be checked against it.
        val collapsed = window.width to window.height

        // Two rounds check that the island can be expanded again after it has collapsed.
        repeat(2) {
            island.performLongClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertTrue("the window grows", window.width > collapsed.first && window.height > collapsed.second)
            // The card is resized to match the window exactly, and the next button and the artist
            // line appear only while the island is expanded.
            assertEquals(window.width to window.height, card.width to card.height)
            assertEquals(View.VISIBLE, next.visibility)
            assertEquals(View.VISIBLE, island.findViewById<View>(R.id.artist_subtitle).visibility)

            // ACTION_OUTSIDE is the event a window receives for a touch outside its bounds;
            // dispatching it collapses the island.
            island.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertEquals(collapsed, window.width to window.height)
            assertEquals(collapsed, card.width to card.height)
            assertEquals(View.GONE, next.visibility)
        }
    }

    /**
     * These grants give the overlay permission, add the listener component as "package/class" to
     * the enabled notification listeners, turn accessibility on and list this service among the
     * enabled accessibility services.
     */
    private fun grantPermissions() {
        ShadowSettings.setCanDrawOverlays(true)
        val resolver = context.contentResolver
        Settings.Secure.putString(
            resolver, "enabled_notification_listeners",
            "${context.packageName}/${NotificationReceiverService::class.java.name}"
        )
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(
            resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${context.packageName}/${DynamicIslandAccessibilityService::class.java.name}"
        )
    }

    /**
     * What the system does once the user has enabled the accessibility service.
     */
    private fun connectService(): DynamicIslandAccessibilityService {
        // Only create() is run on the controller; the connect step comes next.
        val controller = Robolectric.buildService(DynamicIslandAccessibilityService::class.java).create()
        controllers += controller
        val service = controller.get()
        // AccessibilityService declares onServiceConnected as protected, so the test calls it by
        // reflection.
        DynamicIslandAccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply {
            isAccessible = true
        }.invoke(service)
        idle()
        return service
    }

    /**
     * Installs a package with a label and a green icon in the shadow package manager, so the
     * island can look up the app's name and icon when a notification from it arrives.
     */
    private fun installPackage(packageName: String, label: String) {
        val info = PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                nonLocalizedLabel = label
            }
        }
        shadowOf(context.packageManager).installPackage(info)
        shadowOf(context.packageManager).setApplicationIcon(packageName, ColorDrawable(Color.GREEN))
    }

    /**
     * Runs every task queued on the main looper; under the class's LEGACY mode this delivers
     * pending broadcasts and posted work.
     */
    private fun idle() = ShadowLooper.idleMainLooper()
}
