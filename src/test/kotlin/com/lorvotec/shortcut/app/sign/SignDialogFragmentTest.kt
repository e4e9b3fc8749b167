/*
 * Opens the daily sign-in dialog over the main screen and claims each kind of card. Day one pays
 * gems directly, day two pays gems after two rewarded ads, and the premium card grants a day of
 * VIP after its fifth ad. Each test backdates the stored sign_has_show time to choose the day and
 * clears the reward keys it asserts on. Ads are watched by finding the shown placeholder dialog by
 * its text and pressing its Close button.
 */
package com.lorvotec.shortcut.app.sign

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.common.http.RequestManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.tencent.mmkv.MMKV
import contentserver.ContentServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.GemsRepository
import widgetheme.icon.wallpaper.widgetsart.R
import widgetheme.icon.wallpaper.widgetsart.AppProviders

@RunWith(RobolectricTestRunner::class)
class SignDialogFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startContentServer() {
            // Set once before any test, so RequestManager's requests reach the local content
            // server on the port ContentServer.start returns.
            System.setProperty(RequestManager.BASE_URL_PROPERTY, "http://localhost:${ContentServer.start(0)}/")
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startApp() {
        AppProviders.start()
        MMKV.initialize(app)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("us")
        // The privacy prompt was answered on an earlier start.
        MmkvStore.putBoolean("privacy_has_show", true)
        // Each test starts not VIP: the dialog closes itself for a VIP user.
        SubscribeManager.oneDayVipTimestamp = 0L
        SubscribeManager.vipStateFlow.value = false
    }

    @Test
    fun theFirstCardPaysItsGemsOnDayOne() {
        MmkvStore.remove("first_day_reward")
        // putLong takes the value before the key. A time one minute ago makes today day one of the
        // sign-in window.
        MmkvStore.putLong(System.currentTimeMillis() - 60_000L, "sign_has_show")
        val before = GemsRepository.instance.gemsFlow().value

        val sign = show()
        sign.dialog!!.findViewById<View>(R.id.tvReceiveOne).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Day one's card adds 45 gems to whatever balance the repository already held.
        assertEquals(before + 45, GemsRepository.instance.gemsFlow().value)
        assertTrue(MmkvStore.getBoolean("first_day_reward", false))
    }

    @Test
    fun theSecondCardPaysItsGemsOnDayTwoAfterTwoAds() {
        listOf("second_day_reward", "sign_reward_count").forEach { MmkvStore.remove(it) }
        // One day and one minute back makes today day two.
        MmkvStore.putLong(System.currentTimeMillis() - 86_400_000L - 60_000L, "sign_has_show")
        val before = GemsRepository.instance.gemsFlow().value

        val sign = show()
        val card = sign.dialog!!.findViewById<View>(R.id.tvReceiveTwo)
        assertEquals(View.VISIBLE, sign.dialog!!.findViewById<View>(R.id.ivTwoAd).visibility)
        // Each watched ad adds one to sign_reward_count. After two, the ad badge hides, but no
        // gems have been paid yet.
        repeat(2) { watchAdThrough(card) }
        assertEquals(2, MmkvStore.getInt("sign_reward_count", 0))
        assertEquals(View.GONE, sign.dialog!!.findViewById<View>(R.id.ivTwoAd).visibility)
        assertEquals(before, GemsRepository.instance.gemsFlow().value)

        // Once both ads are watched, a tap claims the card's 200 gems.
        card.performClick()
        idle(100)
        assertEquals(before + 200, GemsRepository.instance.gemsFlow().value)
        assertTrue(MmkvStore.getBoolean("second_day_reward", false))
    }

    @Test
    fun thePremiumCardGrantsOneDayVipAfterItsFifthAd() {
        listOf("last_day_reward", "key_one_day_count", "key_premium_one_day").forEach { MmkvStore.remove(it) }
        // Day three of the sign-in window, four of the premium card's five ads watched.
        MmkvStore.putLong(System.currentTimeMillis() - 2 * 86_400_000L - 60_000L, "sign_has_show")
        // putInt also takes the value first. Seeding it at 4 means one more ad reaches the premium
        // card's five.
        MmkvStore.putInt(4, "sign_reward_premium_count")
        assertFalse(SubscribeManager.isVip())

        val sign = show()
        val card = sign.dialog!!.findViewById<View>(R.id.tvReceiveDay)
        watchAdThrough(card)
        assertEquals(5, MmkvStore.getInt("sign_reward_premium_count", 0))
        assertFalse(SubscribeManager.isVip())

        // The fifth ad alone grants nothing; this tap claims the day of VIP.
        card.performClick()
        idle(100)
        assertTrue(SubscribeManager.isVip())
        assertTrue(SubscribeManager.isOneDayPremium())
        assertTrue(MmkvStore.getBoolean("last_day_reward", false))
    }

    /** Taps the card, waits for its rewarded ad and closes it with the ad's own close button. */
    private fun watchAdThrough(card: View) {
        assertEquals(View.VISIBLE, card.visibility)
        card.performClick()
        // Waits up to ten seconds for the placeholder ad dialog to show.
        await { rewardedAd() != null }
        withText(rewardedAd()!!, "Close")!!.performClick()
        idle(100)
    }

    /** The rewarded ad's placeholder screen while it shows. */
    private fun rewardedAd(): View? = ShadowDialog.getShownDialogs()
        .lastOrNull { it.isShowing && withText(it.window!!.decorView, "Rewarded ad") != null }?.window?.decorView

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly. Views
     * that are neither a TextView nor a ViewGroup never match.
     */
    private fun withText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** The sign-in dialog over the main screen, whose reward ads it shows. */
    private fun show(): SignDialogFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The main screen's own start (ads it preloads or shows) is over before the dialog opens.
        idle(3000)
        // Dismisses every dialog the main screen opened, so the ad lookup only sees dialogs shown
        // after the sign-in dialog.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        val sign = SignDialogFragment()
        sign.show(main.supportFragmentManager, "sign")
        idle(100)
        return sign
    }

    /**
     * Drops any remainder under 100 ms: idle(150) advances only 100 ms.
     */
    private fun idle(millis: Long) = repeat((millis / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // check throws an IllegalStateException reading "timed out" after ten seconds of wall
            // time. The condition is tested first, so one that already holds returns at once.
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(100)
        }
    }
}
