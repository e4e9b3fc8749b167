package com.lorvotec.shortcut.app.themes.fragment

import kotlinx.coroutines.flow.FlowCollector

// Removes the themes list scroll listener once the flow emits true
class ScrollListenerRemover(private val fragment: ThemeListFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.scrollListener?.let {
                fragment.binding.rvThemes.removeOnScrollListener(it)
                // The field is cleared so a later true emission does nothing and the listener is
                // not removed twice.
                fragment.scrollListener = null
            }
        }
    }
}
