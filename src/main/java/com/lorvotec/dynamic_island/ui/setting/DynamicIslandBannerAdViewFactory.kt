/*
 * Builds the FrameLayout that hosts a banner ad and immediately starts loading an ad into it,
 * handing the loader two callbacks that clear shared visibility states.
 */
package com.lorvotec.dynamic_island.ui.setting

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState

internal class DynamicIslandBannerAdViewFactory(
    private val loadBannerAd: (FrameLayout, () -> Unit, () -> Unit) -> Unit,
    private val textVisible: MutableState<Boolean>,
    private val bannerAdVisible: MutableState<Boolean>
) : (Context) -> FrameLayout {
    override fun invoke(context: Context) =
        FrameLayout(context).also {
            // Argument order matters: the text reset goes in the second slot and the ad-visibility
            // reset in the third, matching loadBannerAd's parameters.
            loadBannerAd(it, DynamicIslandBannerAdTextReset(textVisible), DynamicIslandBannerAdVisibleReset(bannerAdVisible))
        }
}
