/*
 * Callback that hides the banner ad area by setting the shared bannerAdVisible state to false.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.MutableState

internal class DynamicIslandBannerAdVisibleReset(
    private val bannerAdVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        bannerAdVisible.value = false
    }
}
