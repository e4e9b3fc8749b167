/*
 * Installs two custom icons through ChangeIconViewModel and checks the shortcuts the system
 * shortcut manager ends up pinning. Icon images come from a local content server, and the target
 * apps are registered in the shadow package manager. Pinning happens asynchronously, so the test
 * polls until the expected count is pinned. Each shortcut is then opened through
 * ChangeIconProxyActivity to check which app it starts.
 */
package com.lorvotec.shortcut.app.icons.viewmodel

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.ShortcutManager
import android.os.Looper
import app.info.AppInfo
import com.lorvotec.shortcut.app.icons.activity.ChangeIconProxyActivity
import com.lorvotec.shortcut.app.icons.model.IconData
import contentserver.ContentServer
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shortcut.ShortCutManagerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChangeIconViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val shortcuts = app.getSystemService(ShortcutManager::class.java)

    /**
     * Registers an activity named packageName.MainActivity so the package manager resolves it.
     * Returns an AppInfo pointing at it with the given label.
     */
    private fun launcherApp(packageName: String, label: String): AppInfo {
        val component = ComponentName(packageName, "$packageName.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        return AppInfo(label, ActivityInfo().apply {
            this.packageName = packageName
            name = component.className
        })
    }

    // Glide keeps its disk cache in the first test's data directory unless it is torn down.
    @After
    fun tearDownGlide() = Glide.tearDown()

    /**
     * Polls for up to 20 seconds, running main-thread work each round. On timeout it returns
     * quietly, and the assertions below fail instead.
     */
    private fun awaitPinned(count: Int) {
        val deadline = System.currentTimeMillis() + 20_000
        while (shortcuts.pinnedShortcuts.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun installingTwoIconsPinsTwoShortcutsThatOpenTheirApps() {
        val server = "http://localhost:${ContentServer.start(0)}"
        val viewModel = ChangeIconViewModel()
        viewModel.shortCutManager = ShortCutManagerImpl()
        val icons = mutableListOf(
            IconData("$server/img/ef476f-96x96.png", "com.example.notes", appInfo = launcherApp("com.example.notes", "Notes")),
            IconData("$server/img/ffd166-96x96.png", "com.example.music", appInfo = launcherApp("com.example.music", "Music")),
        )

        viewModel.installAllShortCut(app, icons)
        awaitPinned(1)
        // The pin dialog pauses the screen; coming back to it asks for the next icon of the batch.
        viewModel.onPause()
        viewModel.onResume(app)
        awaitPinned(2)

        // Sorted by id because pin order is not asserted. Ids take the form package/label, so
        // Music sorts first and pinned[1] is the notes shortcut.
        val pinned = shortcuts.pinnedShortcuts.sortedBy { it.id }
        assertEquals(listOf("com.example.music/Music", "com.example.notes/Notes"), pinned.map { it.id })
        assertEquals(listOf("Music", "Notes"), pinned.map { it.shortLabel.toString() })
        for (shortcut in pinned) {
            val intent = shortcut.intent!!
            // Each shortcut targets the proxy activity, not the app. It carries the app's package
            // and activity as the packageName and mainActivity extras.
            assertEquals(ComponentName(app, ChangeIconProxyActivity::class.java), intent.component)

            // Tapping the shortcut goes through the proxy, which starts the app it was made for.
            val proxy = Robolectric.buildActivity(ChangeIconProxyActivity::class.java, intent).create().get()
            val started = shadowOf(proxy).nextStartedActivity
            assertEquals(
                ComponentName(intent.getStringExtra("packageName")!!, intent.getStringExtra("mainActivity")!!),
                started.component
            )
        }
        assertEquals("com.example.notes.MainActivity", pinned[1].intent!!.getStringExtra("mainActivity"))
    }
}
