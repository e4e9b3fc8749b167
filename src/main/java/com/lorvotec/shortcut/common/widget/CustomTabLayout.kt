/*
 * Extends TabLayout so touches on tabs can be blocked through a touch listener that returns true,
 * consuming each touch before the tab view can act on it.
 */
package com.lorvotec.shortcut.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout

class CustomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {
    /**
     * While this is false, every tab view carries a touch listener that swallows its touches, and true removes it.
     * The listener is reapplied when a tab is added, on attach and on every change.
     */
    @JvmField
    var tabClickEnabled: Boolean = false

    override fun addTab(
        tab: TabLayout.Tab,
        position: Int,
        setSelected: Boolean
    ) {
        super.addTab(tab, position, setSelected)
        // When touches are enabled, addTab leaves the new tab view as the superclass set it up.
        if (tabClickEnabled) {
            return
        }
        tab.view?.let {
            if (tabClickEnabled) {
                it.setOnTouchListener(null)
            } else {
                it.setOnTouchListener(View.OnTouchListener { _, _ -> true })
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplies the flag to every existing tab so views present before attach match it.
        for (i in 0 until tabCount) {
            getTabAt(i)?.view?.let {
                if (tabClickEnabled) {
                    it.setOnTouchListener(null)
                } else {
                    it.setOnTouchListener(View.OnTouchListener { _, _ -> true })
                }
            }
        }
    }

    fun setTabClickEnabled(enabled: Boolean) {
        // An unchanged value returns early. Assigning the field directly touches no existing tab;
        // only this method walks them. @JvmField also keeps Kotlin from generating a setter that
        // would clash with this function's JVM signature.
        if (tabClickEnabled == enabled) {
            return
        }
        tabClickEnabled = enabled
        for (i in 0 until tabCount) {
            getTabAt(i)?.view?.let {
                if (tabClickEnabled) {
                    it.setOnTouchListener(null)
                } else {
                    it.setOnTouchListener(View.OnTouchListener { _, _ -> true })
                }
            }
        }
    }
}
