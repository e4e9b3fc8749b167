/*
 * Pager adapter over a fixed list of already created fragments, with optional page titles.
 * FragmentPagerAdapter keeps each created fragment in the manager and only detaches it when off
 * screen, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
 */
package com.lorvotec.shortcut.common.widget

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@StabilityInferred(parameters = 0)
class ViewPagerAdapter(
    fm: FragmentManager?,
    private val mFragments: List<Fragment>,
    private val mTitles: List<String>?
) : FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = mFragments.size

    override fun getItem(position: Int): Fragment = mFragments[position]

    /**
     * Positions past the end of the title list, or every position when there is no list, fall back
     * to the base method, which returns null; e.g. three fragments with two titles give a null
     * title for position 2.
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
