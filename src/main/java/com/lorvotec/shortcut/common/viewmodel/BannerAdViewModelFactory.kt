/*
 * Builds a BannerAdViewModel for the given slotId, whatever modelClass is asked for, and casts it
 * to T.
 */
package com.lorvotec.shortcut.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BannerAdViewModelFactory(val slotId: String) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BannerAdViewModel(slotId) as T
    }
}
