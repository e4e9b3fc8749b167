package com.lorvotec.widget.activity

import androidx.lifecycle.ViewModelProvider

import com.lorvotec.shortcut.common.viewmodel.ExitInterstitialAdViewModelFactory

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ExitInterstitialAdViewModelFactoryProvider :
    Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Each call builds a new factory, always passing the fixed string "detailInterstitial".
        return ExitInterstitialAdViewModelFactory("detailInterstitial")
    }
}
