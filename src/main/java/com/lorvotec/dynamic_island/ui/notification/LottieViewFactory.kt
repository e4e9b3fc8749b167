/*
 * View factory that ignores the given Context and returns, on every call, the same
 * LottieAnimationView it was built with.
 */
package com.lorvotec.dynamic_island.ui.notification

import android.content.Context
import com.airbnb.lottie.LottieAnimationView

class LottieViewFactory(private val lottieView: LottieAnimationView) : (Context) -> LottieAnimationView {
    override fun invoke(context: Context): LottieAnimationView {
        return lottieView
    }
}
