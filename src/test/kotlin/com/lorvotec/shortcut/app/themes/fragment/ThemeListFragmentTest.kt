/*
 * Checks the theme list end to end against a local content server. The list fragment loads its
 * first page, a tap on the first row opens PreviewActivityOne on that same theme, and the
 * preview's report dialog refuses to send until a reason is picked. The server is started once for
 * the class, and its port goes into the base URL property before any request is made. Each test
 * then starts the app providers and clears the subscription. The fragment sits in a bare
 * FragmentActivity, so no other screen's logic runs.
 */
package com.lorvotec.shortcut.app.themes.fragment

import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.app.themes.activity.PreviewActivityOne
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.common.http.RequestManager
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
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
import org.robolectric.shadows.ShadowToast
import widgetheme.icon.wallpaper.widgetsart.AppProviders
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
class ThemeListFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startContentServer() {
            // Set once for the whole class, before any test builds a request, so RequestManager
            // reads the local server's address.
            System.setProperty(RequestManager.BASE_URL_PROPERTY, "http://localhost:${ContentServer.start(0)}/")
        }
    }

    @Before
    fun startApp() {
        AppProviders.start()
        SubscribeManager.saveSubscriptionState(false)
    }

    private fun idle(millis: Long) = repeat((millis / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    @Test
    fun aTappedThemeOpensItsPreviewWhereAReportGoesThroughOnlyWithAReason() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app style is applied before the fragment is added, so the fragment's views inflate
        // under it.
        host.setTheme(R.style.AppTheme)
        val list = ThemeListFragmentFactory.create("New")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val deadline = System.currentTimeMillis() + 20_000
        // Waits up to 20 seconds of wall time for the page to arrive, idling the looper for one
        // 100 ms slice per round. If the deadline passes with no data, the index on the next line
        // throws.
        while (list.themesAdapter.data.isEmpty() && System.currentTimeMillis() < deadline) idle(100)
        val theme = list.themesAdapter.data[0] as Theme

        // A non-VIP user's tap on the laid-out row opens the swipe preview on that theme.
        list.binding.rvThemes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PreviewActivityOne::class.java.name, intent.component!!.className)
        // Robolectric only records activity starts, so the captured intent is replayed into a real
        // PreviewActivityOne.
        val preview = Robolectric.buildActivity(PreviewActivityOne::class.java, intent).setup().get()
        idle(1000)
        assertEquals(theme.id, preview.currentData!!.theme.id)

        preview.binding.tvReport.performClick()
        val report = ShadowDialog.getLatestDialog()
        val send = report.findViewById<View>(R.id.report)
        send.performClick()
        // Sending with no radio button checked must leave the dialog open.
        assertTrue("a report without a reason was sent", report.isShowing)

        report.findViewById<View>(R.id.rbSpam).performClick()
        assertEquals(R.id.rbSpam, report.findViewById<RadioGroup>(R.id.rg).checkedRadioButtonId)
        send.performClick()
        assertFalse(report.isShowing)
        // After a reason is picked, the same send button closes the dialog and shows the report
        // toast.
        assertEquals(host.getString(R.string.ugc_report_toast), ShadowToast.getTextOfLatestToast())
    }
}
