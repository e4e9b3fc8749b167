/*
 * On a true value, removes the IconsFragment's scroll listener from rvIcons and clears the field,
 * so repeated true values do nothing; false is ignored.
 */
package com.lorvotec.shortcut.app.icons.fragment

import kotlinx.coroutines.flow.FlowCollector

class IconsScrollCollector(
    val iconsFragment: IconsFragment
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value as Boolean) {
            if (iconsFragment.scrollListener != null) {
                iconsFragment.binding.rvIcons.removeOnScrollListener(iconsFragment.scrollListener!!)
                iconsFragment.scrollListener = null
            }
        }
    }
}
