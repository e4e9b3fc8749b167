package com.lorvotec.shortcut.app.sign

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.GemsRepository
import widgetheme.icon.wallpaper.widgetsart.R
import widgetheme.icon.wallpaper.widgetsart.AppProviders

@RunWith(RobolectricTestRunner::class)
class SignDialogFragmentTest {

    @Before
    fun startApp() {
        AppProviders.start()
        MMKV.initialize(ApplicationProvider.getApplicationContext<Application>())
        // Each test starts not VIP: the dialog closes itself for a VIP user.
        SubscribeManager.oneDayVipTimestamp = 0L
        SubscribeManager.vipStateFlow.value = false
    }

    @Test
    fun theFirstCardPaysItsGemsOnDayOne() {
        MmkvStore.remove("first_day_reward")
        MmkvStore.putLong(System.currentTimeMillis() - 60_000L, "sign_has_show")
        val before = GemsRepository.instance.gemsFlow().value

        val sign = show()
        sign.dialog!!.findViewById<View>(R.id.tvReceiveOne).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(before + 45, GemsRepository.instance.gemsFlow().value)
        assertTrue(MmkvStore.getBoolean("first_day_reward", false))
    }

    @Test
    fun thePremiumCardGrantsOneDayVipAfterItsFifthAd() {
        listOf("last_day_reward", "key_one_day_count", "key_premium_one_day").forEach { MmkvStore.remove(it) }
        // Day three of the sign-in window, all five ads of the premium card watched.
        MmkvStore.putLong(System.currentTimeMillis() - 2 * 86_400_000L - 60_000L, "sign_has_show")
        MmkvStore.putInt(5, "sign_reward_premium_count")
        assertFalse(SubscribeManager.isVip())

        val sign = show()
        sign.dialog!!.findViewById<View>(R.id.tvReceiveDay).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(SubscribeManager.isVip())
        assertTrue(SubscribeManager.isOneDayPremium())
        assertTrue(MmkvStore.getBoolean("last_day_reward", false))
    }

    private fun show(): SignDialogFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val sign = SignDialogFragment()
        sign.show(host.supportFragmentManager, "sign")
        shadowOf(Looper.getMainLooper()).idle()
        return sign
    }
}
