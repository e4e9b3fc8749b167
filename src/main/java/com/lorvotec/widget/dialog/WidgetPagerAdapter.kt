/*
 * A ViewPager2 adapter backed by a fixed list of fragments. The page count equals the list size,
 * and each position returns the existing instance at that index.
 */
package com.lorvotec.widget.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorvotec.widget.fragment.WidgetPreviewFragment

class WidgetPagerAdapter<T : Fragment> (
    fragmentActivity: FragmentActivity,
    private val fragments: List<T>
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount() = fragments.size

    fun notifyChanged() {
        // Only WidgetPreviewFragment items are refreshed; other fragment types in the list are
        // skipped.
        fragments.forEach { f ->
            if (f is WidgetPreviewFragment) {
                f.notifyChanged()
            }
        }
    }
}
