/*
 * Lets a ViewModelProvider build AutoRefreshNativeBannerAdViewModel with a slot id and name; it
 * returns that type whatever modelClass is requested.
 */
package com.lorvotec.shortcut.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AutoRefreshNativeBannerAdViewModelFactory(val slotId: String, val name: String?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AutoRefreshNativeBannerAdViewModel(slotId, name) as T
    }

}
