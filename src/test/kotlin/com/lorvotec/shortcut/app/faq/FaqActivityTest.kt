/*
 * Opens the FAQ screen and checks that its list adapter holds each of the three questions, in
 * order, each followed by its answer.
 */
package com.lorvotec.shortcut.app.faq

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import faqitem.FaqContentItem
import faqitem.FaqTitleItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FaqActivityTest {

    @Test
    fun theFaqListsEachQuestionWithItsAnswer() {
        // Done before the activity is built, since the plain Application above does not initialize
        // MMKV.
        MMKV.initialize(ApplicationProvider.getApplicationContext<Application>())
        val faq = Robolectric.buildActivity(FaqActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Reads the adapter's data directly, so rows need not be laid out. Every row must be a
        // FaqTitleItem or FaqContentItem; any other type fails the cast in the map below.
        val rows = (faq.findViewById<RecyclerView>(R.id.rvFaq).adapter as FaqAdapter).data
        assertEquals(listOf(
            faq.getString(R.string.faq_q1_title), faq.getString(R.string.faq_q1_content),
            faq.getString(R.string.faq_q2_title), faq.getString(R.string.faq_q2_content),
            faq.getString(R.string.faq_q3_title), faq.getString(R.string.faq_q3_content),
        ), rows.map { (it as? FaqTitleItem)?.title ?: (it as FaqContentItem).content })
    }
}
