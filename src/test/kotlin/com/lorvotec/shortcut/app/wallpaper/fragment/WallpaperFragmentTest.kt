package com.lorvotec.shortcut.app.wallpaper.fragment

import activity.GemsCenterActivity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.vip.VipActivity
import com.lorvotec.shortcut.app.wallpaper.viewmodel.WallpaperViewModel
import contentserver.ContentServer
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
        val theme = Theme(0, null, "t-1", "Aesthetic 1", listOf(url), listOf(url), 1, null, null, null, null)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val fragment = WallpaperFragment.newInstance(theme, "theme_detail")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val gems = GemsRepositoryImpl.getInstance() as GemsRepositoryImpl
        val balance = gems.gemsFlow().value
        assertTrue(balance < fragment.binding.layoutUnlock.tvGemsUnlock.text.toString().toInt())

        // Too few gems: nothing is spent and the user is sent to the gems center.
        fragment.binding.layoutUnlock.gemsUnlock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(GemsCenterActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertEquals(balance, gems.gemsFlow().value)

        // Installing without VIP or an unlock goes to the VIP screen instead of the set dialog.
        fragment.binding.tvInstallWallpaper.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val vipScreen = shadowOf(host).nextStartedActivityForResult
        assertEquals(VipActivity::class.java.name, vipScreen.intent.component!!.className)
        assertEquals(111, vipScreen.requestCode)

        assertFalse(fragment.unlock)
        assertFalse(WallpaperViewModel().isUnlock(url))
        assertEquals(View.VISIBLE, fragment.binding.layoutUnlock.llUnlock.visibility)
        assertEquals(View.INVISIBLE, fragment.binding.llInstallWallpaper.visibility)
        assertNull(fragment.wallpaperSetDialog)
    }
}
