/*
 * Lets callers render DynamicIslandBannerPager by invoking this object with no arguments.
 */
package com.lorvotec.dynamic_island.ui.setting

import androidx.compose.runtime.Composable

internal class DynamicIslandBannerPagerContent {
    @Composable
    operator fun invoke() {
        DynamicIslandBannerPager()
    }
}
