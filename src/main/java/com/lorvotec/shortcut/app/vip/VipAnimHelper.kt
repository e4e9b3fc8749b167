/*
 * Slides a view 45 dp sideways to hide or show it and keeps the last requested state in visible.
 * eventFlow is a shared Boolean stream that other code emits into and reads through
 * readonlyEvents.
 */
package com.lorvotec.shortcut.app.vip

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.SystemUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object VipAnimHelper {
    /**
     * With default arguments the flow has no replay, so a value emitted while nothing collects is
     * lost.
     */
    val eventFlow = MutableSharedFlow<Boolean>()
    val readonlyEvents = eventFlow.asSharedFlow()

    var visible = true

    private var slideAnimator: ValueAnimator? = null

    fun setVisibleAnimated(view: View, value: Boolean) {
        // A request made while a slide is still running is dropped, and visible keeps its old
        // value.
        if (SubscribeManager.isVip() || slideAnimator?.isRunning == true) return
        visible = value
        val screenWidth = SystemUtils.screenWidth
        val offsetX = SystemUtils.dipToPxFloat(45)
        // visible true animates from offsetX to 0, sliding in; false animates from 0 to offsetX.
        slideAnimator = ValueAnimator.ofFloat(if (visible) offsetX else 0f, if (visible) 0f else offsetX).apply {
            duration = 200
            interpolator = LinearInterpolator()
            addUpdateListener { view.translationX = it.animatedValue as Float }
            start()
        }
    }
}
