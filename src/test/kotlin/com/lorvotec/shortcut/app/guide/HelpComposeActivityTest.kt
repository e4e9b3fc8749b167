/*
 * Builds the help screen and the icon guide with Robolectric and reads their Compose content
 * through an empty compose rule, which launches nothing itself. The test checks which guide each
 * help row starts, and with what source extra. It then pages the icon guide to its end.
 */
package com.lorvotec.shortcut.app.guide

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widgetheme.icon.wallpaper.widgetsart.AppProviders
import widgetheme.icon.wallpaper.widgetsart.R

@RunWith(RobolectricTestRunner::class)
class HelpComposeActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun startApp() {
        AppProviders.start()
    }

    @Test
    fun theHelpPageListsItsItemsAndOneOpensItsGuide() {
        val helpScreen = Robolectric.buildActivity(HelpComposeActivity::class.java).setup()
        val help = helpScreen.get()
        compose.onNodeWithText(help.getString(R.string.help)).assertIsDisplayed()
        // Each tap is read back straight afterwards through nextStartedActivity, which hands
        // intents back in the order they were started.
        compose.onNodeWithText(help.getString(R.string.how_to_get_widgets)).assertIsDisplayed().performClick()
        val widgetGuide = shadowOf(help).nextStartedActivity
        assertEquals(GuideWidgetActivity::class.java.name, widgetGuide.component!!.className)
        assertEquals("home_list", widgetGuide.getStringExtra("source"))

        compose.onNodeWithText(help.getString(R.string.how_to_get_app_icons)).assertIsDisplayed().performClick()
        val iconGuide = shadowOf(help).nextStartedActivity
        assertEquals(GuideIconActivity::class.java.name, iconGuide.component!!.className)
        // The help screen goes to the background before the guide is built, as it would when the
        // guide covers it.
        helpScreen.pause().stop()
        val guide = Robolectric.buildActivity(GuideIconActivity::class.java, iconGuide).setup()
        // Strings come from the help activity's resources, which the guide shares.
        compose.onNodeWithText(help.getString(R.string.guide_title)).assertIsDisplayed()
        compose.onNodeWithText(help.getString(R.string.guide_1)).assertIsDisplayed()

        // Next walks the four pages; Done on the last one ends the guide.
        repeat(3) { compose.onNodeWithText(help.getString(R.string.next)).performClick() }
        compose.onNodeWithText(help.getString(R.string.guide_4)).assertIsDisplayed()
        compose.onNodeWithText(help.getString(R.string.done)).performClick()
        compose.waitForIdle()
        // isFinishing shows that Done called finish on the guide.
        assertTrue(guide.get().isFinishing)
    }
}
