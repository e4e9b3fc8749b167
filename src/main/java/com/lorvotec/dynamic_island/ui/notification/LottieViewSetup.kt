/*
 * Sets up a LottieAnimationView to play the "loading.json" asset and to loop it with no end by
 * setting repeatCount to LottieDrawable.INFINITE.
 */
package com.lorvotec.dynamic_island.ui.notification

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

object LottieViewSetup : (LottieAnimationView) -> Unit {
    override fun invoke(view: LottieAnimationView) {
        view.apply {
            setAnimation("loading.json")
            playAnimation()
            repeatCount = LottieDrawable.INFINITE
        }
    }
}
