/*
 * Follows the app's start from the launcher, through the splash screen, to the main screen and its
 * bottom-navigation tabs. It also opens the main screen on a requested tab and checks the app-open
 * ad on returning to the foreground. A local content server answers the class's requests, and
 * freshStart clears process-wide tracker and subscription state before each test. idle advances
 * the main looper in 100 ms steps, and comeBackAfter drives the process lifecycle by hand.
 */
package com.lorvotec.shortcut

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.lorvotec.shortcut.app.setting.SettingsFragment
import com.lorvotec.shortcut.app.splash.activity.SplashActivity
import com.lorvotec.shortcut.app.themes.fragment.ThemesFragment
import com.lorvotec.shortcut.common.http.RequestManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.widget.fragment.WidgetsFragment
import contentserver.ContentServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import widgetheme.icon.wallpaper.widgetsart.AppProviders
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startContentServer() {
            // Runs once before any test, so RequestManager's requests go to the local content
            // server. The port in the URL is the value ContentServer.start returns.
            System.setProperty(RequestManager.BASE_URL_PROPERTY, "http://localhost:${ContentServer.start(0)}/")
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun freshStart() {
        // The tracker and the subscription state are process-wide; each test starts with none.
        ActivityTracker.activities.clear()
        ActivityTracker.currentActivityRef = null
        SubscribeManager.saveSubscriptionState(false)
        AppProviders.start()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("us")
    }

    @After
    fun noVip() {
        SubscribeManager.saveSubscriptionState(false)
    }

    private fun idle(millis: Long) {
        // Works in whole 100 ms steps and drops any remainder: idle(250) advances 200 ms, and
        // idle(50) advances nothing. The short real sleep gives other threads time between steps.
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    private fun MainActivity.shownTabs(): List<Fragment> =
        supportFragmentManager.fragments.filter { it.id == R.id.fragmentContainer && it.isAdded && !it.isHidden }

    @Test
    fun theLauncherLeadsToTheMainScreenWhoseEntriesShowTheirTabs() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        // setup() takes the activity through create, start, resume and becoming visible.
        // idle(10_000) then lets the splash screen's delayed work run.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        idle(10_000)
        // The app-open ad a non-VIP start shows, closed as the user would.
        ShadowDialog.getLatestDialog().dismiss()
        idle(500)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("splash", next.getStringExtra("source"))
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(500)
        val themes = main.shownTabs().single()
        assertTrue(themes is ThemesFragment)
        assertEquals(MainActivity.THEMES, main.currentTab)
        assertTrue(main.binding.navigationThemes.isSelected)

        main.binding.navigationWidgets.performClick()
        idle(500)
        assertTrue(main.shownTabs().single() is WidgetsFragment)
        assertEquals(MainActivity.WIDGETS, main.currentTab)
        assertTrue(main.binding.navigationWidgets.isSelected)

        main.binding.navigationSetting.performClick()
        idle(500)
        assertTrue(main.shownTabs().single() is SettingsFragment)
        assertEquals(MainActivity.SETTING, main.currentTab)

        // Going back to a tab shows the fragment made for it the first time.
        main.binding.navigationThemes.performClick()
        idle(500)
        // assertSame rather than a type check, so the first ThemesFragment instance must be the
        // one shown again.
        assertSame(themes, main.shownTabs().single())
    }

    @Test
    fun aLaunchAskingForATabOpensOnIt() {
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.SELECT_TAB, MainActivity.WIDGETS)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(500)
        assertTrue(main.shownTabs().single() is WidgetsFragment)
    }

    /**
     * Back in the foreground after more than a second away, the app opens the splash screen for
     * its app-open ad, but not for a VIP user.
     */
    @Test
    fun aVipUserComingBackGetsNoAppOpenAd() {
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        idle(500)
        // Empties the queue of intents started so far, so the next read sees only what coming back
        // starts.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // 1200 ms is longer than the one-second absence described above.
        comeBackAfter(Duration.ofMillis(1200))
        val adScreen = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, adScreen.component!!.className)
        // Applications of earlier tests in this JVM keep their observers on the one ProcessLifecycleOwner.
        while (shadowOf(app).nextStartedActivity != null) Unit

        SubscribeManager.saveSubscriptionState(true)
        idle(100)
        comeBackAfter(Duration.ofMillis(1200))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private fun comeBackAfter(away: Duration) {
        // ProcessLifecycleOwner's lifecycle is a LifecycleRegistry, so the test can set its state
        // directly.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.RESUMED
        // Dropping from RESUMED to CREATED dispatches ON_PAUSE and ON_STOP, which is the app
        // leaving the foreground. Raising it to RESUMED first makes sure that drop happens
        // whatever the earlier state was.
        process.currentState = Lifecycle.State.CREATED
        // Advances the looper for as long as the absence, so delayed work posted on the way out
        // runs.
        idle(away.toMillis())
        // The app times the stay away with the wall clock, which the looper's clock does not move.
        Thread.sleep(away.toMillis())
        process.currentState = Lifecycle.State.RESUMED
        idle(100)
    }
}
