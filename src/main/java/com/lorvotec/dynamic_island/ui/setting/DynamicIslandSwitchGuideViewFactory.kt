/*
 * A view factory that ignores the given Context and returns the one Lottie view from its
 * constructor, so every call yields that same instance.
 */
package com.lorvotec.dynamic_island.ui.setting

import android.content.Context
import com.airbnb.lottie.LottieAnimationView

@Suppress("DEPRECATION")
internal class DynamicIslandSwitchGuideViewFactory(
    private val lottieView: LottieAnimationView
) : (Context) -> LottieAnimationView {
    override fun invoke(it: Context): LottieAnimationView {
        return lottieView
    }
}
