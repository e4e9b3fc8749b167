/*
 * Follows a launcher-shortcut widget from the editor to the home screen. Two fake apps are
 * installed and each is chosen for a slot; the widget is then saved and pinned. Finally the drawn
 * RemoteViews are checked to open each app. install registers the apps with the package manager,
 * chooseApp drives the editor's app picker sheet, and awaitMain pumps the main looper while lists
 * load.
 */
package com.lorvotec.widget.activity

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorvotec.shortcut.app.applist.adapter.AppListAdapter
import com.lorvotec.widget.adapter.element.ShortcutApps
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.receiver.WidgetReceiver
import extensions.setShortcutClickIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.GemsRepositoryImpl
import widgetheme.icon.wallpaper.widgetsart.R
import widgetheme.icon.wallpaper.widgetsart.AppProviders

@RunWith(RobolectricTestRunner::class)
class EditShortcutWidgetActivityTest {

    @Before
    fun startApp() {
        AppProviders.start()
    }

    private val app: Context get() = ApplicationProvider.getApplicationContext()

    private fun awaitMain(condition: () -> Boolean) {
        // Gives up without failing after 300 rounds, about three seconds plus idle time, which
        // leaves the failure to the assertion that follows.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** Installs an app with one launcher activity. */
    private fun install(packageName: String): ComponentName {
        val component = ComponentName(packageName, "$packageName.MainActivity")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(component)
        // The MAIN/LAUNCHER filter lets getLaunchIntentForPackage resolve the app later; without
        // it, that lookup returns null.
        pm.addIntentFilterForActivity(
            component,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
        )
        return component
    }

    /** Picks [packageName] in the app picker sheet for the editor's current slot. */
    private fun chooseApp(activity: EditShortcutWidgetActivity, packageName: String) {
        activity.binding.llCurrentApp.performClick()
        // The click opens the picker as a dialog, so the latest dialog is the sheet.
        val sheet = ShadowDialog.getLatestDialog()
        val apps = sheet.findViewById<RecyclerView>(R.id.rvApps).adapter as AppListAdapter
        // The app list fills in after the click, so wait until the package appears before taking
        // its index.
        awaitMain { apps.data.any { it.activityInfo.packageName == packageName } }
        val index = apps.data.indexOfFirst { it.activityInfo.packageName == packageName }
        // The item click goes straight to the adapter's listener with the package's position; the
        // view argument is a throwaway.
        apps.getOnItemClickListener()!!.onItemClick(apps, View(activity), index)
    }

    @Test
    fun savingALauncherWidgetBindsEachSlotToTheChosenAppsLaunchIntent() {
        val notes = install("com.example.notes")
        val camera = install("com.example.camera")
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        val gems = GemsRepositoryImpl.getInstance() as GemsRepositoryImpl
        // Adds the balance the gems unlock below spends.
        gems.addGems(50)

        val widget = WidgetInfo(id = "edit-launcher", category = "shortcut", name = "Launcher")
        val activity = Robolectric.buildActivity(
            EditShortcutWidgetActivity::class.java,
            Intent(app, EditShortcutWidgetActivity::class.java)
                .putExtra(EditShortcutWidgetActivity.BUNDLE_EXTRA, Bundle().apply { putParcelable("widget_info", widget) })
                .putExtra("widget_size", WidgetSize.SMALL.ordinal),
        ).setup().get()
        // Unlocking with gems is what makes tvSave visible, and the save later depends on it.
        activity.binding.layoutUnlock.gemsUnlock.performClick()
        awaitMain { activity.binding.tvSave.visibility == View.VISIBLE }

        // Slot 1 gets the notes app; a tap on slot 2 of the preview selects it for the camera.
        chooseApp(activity, notes.packageName)
        // The widget being edited is the adapter's item at getRealPosition() - 1; its shortcutMap
        // is checked after each choice.
        val edited = activity.editShortcutWidgetAdapter!!.getWidget(activity.getRealPosition() - 1)!!
        awaitMain { edited.shortcutMap?.get(1) == notes.packageName }
        // Setting shortcutCurrentPos to 2 makes the next choice fill slot 2.
        edited.shortcutCurrentPos = 2
        chooseApp(activity, camera.packageName)
        awaitMain { edited.shortcutMap?.get(2) == camera.packageName }

        activity.binding.tvSave.performClick()
        // Runs the work the save posted before sharedWidgetInfo is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The widget handed to the launcher's pin request carries the chosen apps, and the
        // untouched slots keep their default apps.
        val pinned = WidgetReceiver.sharedWidgetInfo!!
        assertEquals(notes.packageName, pinned.shortcutMap!![1])
        assertEquals(camera.packageName, pinned.shortcutMap!![2])
        assertEquals(ShortcutApps.defaultPackage(3), pinned.shortcutMap!![3])

        // Drawing the placed widget binds each slot: a chosen app opens through its launch intent.
        val size = WidgetSize.SMALL
        listOf(1 to R.id.shortcut1, 2 to R.id.shortcut2).forEach { (slot, viewId) ->
            val pkg = ShortcutApps.packageFor(slot, pinned.shortcutMap!![slot])
            RemoteViews(app.packageName, R.layout.item_edit_shortcut_s_1)
                .setShortcutClickIntent(app, viewId, pkg, size, 501, 700 + slot)
            val launch = app.packageManager.getLaunchIntentForPackage(pkg)!!
            // FLAG_NO_CREATE returns an existing PendingIntent only when one with the same request
            // code and an equal intent is registered. A non-null result therefore proves
            // setShortcutClickIntent bound that slot to the app's launch intent.
            val bound = PendingIntent.getActivity(
                app, 700 + slot, launch, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE,
            )
            assertNotNull(bound)
            assertEquals(pkg, shadowOf(bound).savedIntent.component!!.packageName)
        }
    }
}
