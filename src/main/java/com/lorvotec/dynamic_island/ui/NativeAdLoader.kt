/*
 * Adapts the banner ad view model's native ad loading to a three-argument callback. It passes the
 * container layout and the optional loaded and failed callbacks through unchanged.
 */
package com.lorvotec.dynamic_island.ui

import android.widget.FrameLayout
import com.lorvotec.shortcut.common.viewmodel.BannerAdViewModel

class NativeAdLoader(private val adViewModel: BannerAdViewModel) :
    (FrameLayout, (() -> Unit)?, (() -> Unit)?) -> Unit {
    override fun invoke(
        layout: FrameLayout, loaded: (() -> Unit)?, failed: (() -> Unit)?
    ) {
        adViewModel.loadNativeAd(layout, loaded, failed)
    }
}
