/*
 * Renders a battery widget tile inside an adapter row. convert inflates a size-specific layout
 * into batteryContainer, loads four ring backgrounds and a level-dependent progress image, and
 * shows the level as text. On preview sources the level is not read from the system but stepped
 * through a fixed sample list, tracked per adapter position in levelByPosition. Coroutine jobs
 * launched on AppDispatchers.main keep redrawing the progress through updateBatteryUi, which calls
 * addProgress; these jobs are stored per position in jobs and also tagged on the container.
 * onViewRecycled cancels those jobs and clears animations and Glide loads.
 */
package com.lorvotec.widget.adapter.battery

import android.app.Activity
import app.AppContextHolder
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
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
import androidx.core.content.ContextCompat

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.ShortCutApplication
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.RatioCardView
import com.lorvotec.widget.adapter.BaseWidgetProvider
import com.lorvotec.widget.widgethelper.BatteryImages
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import util.ActivityUtils

import widgetheme.icon.wallpaper.widgetsart.R

class Battery4Provider(
    private val size: WidgetSize,
    private val source: String,
    private val adapter: WidgetAdapter
) : BaseWidgetProvider(size, source) {

    companion object {
        private const val ITEM_TYPE = 553
    }

    /**
     * Sample levels, in percent, shown in turn on preview sources; each falls in a different
     * bucket of addProgress's level thresholds, with 10 in the lowest and 100 in the above-80 one.
     */
    private val levels = arrayListOf(10, 20, 40, 60, 80, 100)
    /**
     * Maps an adapter position to an index into levels, not to a percentage; convert resets it to
     * 0 and updateBatteryUi advances it with wraparound.
     */
    private val levelByPosition = ArrayMap<Int, Int>()
    /**
     * The running animation coroutine for each adapter position; startBatteryAnimation and loop
     * cancel the previous entry before storing a new one, so this map holds at most one job per
     * position.
     */
    private val jobs = ArrayMap<Int, Job>()

    override val layoutId = R.layout.item_battery_4

    override val itemViewType = ITEM_TYPE

    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {
        super.convert(holder, item)
        val position = holder.bindingAdapterPosition
        // The item is re-read from adapter.data by the holder's position; an out-of-range or
        // non-WidgetInfo entry becomes null and ends the bind.
        val item = try {
            adapter.data[position] as WidgetInfo
        } catch (e: java.lang.Exception) {
            null
        }
        // Reset before the null check, so every rebind restarts the preview cycle at index 0,
        // which getBatteryLevel reports as 10.
        levelByPosition[position] = 0
        if (item == null) return
        // sizeByPosition comes from BaseWidgetProvider; a missing entry falls back to SMALL.
        val widgetSize = sizeByPosition[position] ?: WidgetSize.SMALL
        val batteryContainer = holder.getViewOrNull<FrameLayout>(R.id.batteryContainer) ?: return
        // Clears the previous bind's overlay, since a reused holder would otherwise stack a second
        // one.
        batteryContainer.removeAllViews()
        val level = getBatteryLevel(position)
        val layoutId = when (widgetSize) {
            WidgetSize.MEDIUM -> R.layout.item_battery_4_m
            else -> R.layout.item_battery_4_sl
        }
        val dialogOverlayView =
            LayoutInflater.from(batteryContainer.context)
                .inflate(layoutId, batteryContainer, false)
        val ivBg1 = dialogOverlayView.findViewById<ImageView>(R.id.ivBg1)
        val ivBg2 = dialogOverlayView.findViewById<ImageView>(R.id.ivBg2)
        val ivBg3 =
            dialogOverlayView.findViewById<ImageView>(R.id.ivBg3)
        val ivBg4 =
            dialogOverlayView.findViewById<ImageView>(R.id.ivBg4)
        // MEDIUM images use SMALL dimensions, SMALL uses its own, and LARGE uses half of its own;
        // for example, a LARGE width of 600 gives 300.
        val sizeM = if (widgetSize == WidgetSize.MEDIUM) WidgetSize.SMALL else widgetSize
        val dimensions = WidgetManager.getWidgetDimensions(sizeM)
        val width = if (widgetSize == WidgetSize.LARGE) {
            (dimensions.first.toFloat() * 0.5f).toInt()
        } else {
            dimensions.first.toInt()
        }
        val height = if (widgetSize == WidgetSize.LARGE) {
            (dimensions.second.toFloat() * 0.5f).toInt()
        } else {
            dimensions.second.toInt()
        }
        // The four ring URLs are read by index 0 to 3; a null ring list skips all four loads
        // because loadImage returns on a null URL.
        loadImage(item.ring?.get(0), ivBg1, width, height)
        loadImage(item.ring?.get(1), ivBg2, width, height)
        loadImage(item.ring?.get(2), ivBg3, width, height)
        loadImage(item.ring?.get(3), ivBg4, width, height)
        val flBattery =
            dialogOverlayView.findViewById<FrameLayout>(R.id.flBattery)
        val flProgress =
            dialogOverlayView.findViewById<FrameLayout>(R.id.flProgress)
        // Draws the first progress view with isDynamic false; later redraws come from
        // updateBatteryUi with isDynamic true.
        addProgress(flProgress, item, level, widgetSize, false)
        if (widgetSize == WidgetSize.MEDIUM) {
            val tvBattery = dialogOverlayView.findViewById<TextView>(R.id.tvBattery)
            val tvModel =
                dialogOverlayView.findViewById<TextView>(R.id.tvModel)
            val ivBattery = dialogOverlayView.findViewById<ImageView>(R.id.ivBattery)
            try {
                // Builds an ARGB string by replacing the first character of textColor with an
                // alpha prefix, so #112233 becomes #E6112233; a null textColor yields #E6null,
                // whose parse throws and falls back to white.
                tvBattery.setTextColor(Color.parseColor("#E6" + item.textColor?.substring(1)))
            } catch (e: java.lang.Exception) {
                tvBattery.setTextColor(Color.parseColor("#FFFFFF"))
            }
            tvBattery.text = "$level%"
            try {
                // Same scheme with the lower alpha prefix CC for the brand line.
                tvModel.setTextColor(Color.parseColor("#CC" + item.textColor?.substring(1)))
            } catch (e: java.lang.Exception) {
                tvModel.setTextColor(Color.parseColor("#FFFFFF"))
            }
            tvModel.text = Build.BRAND
            Glide.with(ShortCutApplication.instance).load(item.bgSec)
                .into(ivBattery)
        } else {
            flBattery.removeAllViews()
            val resLayout = if (widgetSize == WidgetSize.SMALL) {
                R.layout.layout_battery_s_4
            } else {
                R.layout.layout_battery_l_4
            }
            val viewBattery =
                LayoutInflater.from(flBattery.context)
                    .inflate(resLayout, flBattery, false)
            val tvBattery = viewBattery.findViewById<TextView>(R.id.tvBattery)
            val ivBattery = viewBattery.findViewById<ImageView>(R.id.ivBattery)
            val llContainer = viewBattery.findViewById<LinearLayout>(R.id.llContainer)
            // Starts the fade-and-redraw job for SMALL and LARGE on every source; with the system
            // level the same value is redrawn each cycle, while preview sources advance it inside
            // updateBatteryUi.
            startBatteryAnimation(llContainer, flProgress, item, position, level, tvBattery, widgetSize)
            // Tagging the container with the job lets onViewRecycled cancel it even when the
            // holder's position no longer finds the entry in jobs.
            batteryContainer.tag = jobs[position]
            try {
                tvBattery.setTextColor(Color.parseColor("#E6" + item.textColor?.substring(1)))
            } catch (e: java.lang.Exception) {
                tvBattery.setTextColor(Color.parseColor("#FFFFFF"))
            }
            tvBattery.text = "$level%"
            Glide.with(ShortCutApplication.instance).load(item.bgSec)
                .into(ivBattery)
            flBattery.addView(viewBattery)
        }
        // MEDIUM rows get no startBatteryAnimation job, so only preview sources animate them,
        // through loop; on other sources a MEDIUM tile keeps the level drawn above.
        if (isListSource() && widgetSize == WidgetSize.MEDIUM) {
            loop(flProgress, item, position, widgetSize, dialogOverlayView, flBattery)
            batteryContainer.tag = jobs[position]
        }
        batteryContainer.addView(dialogOverlayView)
    }

    override fun loadBackground(holder: BaseViewHolder, item: WidgetInfo, widgetSize: WidgetSize) {
        val ivBg = holder.getViewOrNull<ImageView>(R.id.ivBg)
        val widgetProvider = holder.getViewOrNull<RatioCardView>(R.id.rootLayout)
        if (ivBg != null) {
            ivBg.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            ivBg.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            ivBg.scaleType = ImageView.ScaleType.CENTER_CROP
            // URL priority: the first photo, replaced by photoPreview when that is non-empty; then
            // the size-specific background; then item.img. The Ref holder itself is handed to
            // CardImageTarget along with the views.
            val url = Ref.ObjectRef<String?>()
            if (item.photos != null && !item.photos!!.first.isNullOrEmpty()) {
                url.element = item.photos!!.first!![0]
                if (!TextUtils.isEmpty(item.photoPreview)) {
                    url.element = item.photoPreview
                }
            }
            if (TextUtils.isEmpty(url.element)) {
                url.element = when (widgetSize) {
                    WidgetSize.MEDIUM -> item.bgM
                    WidgetSize.SMALL -> item.bgS
                    WidgetSize.LARGE -> item.bgL
                }
            }
            if (TextUtils.isEmpty(url.element)) {
                url.element = item.img
            }
            try {
                // Glide refuses to start a load for a destroyed Activity, so such a context skips
                // the load.
                if (ivBg.context is Activity && (ivBg.context as Activity).isDestroyed) return
                val builder =
                    Glide.with(ivBg.context).asBitmap().load(
                        url.element
                    )
                val builder_ = builder.skipMemoryCache(true)
                if (ActivityUtils.shouldSkipTransition(ivBg.context)) {
                    builder_.transition(GenericTransitionOptions.withNoTransition())
                } else {
                    // A 300 ms cross-fade with setCrossFadeEnabled(false), so the previous
                    // drawable is not faded out beneath the new bitmap.
                    builder_.transition(
                        BitmapTransitionOptions.withCrossFade(
                            DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(
                                false
                            ).build()
                        )
                    )
                }
                val dimensions = WidgetManager.getWidgetDimensions(widgetSize)
                builder_.override(
                    dimensions.first.toInt(),
                    dimensions.second.toInt()
                )
                // The card shows the placeholder color while the bitmap loads; any failure in
                // building the request is swallowed below.
                widgetProvider?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        ivBg.context,
                        R.color.placeholder_color
                    )
                )
                ivBg.tag = url.element
                builder_.into(CardImageTarget(ivBg, url, widgetProvider))
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * bindingAdapterPosition can be NO_POSITION when a holder is recycled, so the job tagged on
     * the container is cancelled as well as the map entry. Errors are swallowed so that the view
     * cleanup below still runs.
     */
    fun onViewRecycled(holder: BaseViewHolder) {
        try {
            val job = jobs[holder.bindingAdapterPosition]
            job?.cancel()
            (holder.getViewOrNull<FrameLayout>(R.id.batteryContainer)?.tag as? Job)?.cancel()
            jobs.remove(holder.bindingAdapterPosition)
        } catch (_: Throwable) {
        }
        val batteryContainer = holder.getViewOrNull<FrameLayout>(R.id.batteryContainer)
        if (batteryContainer != null) {
            recycleViews(batteryContainer)
        }
    }

    /**
     * Replaces the progress view in flProgress with a fresh one for the given level and picks its
     * entrance animation; convert calls it once, and updateBatteryUi calls it again on every
     * cycle.
     */
    fun addProgress(
        flProgress: FrameLayout,
        item: WidgetInfo,
        level: Int,
        widgetSize: WidgetSize,
        isDynamic: Boolean
    ) {
        flProgress.removeAllViews()
        val view =
            LayoutInflater.from(flProgress.context)
                .inflate(R.layout.layout_battery_progress, flProgress, false)
        val ivProgress = view.findViewById<ImageView>(R.id.ivProgress)
        val flContainer = view.findViewById<FrameLayout>(R.id.flContainer)
        val progressUrl = BatteryImages.urlForLevel(item.status, level)
        // The placeholder is the drawable of the freshly inflated ImageView, and dontAnimate turns
        // off Glide's transition, leaving the layout animation below as the only one.
        Glide.with(ShortCutApplication.instance).load(progressUrl).dontTransform().dontAnimate()
            .placeholder(ivProgress.drawable).into(ivProgress)
        val rotate = item.shouldRotate()
        // Hidden until its animation is set up, except for MEDIUM without rotation, which is shown
        // at once with no animation.
        ivProgress.alpha = 0f
        if (widgetSize == WidgetSize.MEDIUM && !rotate) {
            ivProgress.alpha = 1f
        } else {
            // Non-rotating items fade out with alpha_1_0. Rotating items pick a resource by level
            // bucket: MEDIUM uses the reverse_rotate set and other sizes the reverse_rotate_alpha
            // set. Thresholds are strict, so 60 lands in the above-40 bucket and 10 in the else
            // bucket.
            val animation = if (!item.shouldRotate()) {
                AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.alpha_1_0_animation_5)
            } else when (widgetSize) {
                WidgetSize.MEDIUM -> when {
                    level > 80 -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_animation_14
                    )
                    level > 60 -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_animation_13
                    )
                    level > 40 -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_animation_12
                    )
                    level > 20 -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_animation_11
                    )
                    level > 10 -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_animation_10
                    )
                    else -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_animation_9
                    )
                }
                else -> when {
                    level > 80 -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_alpha_animation_80
                    )
                    level > 60 -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_alpha_animation_60
                    )
                    level > 40 -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_alpha_animation_40
                    )
                    level > 20 -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_alpha_animation_20
                    )
                    level > 10 -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_alpha_animation_10
                    )
                    else -> AnimationUtils.loadAnimation(
                        AppContextHolder.getContext(),
                        R.anim.reverse_rotate_alpha_animation_0
                    )
                }
            }
            val layoutAnimationController = LayoutAnimationController(animation)
            // Set as a layout animation, so it plays on flContainer's children rather than on
            // flContainer itself.
            flContainer.layoutAnimation = layoutAnimationController
            flContainer.startLayoutAnimation()
            // For updates driven by a running job, the alpha is set inside a coroutine launched on
            // AppDispatchers.main instead of inline.
            if (isDynamic) {
                AppDispatchers.main.launch {
                    ivProgress.alpha = 1f
                }
            } else {
                ivProgress.alpha = 1f
            }
        }
        flProgress.addView(view)
    }

    /**
     * Preview sources map the stored index to levels, so index 2 gives 40; an index outside the
     * list is caught and gives 0. Other sources ask SystemUtils.
     */
    fun getBatteryLevel(position: Int): Int {
        return if (isListSource()) {
            try {
                levels.get(levelByPosition[position] ?: 0)
            } catch (e: java.lang.Exception) {
                0
            }
        } else {
            SystemUtils.getBatteryLevel(null, 3)
        }
    }

    // Preview screens cycle through sample levels instead of showing the real battery level.
    fun isListSource() =
        source == "home_list" || source == "theme_detail" || source == "widget_library"

    override fun getWidgetSize() = size

    override fun getSource() = source

    /**
     * Redraws a MEDIUM preview with no pause between calls other than the 320 ms delay inside
     * updateBatteryUi, which is also where cancelling the job stops it. tvBattery is looked up in
     * the overlay on every cycle, and the level passed in is replaced inside updateBatteryUi for
     * preview sources.
     */
    fun loop(
        flProgress: FrameLayout, item: WidgetInfo, position: Int,
        widgetSize: WidgetSize,
        dialogOverlayView: View,
        flBattery: FrameLayout
    ) {
        jobs[position]?.cancel()
        jobs[position] = AppDispatchers.main.launch {
            while (isActive) {
                updateBatteryUi(
                    position,
                    flProgress,
                    item,
                    widgetSize,
                    getBatteryLevel(position),
                    dialogOverlayView.findViewById(R.id.tvBattery)
                )
            }
        }
    }

    /**
     * Returns without loading on a null URL, leaving the view's current drawable; the override
     * makes Glide decode at the computed widget size.
     */
    fun loadImage(
        url: String?, ivImg: ImageView,
        width: Int, height: Int
    ) {
        url ?: return
        Glide.with(ivImg.context).load(url)
            .override(
                width,
                height
            )
            .into(ivImg)
    }

    /**
     * Walks the view tree depth-first, detaching animation listeners, stopping animations and
     * cancelling Glide requests on every ImageView child. Each call is wrapped in runCatching, so
     * a failure ends the walk of that group without reaching the caller.
     */
    fun recycleViews(viewGroup: ViewGroup) {
        runCatching {
            viewGroup.animation?.setAnimationListener(null)
            viewGroup.clearAnimation()
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is ViewGroup) {
                    recycleViews(child)
                }
                if (child is ImageView) {
                    runCatching {
                        Glide.with(ShortCutApplication.instance).clear(child)
                    }
                }
            }
        }
    }

    /**
     * Fades llContainer in and waits for that animation's duration. It then loops: redraw the
     * progress through updateBatteryUi, which waits 320 ms, replay the second fade, and wait for
     * its duration. The new job replaces any earlier one for the position.
     */
    fun startBatteryAnimation(
        llContainer: LinearLayout,
        flProgress: FrameLayout,
        item: WidgetInfo,
        position: Int, batteryLevel: Int,
        tvBattery: TextView,
        widgetSize: WidgetSize
    ) {
        val alpha = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.alpha_0_1_animation_5)
        val layoutAnimationController = LayoutAnimationController(alpha)
        llContainer.layoutAnimation = layoutAnimationController
        val alpha_ = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.alpha_0_1_animation_5_1)
        val layoutAnimationController_ = LayoutAnimationController(alpha_)
        llContainer.startLayoutAnimation()
        jobs[position]?.cancel()
        jobs[position] = AppDispatchers.main.launch {
            delay(alpha.duration)
            while (isActive) {
                updateBatteryUi(position, flProgress, item, widgetSize, batteryLevel, tvBattery)
                llContainer.layoutAnimation = layoutAnimationController_
                llContainer.startLayoutAnimation()
                delay(alpha_.duration)
            }
        }
    }

    /**
     * On preview sources the incoming level is ignored and the index advances by one and wraps:
     * index 5 gives 6, which equals levels.size, so it resets to 0 and the text shows 10%. The
     * text changes 320 ms after the progress view, and that delay is where a cancelled job ends.
     */
    suspend fun updateBatteryUi(
        position: Int,
        flProgress: FrameLayout,
        item: WidgetInfo,
        widgetSize: WidgetSize,
        batteryLevel: Int,
        tvBattery: TextView
    ) {
        var batteryLevel = batteryLevel
        if (isListSource()) {
            var p = (levelByPosition[position] ?: 0)
            val index = p + 1
            if (index >= levels.size) {
                p = 0
            } else {
                p = index
            }
            levelByPosition[position] = p
            batteryLevel = getBatteryLevel(position)
            addProgress(flProgress, item, batteryLevel, widgetSize, true)
        } else {
            addProgress(flProgress, item, batteryLevel, widgetSize, true)
        }
        delay(320)
        tvBattery.text = "$batteryLevel%"
    }
}
