package com.lorvotec.widget.adapter.battery

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.collection.ArrayMap

import app.AppContextHolder
import com.bumptech.glide.Glide
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import widgetheme.icon.wallpaper.widgetsart.R

/**
 * Cycles battery level images per list position. All jobs run on MainScope, so the view updates
 * happen on the main thread.
 */
class Battery4Provider(
    private val levels: List<Int>,
) {

    private val levelByPosition = ArrayMap<Int, Int>()
    private val scope = MainScope()

    fun currentLevel(pos: Int): Int {
        // Each position keeps its own index into levels, starting at 0. An out-of-range index or
        // an empty list gives level 0.
        return levels.getOrElse(levelByPosition[pos] ?: 0) { 0 }
    }

    // fades the progress image in shortly after it was set
    private fun addProgress(ivProgress: ImageView) {
        // The image starts transparent and becomes opaque 300 ms later.
        ivProgress.alpha = 0f
        scope.launch {
            delay(300)
            ivProgress.alpha = 1.0f
        }
    }

    fun loop(
        flProgress: FrameLayout,
        item: WidgetInfo,
        pos: Int,
        widgetSize: WidgetSize,
        rootView: View,
        flBattery: FrameLayout,
    ) {
        // Every 3.5 s this advances one level and then relaunches itself, so the cycle keeps
        // repeating.
        scope.launch {
            delay(3500)
            // advance to the next level, wrapping around at the end
            val next = (levelByPosition[pos] ?: 0) + 1
            levelByPosition[pos] = if (next < levels.size) next else 0
            val level = currentLevel(pos)
            val ivProgress = rootView.findViewById<ImageView>(R.id.ivProgress)
            val url = com.bumptech.glide.e.h(item.status, level)
            Glide.with(AppContextHolder.getContext())
                .load(url)
                .k()
                .h()
                .w(ivProgress.drawable)
                .into(ivProgress)
            val tvBattery = rootView.findViewById<TextView>(R.id.tvBattery)
            // The text is skipped when rootView has no tvBattery.
            tvBattery?.text = "$level%"
            loop(flProgress, item, pos, widgetSize, rootView, flBattery)
        }
    }

    fun startBatteryAnimation(
        llContainer: LinearLayout,
        flProgress: FrameLayout,
        item: WidgetInfo,
        pos: Int,
        currentBattery: Int,
        tvBattery: TextView,
        widgetSize: WidgetSize,
    ) {
        val animation = AnimationUtils.loadAnimation(llContainer.context, android.R.anim.slide_in_left)
        val animation2 = AnimationUtils.loadAnimation(llContainer.context, android.R.anim.fade_in)
        val animationController2 = LayoutAnimationController(animation2)
        llContainer.layoutAnimation = LayoutAnimationController(animation)
        llContainer.startLayoutAnimation()
        // The cycle waits for the slide-in plus 4.5 s, updates, fades in, waits again, updates,
        // then starts over.
        scope.launch {
            delay(animation.computeDurationHint() + 4500)
            updateBatteryUi(pos, flProgress, item, widgetSize, currentBattery, tvBattery)
            llContainer.layoutAnimation = animationController2
            llContainer.startLayoutAnimation()
            delay(animation2.computeDurationHint() + 4500)
            updateBatteryUi(pos, flProgress, item, widgetSize, currentBattery, tvBattery)
            startBatteryAnimation(llContainer, flProgress, item, pos, currentBattery, tvBattery, widgetSize)
        }
    }

    private suspend fun updateBatteryUi(
        pos: Int,
        flProgress: FrameLayout,
        item: WidgetInfo,
        widgetSize: WidgetSize,
        currentBattery: Int,
        tvBattery: TextView,
    ) {
        val url = withContext(Dispatchers.IO) {
            com.bumptech.glide.e.h(item.status, currentBattery)
        }
        // Nothing is updated when flProgress holds no ivProgress.
        val ivProgress = flProgress.findViewById<ImageView>(R.id.ivProgress) ?: return
        Glide.with(ivProgress.context)
            .load(url)
            .into(ivProgress)
        addProgress(ivProgress)
        tvBattery.text = "$currentBattery%"
    }
}
