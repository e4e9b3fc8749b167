/*
 * Checks the lock on a VIP wallpaper shown by WallpaperFragment, using an image served by a local
 * content server. The first test hosts the fragment in a bare activity and confirms the gem
 * balance is below the price shown. It then checks that both the gem button and the install button
 * send the user elsewhere while the wallpaper stays locked. The second test feeds a theme through
 * PreviewViewModel's theme flow, opens ThemeDetailActivity, and unlocks the wallpaper by watching
 * the reward ad and closing its dialog. awaitMain pumps the main looper until a condition holds or
 * ten seconds pass.
 */
package com.lorvotec.shortcut.app.wallpaper.fragment

import activity.GemsCenterActivity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.vip.VipActivity
import com.lorvotec.shortcut.app.wallpaper.viewmodel.PreviewViewModel
import com.lorvotec.shortcut.app.wallpaper.viewmodel.WallpaperViewModel
import contentserver.ContentServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import repository.GemsRepositoryImpl
import widgetheme.icon.wallpaper.widgetsart.AppProviders
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
class WallpaperFragmentTest {

    @Before
    fun startApp() = AppProviders.start()

    @Test
    fun aLockedVipWallpaperStaysLockedWithoutVipGemsOrAnAd() {
        val url = "http://localhost:${ContentServer.start(0)}/img/f6bd60-540x960.png"
        // The same URL fills both image lists, so whichever one the fragment loads comes from the
        // local server.
        val theme = Theme(0, null, "t-1", "Aesthetic 1", listOf(url), listOf(url), 1, null, null, null, null)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val fragment = WallpaperFragment.newInstance(theme, "theme_detail")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val gems = GemsRepositoryImpl.getInstance() as GemsRepositoryImpl
        val balance = gems.gemsFlow().value
        // The price is read from the unlock label, so the test holds for whatever price the layout
        // shows, as long as the balance is lower.
        assertTrue(balance < fragment.binding.layoutUnlock.tvGemsUnlock.text.toString().toInt())

        // Too few gems: nothing is spent and the user is sent to the gems center.
        fragment.binding.layoutUnlock.gemsUnlock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(GemsCenterActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // The failed unlock must leave the balance unchanged.
        assertEquals(balance, gems.gemsFlow().value)

        // Installing without VIP or an unlock goes to the VIP screen instead of the set dialog.
        fragment.binding.tvInstallWallpaper.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val vipScreen = shadowOf(host).nextStartedActivityForResult
        assertEquals(VipActivity::class.java.name, vipScreen.intent.component!!.className)
        // The VIP screen must be launched for a result, not with a plain start, and with this
        // request code.
        assertEquals(111, vipScreen.requestCode)

        assertFalse(fragment.unlock)
        assertFalse(WallpaperViewModel().isUnlock(url))
        assertEquals(View.VISIBLE, fragment.binding.layoutUnlock.llUnlock.visibility)
        assertEquals(View.INVISIBLE, fragment.binding.llInstallWallpaper.visibility)
        // No set dialog was created, so installing never got past the lock.
        assertNull(fragment.wallpaperSetDialog)
    }

    /**
     * Returns quietly on timeout, so the assertions after each call report the failure. Each round
     * moves the looper clock forward 100 ms.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun aLockedVipWallpaperUnlocksThroughItsWatchAnAdButton() {
        val url = "http://localhost:${ContentServer.start(0)}/img/a9def9-540x960.png"
        val theme = Theme(0, null, "t-4", "Anime 4", listOf(url), listOf(url), 1, null, null, null, null)
        // The theme is emitted before ThemeDetailActivity is built, so it is already in the flow
        // when the activity starts.
        runBlocking { PreviewViewModel._themeModel.emit(theme) }
        val detail = Robolectric.buildActivity(ThemeDetailActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the detail screen holds no WallpaperFragment or more than one.
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<WallpaperFragment>().single()
        val watchAd = fragment.binding.includeWatchAd
        assertEquals(View.VISIBLE, watchAd.flFreeWithAd.visibility)

        // The tap loads the unlock reward ad behind a spinner; closing the shown ad rewards it.
        watchAd.flFreeWithAd.performClick()
        // The spinner is checked straight after the tap, before any idling.
        assertEquals(View.VISIBLE, watchAd.lvLoading.visibility)
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        // The unlock follows the close through the looper, so the test waits on the fragment's
        // flag.
        awaitMain { fragment.unlock }

        assertTrue(fragment.unlock)
        assertTrue(WallpaperViewModel().isUnlock(url))
        assertEquals(View.GONE, fragment.binding.layoutUnlock.llUnlock.visibility)
        assertEquals(View.VISIBLE, fragment.binding.llInstallWallpaper.visibility)
        // Once unlocked, the lock layout is gone, the install row shows, and a set dialog exists.
        assertNotNull(fragment.wallpaperSetDialog)
    }
}
