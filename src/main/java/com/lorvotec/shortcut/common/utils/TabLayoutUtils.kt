/*
 * Gives TabLayout tabs custom views and styles them by selection. setupHomeTabs and setupTabs
 * inflate a layout into every tab, then call the matching style method. The style methods only
 * work on existing custom views: they look up android.R.id.text1 and apply the selected or
 * unselected look. Calling them again restyles tabs from their current isSelected state, and tabs
 * without a custom view are skipped.
 */
package com.lorvotec.shortcut.common.utils

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import widgetheme.icon.wallpaper.widgetsart.R

object TabLayoutUtils {

    /**
     * Typeface.create(typeface, NORMAL) first removes the current style from the family.
     * setTypeface then applies BOLD or NORMAL on top, so repeated calls do not stack styles.
     * invalidate forces a redraw.
     */
    fun setTextBold(textView: TextView?, isBold: Boolean) {
        textView?.apply {
            if (isBold) setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.BOLD)
            else setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)

            invalidate()
        }
    }

    /**
     * bindLabel is not called here directly. styleHomeTabs calls it for each styled tab, so the
     * caller sets the label text.
     */
    fun setupHomeTabs(tabLayout: TabLayout, bindLabel: (Int, TextView, Boolean) -> Unit) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.setCustomView(R.layout.tab_home_view)
        }

        styleHomeTabs(tabLayout, bindLabel)
    }

    fun setupTabs(tabLayout: TabLayout, textSize: Float) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.setCustomView(R.layout.tab_view)
        }

        styleTabs(tabLayout, textSize)
    }

    /**
     * bindLabel receives the tab index, its text view and whether it is selected. It is skipped
     * when the custom view has no text1 view.
     */
    fun styleHomeTabs(tabLayout: TabLayout, bindLabel: (Int, TextView, Boolean) -> Unit) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val customView = tab?.customView ?: continue

            val textView = customView.findViewById<TextView>(android.R.id.text1)
            textView?.isAllCaps = false

            if (tab.isSelected) {
                textView?.setBackgroundResource(R.drawable.bg_home_tab_select)
                textView?.setTextColor(
                    ContextCompat.getColor(
                        tabLayout.context,
                        R.color.white
                    )
                )
            } else {
                textView?.setBackgroundResource(R.drawable.bg_home_tab_unselect)
                textView?.setTextColor(
                    ContextCompat.getColor(
                        tabLayout.context,
                        R.color.tab_widgets_unselected
                    )
                )
            }

            textView?.let { bindLabel.invoke(i, it, tab.isSelected) }
        }
    }

    /**
     * The paddings of 4 and 12 dip are converted to pixels once per call. At density 3, for
     * example, they become 12 and 36.
     */
    fun styleTabs(tabLayout: TabLayout, textSize: Float) {
        val paddingVertical = SystemUtils.dipToPxFloat(4).toInt()
        val paddingHorizontal = SystemUtils.dipToPxFloat(12).toInt()

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            val customView = tab?.customView ?: continue

            val textView = customView.findViewById<TextView>(android.R.id.text1)
            textView?.isAllCaps = false

            // -1f means "use the default": 15, in the TextView's default sp unit.
            if (textSize == -1f) {
                textView?.textSize = 15f
            } else {
                textView?.textSize = textSize
            }

            if (tab.isSelected) {
                setTextBold(textView, true)
                // Tab được chọn - in đậm, có nền
                textView?.background = ContextCompat.getDrawable(
                    textView.context,
                    R.drawable.bg_tab_text_select
                )
                textView?.setTextColor(
                    ContextCompat.getColor(
                        tabLayout.context,
                        R.color.tab_text_selected
                    )
                )
                // Only the selected tab gets horizontal padding, giving its background room around
                // the text. Unselected tabs keep 0 horizontally.
                textView?.setPadding(
                    paddingHorizontal,
                    paddingVertical,
                    paddingHorizontal,
                    paddingVertical
                )
            } else {
                // Tab không được chọn - không nền và không in đậm
                textView?.setPadding(0, paddingVertical, 0, paddingVertical)
                textView?.background = null
                setTextBold(textView, false)
                textView?.setTextColor(
                    ContextCompat.getColor(
                        tabLayout.context,
                        R.color.tab_text_unselected
                    )
                )
            }
        }
    }
}
