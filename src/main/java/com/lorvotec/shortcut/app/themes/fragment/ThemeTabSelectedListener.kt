/*
 * Sends both a new selection and a tap on the already selected tab to
 * ThemesFragment.reportTabClick, so repeat taps are reported too.
 */
package com.lorvotec.shortcut.app.themes.fragment

import com.google.android.material.tabs.TabLayout

// Reports clicks on selected and reselected theme tabs
class ThemeTabSelectedListener(private val fragment: ThemesFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.reportTabClick(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        fragment.reportTabClick(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
