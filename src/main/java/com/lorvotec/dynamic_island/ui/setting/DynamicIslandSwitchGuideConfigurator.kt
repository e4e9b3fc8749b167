/*
 * Sets up a Lottie view to play the guide animation from assets on endless repeat, loading its
 * images from the images folder.
 */
package com.lorvotec.dynamic_island.ui.setting

import com.airbnb.lottie.LottieAnimationView

internal object DynamicIslandSwitchGuideConfigurator : (LottieAnimationView) -> Unit {
    override fun invoke(it: LottieAnimationView) {
        // 设置动画文件
        it.setAnimation("dynamic_island_guide.json")
        it.playAnimation()
        // 无限循环
        it.repeatCount = -1
        it.setImageAssetsFolder("images")
    }
}
