/*
 * Forwards tab taps to WidgetsFragment.reportTabClick, so both choosing a new tab and tapping the
 * current one again are reported.
 */
package com.lorvotec.widget.fragment

import com.google.android.material.tabs.TabLayout

class WidgetsTabListener(val widgetsFragment: WidgetsFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        widgetsFragment.reportTabClick(tab)
    }

    /**
     * Leaving a tab reports nothing.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
    override fun onTabReselected(tab: TabLayout.Tab) {
        widgetsFragment.reportTabClick(tab)
    }
}
