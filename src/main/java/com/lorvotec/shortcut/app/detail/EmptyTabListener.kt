/*
 * Implements every TabLayout selection callback as a no-op, for places that need a listener but
 * ignore tab changes.
 */
package com.lorvotec.shortcut.app.detail

import com.google.android.material.tabs.TabLayout

class EmptyTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
