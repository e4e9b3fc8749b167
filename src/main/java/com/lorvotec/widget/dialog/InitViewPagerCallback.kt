/*
 * A ViewPager2 page-change callback that keeps a page indicator and a size label in step with the
 * selected page, and ignores scroll events.
 */
package com.lorvotec.widget.dialog

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.lorvotec.shortcut.common.widget.IndicatorView

class InitViewPagerCallback(
    private val indicator: IndicatorView,
    private val dialog: WidgetDetailDialog,
    private val tvSize: TextView
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        indicator.setCurrentPage(position)
        // Updates tvSize for the new page index through WidgetDetailDialog's class-level helper.
        WidgetDetailDialog.bindSizeLabel(tvSize, position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
