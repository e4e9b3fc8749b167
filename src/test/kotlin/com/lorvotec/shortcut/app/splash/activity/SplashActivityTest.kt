/*
 * Runs the splash screen with a chosen SIM country and checks when the privacy dialog appears and
 * when the splash hands over to MainActivity. Each test resets the shared app state, sets the SIM
 * country on the shadowed TelephonyManager, builds the activity and then moves the main looper
 * forward in 100 ms steps so the splash's timers and the app-open ad can run. With a "de" SIM the
 * dialog must be answered before the ad shows. With a "us" SIM the ad comes at once, and
 * MainActivity starts only after the ad dialog is dismissed.
 */
package com.lorvotec.shortcut.app.splash.activity

import android.app.Application
import android.os.Looper
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.app.privacy.PrivacyDialogFragment
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.ActivityTracker
import com.lorvotec.shortcut.common.utils.MmkvStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import widgetheme.icon.wallpaper.widgetsart.R
import widgetheme.icon.wallpaper.widgetsart.AppProviders

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Clears the tracked activities and marks the user unsubscribed before each test, so one
     * test's activities or VIP state cannot carry into the next.
     */
    @Before
    fun freshStart() {
        AppProviders.start()
        ActivityTracker.activities.clear()
        ActivityTracker.currentActivityRef = null
        SubscribeManager.saveSubscriptionState(false)
    }

    private fun simCountry(iso: String) {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso(iso)
    }

    /**
     * Moves the looper clock in 100 ms slices, so 10_000 gives 100 slices and anything under 100
     * gives none. The short sleep between slices lets work on other threads post its results
     * before the next slice runs.
     */
    private fun idle(millis: Long) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** A non-VIP start shows the app-open ad over the splash; the user closes it. */
    private fun closeTheAppOpenAd() {
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        ad.dismiss()
        // The half second after dismissal lets the splash react to the closed ad and start the
        // next activity.
        idle(500)
    }

    @Test
    fun anEuSimGetsThePrivacyDialogAndTheSplashWaitsForTheAnswer() {
        simCountry("de")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10_000)
        val prompt = splash.supportFragmentManager.findFragmentByTag("privacy_policy") as PrivacyDialogFragment
        assertTrue(prompt.dialog!!.isShowing)
        // Even after ten simulated seconds nothing has started, because the splash is still
        // waiting for an answer to the dialog.
        assertNull(shadowOf(splash).nextStartedActivity)

        prompt.dialog!!.findViewById<TextView>(R.id.yes).performClick()
        idle(10_000)
        closeTheAppOpenAd()
        // Accepting is recorded under privacy_has_show in the same store the app reads.
        assertTrue(MmkvStore.getBoolean("privacy_has_show", false))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun anotherSimGoesStraightOnToTheMainScreen() {
        simCountry("us")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10_000)
        assertNull(splash.supportFragmentManager.findFragmentByTag("privacy_policy"))
        // With a non-matching SIM the flag stays unset, and the splash waits only on the ad.
        assertFalse(MmkvStore.getBoolean("privacy_has_show", false))
        assertNull(shadowOf(splash).nextStartedActivity)
        closeTheAppOpenAd()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
