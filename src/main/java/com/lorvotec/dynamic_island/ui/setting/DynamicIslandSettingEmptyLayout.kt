/*
 * No-op with loadBannerAd's type; ignores the FrameLayout and never calls either callback.
 */
package com.lorvotec.dynamic_island.ui.setting

import android.widget.FrameLayout

object DynamicIslandSettingEmptyLayout : (FrameLayout, () -> Unit, () -> Unit) -> Unit {
    override fun invoke(
        p1: FrameLayout,
        p2: () -> Unit,
        p3: () -> Unit
    ) {
    }
}
