/*
 * Hosts SettingsFragment in a bare FragmentActivity and taps settings rows, checking the intent
 * each one starts. Expected results: the widget guide, nothing for the version row, the policy and
 * terms pages, the store listing, and a mail to the feedback address.
 */
package com.lorvotec.shortcut.app.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvotec.shortcut.app.guide.GuideWidgetActivity
import com.lorvotec.shortcut.app.privacy.PrivacyDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widgetheme.icon.wallpaper.widgetsart.AppProviders
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun eachSettingsRowOpensWhatItsCodeOpens() {
        AppProviders.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.findViewById<RecyclerView>(R.id.rvSettings)
        // Measured and laid out at 1080 by 4000 px so the rows have bound view holders.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and the
        // !! below would then fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Positions are looked up by each row's string resource id, so reordering the settings
        // list does not break the test.
        val rows = (list.adapter as SettingsAdapter).data.map { (it as SettingItem).resId }
        fun click(resId: Int): Intent? {
            // indexOf gives -1 for a row missing from the list, which yields no holder and fails
            // at the !!.
            list.findViewHolderForAdapterPosition(rows.indexOf(resId))!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(host).nextStartedActivity
        }

        assertEquals(GuideWidgetActivity::class.java.name, click(R.string.how_to_get_widgets)!!.component!!.className)
        // The version row starts no activity, so click returns null.
        assertNull(click(R.string.app_version))
        assertTrue(click(R.string.privacy_policy)!!.dataString == PrivacyDialogFragment.PRIVACY_POLICY_URL)
        assertTrue(click(R.string.terms_of_service)!!.dataString == PrivacyDialogFragment.TERMS_OF_SERVICE_URL)
        assertTrue(click(R.string.rate_us)!!.dataString!!.contains("id=widgetheme.icon.wallpaper.widgetsart"))
        val mail = click(R.string.contact_us)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + host.getString(R.string.feedback_email), mail.dataString)
    }
}
