/*
 * Collects a Boolean flow for a DiscoverFragment: true detaches its scroll listener from the
 * widget list and clears it, while false or no listener does nothing.
 */
package com.lorvotec.widget.fragment

import kotlinx.coroutines.flow.FlowCollector

class DiscoverScrollResetCollector(
    val fragment: DiscoverFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value && fragment.scrollListener != null) {
            fragment.binding.rvWidgetsList.removeOnScrollListener(fragment.scrollListener!!)
            fragment.scrollListener = null
        }
    }
}
