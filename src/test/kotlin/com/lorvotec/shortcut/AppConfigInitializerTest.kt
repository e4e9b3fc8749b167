/*
 * Checks what AppConfigInitializer.init reads back from MMKV at start, and how the remote config
 * getters fall back to their defaults. VIP state outlives each test, so it is reset afterwards.
 */
package com.lorvotec.shortcut

import androidx.test.core.app.ApplicationProvider
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.common.utils.SystemUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigInitializerTest {

    @Test
    fun theStoredVipStateAndAnOlderVersionCodeAreReadBackAtStart() {
        val app = ApplicationProvider.getApplicationContext<ShortCutApplication>()
        MmkvStore.putBoolean("key_subs", true)
        // MmkvStore.putInt takes the value before the key, unlike putBoolean.
        MmkvStore.putInt(2790, "APP_VERSIONCODE")
        // Cleared so the asserted true can only come from init.
        SystemUtils.isUpgrade = null

        AppConfigInitializer().init(app)

        assertTrue(SubscribeManager.isVip())
        assertEquals(true, SystemUtils.isUpgrade)
        assertTrue(RemoteConfigRepository.upgradedUser)
        // init replaced the stored older code, 2790, with 2798.
        assertEquals(2798, MmkvStore.getInt("APP_VERSIONCODE", 0))
    }

    @Test
    fun aRemoteValueThatIsMissingFallsBackToTheCodesDefault() {
        assertEquals(200L, RemoteConfigRepository.getLong2("wallpaper_cost", 200L))
        assertEquals("fallback", RemoteConfigRepository.getString2("no_such_key", "fallback"))
    }

    @After
    fun endVip() {
        // Both the stored flag and the in-memory one are reset, so later tests in this JVM start
        // non-VIP.
        MmkvStore.putBoolean("key_subs", false)
        SubscribeManager.subscribed = false
    }
}
