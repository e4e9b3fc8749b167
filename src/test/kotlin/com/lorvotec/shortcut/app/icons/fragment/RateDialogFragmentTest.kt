/*
 * Shows RateDialogFragment over a bare FragmentActivity and checks where a rating leads. Five
 * stars open the store listing. Fewer stars switch the dialog to a feedback form, whose same
 * button then opens a mail intent.
 */
package com.lorvotec.shortcut.app.icons.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widgetheme.icon.wallpaper.widgetsart.AppProviders
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
class RateDialogFragmentTest {

    private lateinit var host: FragmentActivity

    @Before
    fun start() {
        AppProviders.start()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set after setup but before any dialog is shown.
        host.setTheme(R.style.AppTheme)
    }

    /**
     * Shows the dialog, then taps the star for the given count and then the call-to-action. stars
     * must be 1 to 5: it indexes the five star ids, and any other value throws.
     */
    private fun rate(stars: Int): RateDialogFragment {
        val rate = RateDialogFragment()
        rate.showDialog(host.supportFragmentManager, "rate")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = rate.dialog!!
        val star = listOf(R.id.star_iv1, R.id.star_iv2, R.id.star_iv3, R.id.star_iv4, R.id.star_iv5)[stars - 1]
        dialog.findViewById<View>(star).performClick()
        dialog.findViewById<View>(R.id.cta_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return rate
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        rate(5)
        val store = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        assertTrue(store.dataString!!.contains("id=widgetheme.icon.wallpaper.widgetsart"))
    }

    @Test
    fun fewerStarsTurnIntoTheFeedbackFormThatOpensAMail() {
        val rate = rate(3)
        val dialog = rate.dialog!!
        // A hidden first star shows the dialog has replaced the rating stars with the form.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.star_iv1).visibility)

        // The same call-to-action button now sends the feedback.
        dialog.findViewById<View>(R.id.cta_tv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mail = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
    }
}
