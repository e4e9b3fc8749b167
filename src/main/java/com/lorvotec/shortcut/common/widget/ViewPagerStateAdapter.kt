/*
 * Pager adapter that builds each page from a factory function, with optional titles.
 * FragmentStatePagerAdapter removes pages that move out of range and saves their state, then calls
 * getItem again to recreate them, and only the visible page is resumed.
 */
package com.lorvotec.shortcut.common.widget

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

@StabilityInferred(parameters = 0)
class ViewPagerStateAdapter(
    fm: FragmentManager?,
    private val mFragments: Array<() -> Fragment>,
    private val mTitles: List<String>?
) : FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = mFragments.size

    /**
     * Each call invokes the factory, so each call returns a new fragment rather than a cached one.
     */
    override fun getItem(position: Int): Fragment = mFragments[position]()

    /**
     * A missing title list, or a list shorter than the pages, gives the base method's null title
     * for the uncovered positions.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        val titles = mTitles
        return if (titles != null && titles.size > position) {
            titles[position]
        } else {
            super.getPageTitle(position)
        }
    }

}
