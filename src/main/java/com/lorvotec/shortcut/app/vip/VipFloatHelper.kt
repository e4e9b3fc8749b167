/*
 * Decides when to show the top floating VIP window and manages its dismissal. recordSource counts
 * actions per source, and showFloatDialog compares that count with a threshold: 3 for icon and 2
 * for widget or gems. Sources other than gems are also capped at two shows in total. A show builds
 * an EasyFloat config tagged "VipFloatDialog" and either creates the window or first asks for
 * overlay permission. dismissFloat, isFloatShowing and closeFloatIfShowing find or remove the
 * window by that same tag. All counts live only in memory in this object.
 */
package com.lorvotec.shortcut.app.vip

import android.app.Activity
import android.os.Handler
import androidx.collection.ArrayMap
import analytics.AnalyticsLogger
import app.floating.FloatWindowManager
import app.permission.FloatWindowPermissionFragment
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import app.permission.FloatPermission
import widgetheme.icon.wallpaper.widgetsart.R

object VipFloatHelper {
    /**
     * dismissFloat clears every callback and message on this handler.
     */
    private val mainHandler = Handler()

    private const val SOURCE_ICON: String = "icon"
    private const val SOURCE_WIDGET: String = "widget"
    private const val SOURCE_ME_EDIT: String = "gems"
    const val sourceGems: String = SOURCE_ME_EDIT

    /**
     * After a show, an entry is set to Int.MIN_VALUE, so later increments keep it negative and it
     * never reaches its threshold again.
     */
    private val sourceCounts = ArrayMap<String, AtomicInteger>()
    /**
     * Every show increments this count, gems included, but only non-gems sources are blocked by
     * it.
     */
    private val dialogShowCount = AtomicInteger()


    /**
     * @source : source : 广告触发来源(icon:记录icon修改次数 widget:记录widget修改次数 gems:记录保存次数)
     */
    fun recordSource(source: String): Unit {
        // this is the value looked up before any insert. A missing counter is created at 0, then
        // re-read and incremented, so the first call stores 1.
        with(sourceCounts[source]) {
            if (this == null) {
                sourceCounts[source] = AtomicInteger()
            }
            val result: AtomicInteger? = sourceCounts[source]
            result?.incrementAndGet()
        }
    }

    /**
     * Any exception thrown while dismissing is swallowed, and Unit is returned in both cases.
     */
    fun dismissFloat(): Unit = try {
        mainHandler.removeCallbacksAndMessages(null)
        FloatWindowManager.dismissFloat("VipFloatDialog", false) ?: Unit
    } catch (e: Exception) {
    }

    fun isFloatShowing(): Boolean {
        val wrapper = FloatWindowManager.findWindow("VipFloatDialog")
        // Returns false when no window with the tag exists.
        return wrapper?.config?.isShow ?: false
    }

    fun closeFloatIfShowing(): Boolean {
        if (isFloatShowing()) {
            dismissFloat()
            // Close is logged only when a window was actually dismissed, and the return value
            // tells the caller whether that happened.
            AnalyticsLogger.logSimpleEvent("no_ads", "close")
            return true
        }
        return false
    }


    /**
     * 1、icon：当用户【第3次】更换icon successfully时，弹出ad
     * 2、[widget、my gems] : 当用户【第2次】更换widget、保存gems successfully 时，弹出ad
     * 3、全局弹出次数两个
     */
    fun showFloatDialog(activity: Activity?, source: String): Unit {
        if (SubscribeManager.isVip()
            || activity == null
            || SubscribeManager.isVip()
        ) return
        sourceCounts[source]?.get()?.let {
            // An icon count of 2 gives false and 3 gives true; any unknown source returns without
            // showing.
            val checkCount = when (source) {
                SOURCE_ICON -> {
                    it >= 3
                }
                SOURCE_WIDGET, SOURCE_ME_EDIT -> {
                    it >= 2
                }
                else -> return
            }
            // After two icon or widget shows, a third widget trigger is blocked, but a gems
            // trigger can still show.
            if (checkCount.not() || (source != SOURCE_ME_EDIT && dialogShowCount.get() >= 2)) return
            // The counter is reset before the window is built, so even a failed create or
            // permission request uses up this source.
            sourceCounts[source]?.set(Int.MIN_VALUE)
            dialogShowCount.incrementAndGet()
            // These holders are shared by VipTouchListener across all touch events of one shown
            // window.
            val downPosX = Ref.FloatRef()
            val downPosY = Ref.FloatRef()
            val isSlide = Ref.BooleanRef()
            val builder = EasyFloat.Builder(activity)
            val config = builder.config
            config.layoutId = R.layout.float_vip_top_dialog
            config.invokeView = OnInvokeView { it.setOnTouchListener(VipTouchListener(downPosX, downPosY, isSlide, activity)) }
            config.widthMatch = true
            config.heightMatch = false
            config.immersionStatusBar = true
            // Scales 32 by screen width over 360: width 1080 gives 96 px and 1000 gives 88.
            val offsetY = SystemUtils.scaleByScreenWidth(32).toInt()
            config.gravity = 1
            config.offsetPair = Pair(0, offsetY)
            config.sidePattern = SidePattern.TOP
            config.dragEnable = false
            config.floatTag = "VipFloatDialog"
            config.floatAnimator = VipFloatAnimator()
            if (config.layoutId == null && config.layoutView == null) {
                builder.callbackCreateFailed("No layout exception. You need to set up the layout file.")
            } else if (config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
                FloatWindowManager.create(activity, config)
            } else if (FloatPermission.check(activity)) {
                FloatWindowManager.create(activity, config)
            } else {
                // No overlay permission yet: request it through a headless fragment
                FloatWindowPermissionFragment.sharedState = builder
                activity.fragmentManager.beginTransaction()
                    .add(FloatWindowPermissionFragment(), activity.localClassName)
                    .commitAllowingStateLoss()
            }

            return
        } ?: run {
            // Reached when the source has no recorded count yet.
            return
        }
    }
}
