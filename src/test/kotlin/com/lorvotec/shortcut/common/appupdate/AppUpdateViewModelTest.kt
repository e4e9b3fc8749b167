/*
 * Checks the main screen's update check both with and without an update. The base URL is set once
 * for the class, and each test starts the app providers. The test first shows the real Play update
 * library failing under Robolectric, with MainActivity leaving updateInfo empty. It then puts
 * Play's FakeAppUpdateManager into the view model's private appUpdateManager field by reflection
 * and runs checkAppUpdate again, first with no update and then with version 2 available.
 */
package com.lorvotec.shortcut.common.appupdate

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.InstallErrorCode
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.common.http.RequestManager
import contentserver.ContentServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widgetheme.icon.wallpaper.widgetsart.AppProviders

@RunWith(RobolectricTestRunner::class)
class AppUpdateViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startContentServer() {
            System.setProperty(RequestManager.BASE_URL_PROPERTY, "http://localhost:${ContentServer.start(0)}/")
        }
    }

    @Before
    fun startApp() {
        AppProviders.start()
    }

    /**
     * Each call moves the looper clock half a second so the update task's callbacks run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun anUpdateCheckWithNoUpdateShowsNothing() {
        // There is no Play Store here: the real library fails the check, and the main screen's own check offers nothing.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val noPlay = AppUpdateManagerFactory.create(app).appUpdateInfo.exception as InstallException
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, noPlay.errorCode)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // After the failed real check, updateInfo stays null.
        assertNull(main.appUpdateViewModel.updateInfo.value)

        // The library's own fake in the view model's place: Play answers that there is no update.
        val play = FakeAppUpdateManager(main)
        // The field is private, so it is swapped by reflection after the activity is built. Later
        // checkAppUpdate calls go to the fake.
        AppUpdateViewModel::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }
            .set(main.appUpdateViewModel, play)
        main.checkAppUpdate()
        idle()
        assertNull(main.appUpdateViewModel.updateInfo.value)
        // With no update, nothing is stored and no confirmation dialog shows.
        assertFalse(play.isConfirmationDialogVisible)

        // Once Play has one, the same check starts the flexible update flow.
        play.setUpdateAvailable(2)
        main.checkAppUpdate()
        idle()
        assertEquals(2, main.appUpdateViewModel.updateInfo.value!!.availableVersionCode())
        // The fake's confirmation dialog flag shows that the flexible flow was started.
        assertTrue(play.isConfirmationDialogVisible)
    }
}
