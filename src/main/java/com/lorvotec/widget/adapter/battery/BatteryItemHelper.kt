/*
 * Builds a battery widget preview inside a FrameLayout and animates a simulated charge level that
 * cycles through a fixed list. addBatteryWidget inflates a layout for the size, loads four ring
 * images and a progress view, then starts one coroutine per widget id: startBatteryAnimation for
 * small and large widgets, startLoop for medium ones. Both loops call updateBatteryUi, which
 * advances stepIndexes for that id and rebuilds the progress view through addProgress. State is
 * keyed by widget id, and launching a loop for an id cancels that id's previous job;
 * releaseBatteryWidget cancels the job and forgets the index.
 */
package com.lorvotec.widget.adapter.battery

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.collection.ArrayMap

import com.bumptech.glide.Glide
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.widgethelper.BatteryImages

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import widgetheme.icon.wallpaper.widgetsart.R

object BatteryItemHelper {

    // Current index into batteryLevels, per widget id
    internal val stepIndexes = ArrayMap<Int, Int>()
    // Running animation job, per widget id
    private val loopJobs = ArrayMap<Int, Job>()

    fun addBatteryWidget(widgetSize: WidgetSize, item: WidgetInfo, batteryContainer: FrameLayout, source: String) {
        batteryContainer.removeAllViews()
        // Null or non-numeric ids fall back to key 0, so all such widgets share one step index and
        // one loop job.
        val key = try { item.id?.toInt() ?: 0 } catch (e: Exception) { 0 }
        // The level comes from the stored step, so rebinding a widget resumes the cycle; with no
        // stored step it starts at 10.
        val batteryLevel = getBatteryLevel(key)

        val layoutId = when (widgetSize) {
            WidgetSize.SMALL -> R.layout.item_battery_4_sl
            WidgetSize.MEDIUM -> R.layout.item_home_battery_4_m
            else -> R.layout.item_battery_4_sl
        }

        val view = LayoutInflater.from(batteryContainer.context).inflate(layoutId, batteryContainer, false)
        val imageBg1 = view.findViewById<ImageView>(R.id.ivBg1)
        val imageBg2 = view.findViewById<ImageView>(R.id.ivBg2)
        val imageBg3 = view.findViewById<ImageView>(R.id.ivBg3)
        val imageBg4 = view.findViewById<ImageView>(R.id.ivBg4)

        // Medium widgets are measured as small, and large ones use half their dimensions, so a
        // large width of 600 gives image overrides of 300 px.
        val widgetDimensions = WidgetManager.getWidgetDimensions(if (widgetSize == WidgetSize.MEDIUM) WidgetSize.SMALL else widgetSize)
        val widgetWidth = if (widgetSize == WidgetSize.LARGE) (widgetDimensions.first.toFloat()*0.5f).toInt() else widgetDimensions.first.toInt()
        val widgetHeight = if (widgetSize == WidgetSize.LARGE) (widgetDimensions.second.toFloat()*0.5f).toInt() else widgetDimensions.second.toInt()

        // A null ring skips all four loads, because loadImage returns early on a null url.
        loadImage(item.ring?.get(0), imageBg1, widgetWidth, widgetHeight)
        loadImage(item.ring?.get(1), imageBg2, widgetWidth, widgetHeight)
        loadImage(item.ring?.get(2), imageBg3, widgetWidth, widgetHeight)
        loadImage(item.ring?.get(3), imageBg4, widgetWidth, widgetHeight)

        val containerBattery = view.findViewById<FrameLayout>(R.id.flBattery)
        val progressBattery = view.findViewById<FrameLayout>(R.id.flProgress)
        // isAlpha is false here, so the first progress image appears without the fade-in.
        addProgress(progressBattery, item, batteryLevel, widgetSize, false)

        if (widgetSize==WidgetSize.MEDIUM) {
            val textBat = view.findViewById<TextView>(R.id.tvBattery)
            val textModel = view.findViewById<TextView>(R.id.tvModel)
            val ivBat = view.findViewById<ImageView>(R.id.ivBattery)
            try {
                // The hex after '#' gets the alpha prefix E6, about 90% opacity. A null textColor
                // produces "#E6null", which fails to parse and falls back to white, as does any
                // other parse error.
                val hex = item.textColor?.substring(1)
                textBat.setTextColor(Color.parseColor("#E6${hex}"))
            } catch (e: Exception) {
                textBat.setTextColor(Color.parseColor("#FFFFFF"))
            }
            textBat.text = "${batteryLevel}%"
            try {
                val hex = item.textColor?.substring(1)
                // CC gives the model text about 80% opacity, slightly dimmer than the level text.
                textModel.setTextColor(Color.parseColor("#CC${hex}"))
            } catch (e: Exception) {
                textModel.setTextColor(Color.parseColor("#FFFFFF"))
            }
            textModel.text = Build.BRAND
            Glide.with(ShortCutApplication.instance).load(item.bgSec).into(ivBat)
        } else {
            containerBattery.removeAllViews()
            val batLayoutId = when (widgetSize) {
                // Small widgets pick their layout by source: only "home" gets the home layout, and
                // every other source gets the dialog one.
                WidgetSize.SMALL -> if ("home" == source) R.layout.layout_home_battery_s_4 else R.layout.layout_home_dialog_battery_s_4
                else -> R.layout.layout_home_battery_l_4
            }
            val batView = LayoutInflater.from(containerBattery.context).inflate(batLayoutId, containerBattery, false)
            val textBat = batView.findViewById<TextView>(R.id.tvBattery)
            val ivBat = batView.findViewById<ImageView>(R.id.ivBattery)
            val container = batView.findViewById<LinearLayout>(R.id.llContainer)
            // The animation is started before text and icon are set; its loop waits one full fade
            // before the first level change.
            startBatteryAnimation(container, progressBattery, item, key, batteryLevel, textBat, widgetSize)
            try {
                val hex = item.textColor?.substring(1)
                textBat.setTextColor(Color.parseColor("#E6${hex}"))
            } catch (e: Exception) {
                textBat.setTextColor(Color.parseColor("#FFFFFF"))
            }
            textBat.text = "${batteryLevel}%"
            Glide.with(ShortCutApplication.instance).load(item.bgSec).into(ivBat)
            containerBattery.addView(batView)
        }

        // Only medium widgets need this loop; the other sizes already got one from
        // startBatteryAnimation.
        if (widgetSize == WidgetSize.MEDIUM) {
            startLoop(progressBattery, item, key, widgetSize, view, containerBattery)
        }

        batteryContainer.addView(view)
    }

    fun releaseBatteryWidget(item: WidgetInfo, batteryContainer: FrameLayout) {
        runCatching {
            val key = try { item.id?.toInt() ?: 0 } catch (e: Exception) { 0 }
            // runCatching keeps a failure here from skipping clearAnimations below.
            loopJobs[key]?.cancel()
            loopJobs.remove(key)
            stepIndexes.remove(key)
        }
        clearAnimations(batteryContainer)
    }

    /**
     * Walks the whole view tree, detaching animation listeners, clearing animations and cancelling
     * Glide requests on each ImageView.
     */
    private fun clearAnimations(group: ViewGroup) {
        runCatching {
            group.animation?.setAnimationListener(null)
            group.clearAnimation()
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is ViewGroup) clearAnimations(child)
                if (child is ImageView) {
                    runCatching { Glide.with(ShortCutApplication.instance).clear(child) }
                }
            }
        }
    }

    /**
     * The cycle's levels; after 100 the index wraps back to 10.
     */
    internal val batteryLevels = arrayListOf(10, 20, 40, 60, 80, 100)

    internal fun getBatteryLevel(key: Int): Int {
        // An out-of-range index yields 0 instead of throwing.
        return try { batteryLevels[stepIndexes[key] ?: 0] } catch (e: Exception) { 0 }
    }

    internal fun startLoop(
        progressBattery: FrameLayout,
        item: WidgetInfo,
        key: Int,
        size: WidgetSize,
        view: View,
        containerBattery: FrameLayout
    ) {
        // Cancelling first keeps at most one running job per key.
        loopJobs[key]?.cancel()
        loopJobs[key] = AppDispatchers.main.launch {
            val textBat = view.findViewById<TextView>(R.id.tvBattery)
            // Each pass suspends 320 ms inside updateBatteryUi, which paces the loop.
            while (isActive) {
                updateBatteryUi(key, progressBattery, item, size, textBat)
            }
        }
    }

    private fun loadImage(url: String?, imageView: ImageView, widgetWidth: Int, widgetHeight: Int) {
        // A null url leaves the ImageView showing whatever it had.
        url ?: return
        Glide.with(imageView.context).load(url).override(widgetWidth, widgetHeight).into(imageView)
    }

    internal fun startBatteryAnimation(
        container: LinearLayout,
        progressBattery: FrameLayout,
        item: WidgetInfo,
        key: Int,
        batteryLevel: Int,
        textBat: TextView,
        size: WidgetSize
    ) {
        // The first animation fades the container in once; the second controller is replayed on
        // every cycle.
        val anim = AnimationUtils.loadAnimation(ShortCutApplication.instance, R.anim.alpha_0_1_animation_5)
        container.layoutAnimation = LayoutAnimationController(anim)
        val anim2 = AnimationUtils.loadAnimation(ShortCutApplication.instance, R.anim.alpha_0_1_animation_5_1)
        val controller2 = LayoutAnimationController(anim2)
        container.startLayoutAnimation()

        loopJobs[key]?.cancel()
        loopJobs[key] = AppDispatchers.main.launch {
            // Waits for the initial fade to finish before the first level step.
            delay(anim.duration)
            while (isActive) {
                // The controller is reassigned each pass so startLayoutAnimation replays the
                // repeating fade instead of the initial one.
                container.layoutAnimation = controller2
                container.startLayoutAnimation()
                updateBatteryUi(key, progressBattery, item, size, textBat)
                delay(anim2.duration)
            }
        }
    }

    internal suspend fun updateBatteryUi(key: Int, containerBattery2: FrameLayout, item: WidgetInfo, size: WidgetSize, textBat2: TextView) {
        // Advances the index and wraps it: index 2 (40) becomes 3 (60), while index 5 (100)
        // returns to 0 (10).
        val i = (stepIndexes[key] ?: 0).let { if (it + 1 < batteryLevels.size) it + 1 else 0 }
        stepIndexes[key] = i
        val batteryLevel2 = getBatteryLevel(key)
        addProgress(containerBattery2, item, batteryLevel2, size, true)
        // The text changes 320 ms after the new progress view is added, matching the 320 ms
        // fade-in started in addProgress.
        delay(320)
        textBat2.text = "${batteryLevel2}%"
    }

    /**
     * Each call replaces the parent's content with a freshly inflated progress view.
     */
    private fun addProgress(parent: FrameLayout, item: WidgetInfo, batteryLevel: Int, size: WidgetSize, isAlpha: Boolean) {
        parent.removeAllViews()
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_battery_progress, parent, false)
        val image = view.findViewById<ImageView>(R.id.ivProgress)
        val container = view.findViewById<FrameLayout>(R.id.flContainer)

        val url = BatteryImages.urlForLevel(item.status, batteryLevel)
        // The placeholder is the inflated layout's own drawable; dontTransform and dontAnimate
        // show the loaded image unscaled and without a crossfade.
        Glide.with(ShortCutApplication.instance)
            .load(url)
            .dontTransform()
            .dontAnimate()
            .placeholder(image.drawable)
            .into(image)

        val isRotate = item.shouldRotate()
        // The image starts hidden. Medium, non-rotating widgets show it at once, and every other
        // case shows it after picking an animation below.
        image.alpha = 0f
        if (size == WidgetSize.MEDIUM && !isRotate) {
            image.alpha = 1f
        } else {
            val lineRotateAnimation = AnimationUtils.loadAnimation(ShortCutApplication.instance, if (isRotate) when (size) {
                WidgetSize.MEDIUM -> {
                    // The thresholds are strict: a level of 60 is not above 60 but is above 40, so
                    // it picks _12, and a level of 10 falls through to _9.
                    if (batteryLevel > 80) R.anim.reverse_rotate_animation_14 else if (batteryLevel > 60) R.anim.reverse_rotate_animation_13 else if (batteryLevel > 40) R.anim.reverse_rotate_animation_12 else if (batteryLevel > 20) R.anim.reverse_rotate_animation_11 else if (batteryLevel > 10) R.anim.reverse_rotate_animation_10 else R.anim.reverse_rotate_animation_9
                }

                else -> {
                    if (batteryLevel > 80) R.anim.reverse_rotate_alpha_animation_80 else if (batteryLevel > 60) R.anim.reverse_rotate_alpha_animation_60 else if (batteryLevel > 40) R.anim.reverse_rotate_alpha_animation_40 else if (batteryLevel > 20) R.anim.reverse_rotate_alpha_animation_20 else if (batteryLevel > 10) R.anim.reverse_rotate_alpha_animation_10 else R.anim.reverse_rotate_alpha_animation_0
                }
            } else R.anim.alpha_1_0_animation_5
            )
            container.layoutAnimation = LayoutAnimationController(lineRotateAnimation)
            container.startLayoutAnimation()
            if (isAlpha) {
                // The fade is posted through the main dispatcher, so it starts after the new view
                // is added to the parent.
                AppDispatchers.main.launch {
                    image.animate().alpha(1f).setDuration(320).start()
                }
            } else {
                image.alpha = 1f
            }
        }
        parent.addView(view)
    }
}
