/*
 * Tells a tap from a swipe on the floating VIP window. Down records the start point, and each move
 * sets the slide flag when either axis is more than 15 px from that point. Up always dismisses the
 * float, then either opens VipActivity with source "no_ads" for a tap or logs close for a slide.
 * Every event returns true, so the view consumes them all.
 */
package com.lorvotec.shortcut.app.vip

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import analytics.AnalyticsLogger
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 拖动/点击关闭事件监听
 */
internal class VipTouchListener(
    private val downPosX: Ref.FloatRef,
    private val downPosY: Ref.FloatRef,
    private val isSlide: Ref.BooleanRef,
    private val activity: Activity
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val diffX: Float
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downPosX.element = x
                downPosY.element = y
                isSlide.element = false
            }
            MotionEvent.ACTION_MOVE -> {
                diffX = abs(x - downPosX.element)
                val diffY = abs(y - downPosY.element)
                // Each move recomputes the flag, so moving 10 px in x and 20 px in y counts as a
                // slide, while coming back within 15 px clears it again.
                isSlide.element = diffY > 15f || diffX > 15f
            }
            MotionEvent.ACTION_UP -> {
                VipFloatHelper.dismissFloat()
                if (!isSlide.element) {
                    VipLauncher.launch(activity, "no_ads")
                    AnalyticsLogger.logSimpleEvent("no_ads", "click")
                } else {
                    AnalyticsLogger.logSimpleEvent("no_ads", "close")
                }
            }
        }
        return true
    }
}
