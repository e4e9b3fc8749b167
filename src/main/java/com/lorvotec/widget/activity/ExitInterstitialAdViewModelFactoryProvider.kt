/*
 * Builds a new ExitInterstitialAdViewModelFactory, constructed with the fixed string
 * "detailInterstitial", on each call; the singleton object keeps no state.
 */
package com.lorvotec.widget.activity

import androidx.lifecycle.ViewModelProvider
import com.lorvotec.shortcut.common.viewmodel.ExitInterstitialAdViewModelFactory

internal object ExitInterstitialAdViewModelFactoryProvider : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = ExitInterstitialAdViewModelFactory(
        "detailInterstitial"
    )
}
