/*
 * Wraps a banner-ad loader so that invoking this object with no arguments renders the
 * DynamicIslandBannerAd composable with that loader.
 */
package com.lorvotec.dynamic_island.ui.setting

import android.widget.FrameLayout
import androidx.compose.runtime.Composable

internal class DynamicIslandBannerAdContent(
    private val loadBannerAd: (FrameLayout, () -> Unit, () -> Unit) -> Unit
) {
    @Composable
    operator fun invoke() {
        DynamicIslandBannerAd(loadBannerAd)
    }
}
