/*
 * Drives the dynamic island settings screen under Robolectric, through a Compose rule that
 * launches DynamicIslandActivity itself. setUp gives every test a default Firebase app and an
 * unset switch value. One test grants two of the three permissions, taps the switch, and follows
 * the permission screen to the system accessibility settings. The other waits for the switch
 * guide's Lottie view to load its composition. Permission state is changed before the scenario is
 * recreated, because the screen reads it again on resume.
 */
package com.lorvotec.dynamic_island.ui

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lorvotec.dynamic_island.plugins.notification.NotificationReceiverService
import com.lorvotec.shortcut.common.utils.MmkvStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
class DynamicIslandActivityTest {

    @get:Rule
    val compose = createAndroidComposeRule<DynamicIslandActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // What FirebaseInitProvider does in the app; the analytics events need a default app.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("widgetsart").build()
            )
        }
        // With the key gone, a read falls back to its default. The first-visit guide test and the
        // check after the switch tap both rely on that.
        MmkvStore.remove("dynamic_island_switch")
    }

    @Test
    fun withoutTheAccessibilityPermissionTheSwitchOpensThePermissionScreen() {
        // Overlay and notification access are granted; accessibility is not.
        ShadowSettings.setCanDrawOverlays(true)
        // The value is the listener service's flattened component name: package and class joined
        // by a slash.
        Settings.Secure.putString(
            context.contentResolver, "enabled_notification_listeners",
            "${context.packageName}/${NotificationReceiverService::class.java.name}"
        )
        // The screen reads the permissions again on resume.
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()

        // The switch sits at the end of its card's row: 18dp card margin, 20dp row padding, 50dp wide.
        val label = compose.onNodeWithText(context.getString(R.string.dynamic_island_switch))
            .fetchSemanticsNode().boundsInRoot
        compose.onRoot().performTouchInput {
            // Aims at the switch's centre. 18 + 20 dp of inset plus half of the 50 dp width puts
            // it 63 dp in from the root's right edge, level with the label's centre. For example,
            // at a density of 1 on a 360 px wide root, x is 297 px.
            click(Offset(width - (18 + 20 + 25).dp.toPx(), label.center.y))
        }
        compose.waitForIdle()

        compose.onNodeWithText(context.getString(R.string.dynamic_island_following_permissions)).assertIsDisplayed()
        compose.onNodeWithText(context.getString(R.string.dynamic_island_accessibility_permission)).assertIsDisplayed()
        // The key was removed in setUp. So reading false against a default of true shows the tap
        // stored the switch as off, rather than leaving it unset.
        assertFalse(MmkvStore.getBoolean("dynamic_island_switch", true))

        // The missing permission's card asks first, then opens the system accessibility settings.
        compose.onNodeWithText(context.getString(R.string.dynamic_island_accessibility_permission)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(context.getString(R.string.access_dialog_title)).assertIsDisplayed()
        compose.onNodeWithText(context.getString(R.string.turn_on)).performClick()
        compose.waitForIdle()
        // nextStartedActivity takes the oldest intent the activity has started and not yet handed
        // back; here that is the one sent by Turn on.
        compose.activityRule.scenario.onActivity { activity ->
            assertEquals(
                Settings.ACTION_ACCESSIBILITY_SETTINGS,
                shadowOf(activity).nextStartedActivity?.action
            )
        }
    }

    @Test
    fun theFirstVisitPlaysTheSwitchGuide() {
        // The guide shows on the first visit with the island off, drawn by a Lottie view.
        lateinit var guide: LottieAnimationView
        // Searches the window's view tree depth first for the first LottieAnimationView. The !!
        // fails the test if the screen has none.
        compose.activityRule.scenario.onActivity { activity ->
            fun find(view: View): LottieAnimationView? = view as? LottieAnimationView
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
            guide = find(activity.window.decorView)!!
        }
        // The bundled dynamic_island_guide.json is parsed off the main thread.
        val end = System.currentTimeMillis() + 5_000
        // Polls for up to five seconds. Each round runs queued main-thread work so the parsed
        // result can be delivered, then sleeps 10 ms so the background parse can progress.
        while (guide.composition == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertNotNull(guide.composition)
    }
}
