/*
 * Implements the TabLayout tab callbacks with empty bodies, so selecting, unselecting or
 * reselecting a tab does nothing.
 */
package com.lorvotec.widget.activity

import com.google.android.material.tabs.TabLayout

internal class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
