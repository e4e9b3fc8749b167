/*
 * Runs a two-phase timed battery sequence that must be called from a coroutine. First it waits,
 * refreshes the battery UI and plays a layout animation on the container. It then waits again,
 * refreshes once more and hands off to BatteryItemHelper.startBatteryAnimation with the current
 * level.
 */
package com.lorvotec.widget.adapter.battery

import android.view.animation.Animation
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import kotlinx.coroutines.delay

internal suspend fun batteryAnimationSequence(
    animation: Animation,
    pos: Int,
    flProgress: FrameLayout,
    item: WidgetInfo,
    widgetSize: WidgetSize,
    currentBattery: Int,
    tvBattery: TextView,
    llContainer: LinearLayout,
    animationController2: LayoutAnimationController,
    animation2: Animation
) {
    // The wait is a fixed 4500 ms plus the animation's duration hint, so a 500 ms hint gives 5000
    // ms.
    val exitStart = 4500L + animation.computeDurationHint()
    delay(exitStart)
    BatteryItemHelper.updateBatteryUi(pos, flProgress, item, widgetSize, tvBattery)
    llContainer.layoutAnimation = animationController2
    llContainer.startLayoutAnimation()

    // The second wait counts from the start of the layout animation and uses animation2's hint.
    val batteryStart = 4500L + animation2.computeDurationHint()
    delay(batteryStart)
    BatteryItemHelper.updateBatteryUi(pos, flProgress, item, widgetSize, tvBattery)
    BatteryItemHelper.startBatteryAnimation(
        container = llContainer,
        progressBattery = flProgress,
        item = item,
        key = pos,
        batteryLevel = currentBattery,
        textBat = tvBattery,
        size = widgetSize
    )
}
