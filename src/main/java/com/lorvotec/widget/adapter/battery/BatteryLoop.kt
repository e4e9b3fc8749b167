/*
 * Performs one step of a repeating battery display. After 3.5 s it advances this position's step
 * index, loads the progress image for the new level and updates the percentage text. It then calls
 * BatteryItemHelper.startLoop, which continues the cycle. BatteryItemHelper.stepIndexes is shared
 * state keyed by pos.
 */
package com.lorvotec.widget.adapter.battery

import com.bumptech.glide.Glide
import com.lorvotec.widget.widgethelper.BatteryImages

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.AppContextHolder
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import kotlinx.coroutines.delay
import widgetheme.icon.wallpaper.widgetsart.R

suspend fun batteryLoop(
    pos: Int,
    rootView: View,
    item: WidgetInfo,
    flProgress: FrameLayout,
    widgetSize: WidgetSize,
    flBattery: FrameLayout
) {
    delay(3500)
    val levels = BatteryItemHelper.batteryLevels
    // A missing entry counts as 0, so the first step moves to index 1; with four levels, index 3
    // wraps to 0.
    val idx = (BatteryItemHelper.stepIndexes[pos] ?: 0) + 1

    // Advance to the next step, wrapping around after the last level
    BatteryItemHelper.stepIndexes[pos] = if (idx < levels.size) idx else 0

    val newLevel = BatteryItemHelper.getBatteryLevel(pos)
    val ivProgress = rootView.findViewById<ImageView>(R.id.ivProgress)
    val progressUrl = BatteryImages.urlForLevel(item.status, newLevel)
    // The current drawable is the placeholder, so the old image stays visible until the new one
    // arrives.
    Glide.with(AppContextHolder.getContext()).load(progressUrl)
        .dontTransform()
        .dontAnimate()
        .placeholder(ivProgress.drawable)
        .into(ivProgress)

    val tvBattery = rootView.findViewById<TextView>(R.id.tvBattery)
    tvBattery?.text = "${newLevel}%"

    BatteryItemHelper.startLoop(flProgress, item, pos, widgetSize, rootView, flBattery)
}
