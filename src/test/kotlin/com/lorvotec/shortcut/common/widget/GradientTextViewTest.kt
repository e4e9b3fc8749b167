/*
 * Checks that GradientTextView reads its colours and direction from XML attributes and falls back
 * to defaults when none are set.
 */
package com.lorvotec.shortcut.common.widget

import android.app.Activity
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GradientTextViewTest {

    /**
     * Built but never set up; it only serves as a Context for the views.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    @Test
    fun readsItsStyleableByIndexAndFallsBackToTheTitleColours() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.gradientStartColor, "#ff112233")
            .addAttribute(R.attr.gradientDirection, "1")
            .build()
        val styled = GradientTextView(activity, attrs)
        assertEquals(Color.parseColor("#ff112233"), styled.startColor)
        assertEquals(GradientTextView.leftToRight, styled.direction)
        assertEquals(activity.getColor(R.color.title_color_end), styled.endColor)

        // With no attributes, the start colour and direction take the defaults asserted below.
        val plain = GradientTextView(activity, Robolectric.buildAttributeSet().build())
        assertEquals(Color.parseColor("#FFB38BFF"), plain.startColor)
        assertEquals(GradientTextView.topToBottom, plain.direction)
    }
}
