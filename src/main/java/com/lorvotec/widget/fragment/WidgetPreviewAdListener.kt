package com.lorvotec.widget.fragment

import ads2.BaseAdListener
import androidx.lifecycle.lifecycleScope
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.vip.VipFloatHelper
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.widget.activity.WidgetChoiceActivity
import com.lorvotec.widget.adapter.WidgetAdapter
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import kotlinx.coroutines.launch

/**
 * BaseAdListener used by `WidgetPreviewFragment` when the user taps a locked widget.
 *
 * - On ad failure the widget is unlocked at the fragment's widget size only when
 *   [onAdRewarded] was called before; the adapter item is refreshed in both cases.
 * - On ad load on the parent Activity (ThemeDetailActivity or WidgetChoiceActivity) the
 *   Activity shows the unit ad via `AdManager.showUnitAd`.
 */
class WidgetPreviewAdListener(
    val activity: BaseActivity<*>,
    val widgetInfo: Any,
    val fragment: WidgetPreviewFragment,
    val adapter: WidgetAdapter,
    val position: Int
) : BaseAdListener() {

    /**
     * Set only by onAdRewarded; onAdFailed reads it to decide whether the widget unlocks.
     */
    var isRewarded = false

    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)
        // Every callback returns early once the activity is finishing.
        if (activity.isFinishing) return
        AdManager.showUnlockRewardAd(activity)
        AppDispatchers.main.launch {
            fragment.watchAdFinished(this@WidgetPreviewAdListener, widgetInfo, adapter, position)
        }
    }

    override fun onAdFailed(unitId: String) {
        super.onAdFailed(unitId)
        if (activity.isFinishing) return
        AdManager.showRewardTimeoutToast(unitId)
        if (isRewarded) {
            // Unlocks at the fragment's widgetSize. The cast throws if widgetInfo is not a
            // WidgetInfo.
            WidgetManager.unlockWidget(widgetInfo as WidgetInfo, fragment.widgetSize)
            adapter.watchAdDataPos = -1
            adapter.notifyItemChanged(position)
            // Runs on the fragment's lifecycleScope, so it is cancelled if the fragment is
            // destroyed first.
            fragment.lifecycleScope.launch {
                WidgetPreviewFragment._rewarded.emit(Pair(true, fragment.widgetSize))
            }
        } else {
            adapter.watchAdDataPos = -1
            adapter.notifyItemChanged(position)
        }
        // The reward request ends after either branch, rewarded or not.
        fragment.lifecycleScope.launch { WidgetPreviewFragment._rewardRequest.emit(false) }
    }

    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        if (activity.isFinishing) return
        // Activities of any other type get no handling when the ad loads.
        when (activity) {
            is ThemeDetailActivity -> {
                if (activity.isSelectWidgets()) {
                    VipFloatHelper.recordSource("widget")
                    AdManager.showUnitAd(activity, unitId)
                } else {
                    adapter.watchAdDataPos = -1
                    adapter.notifyItemChanged(position)
                    // Unlike the theme detail listener, this path also ends the reward
                    // request.
                    fragment.lifecycleScope.launch { WidgetPreviewFragment._rewardRequest.emit(false) }
                }
            }
            is WidgetChoiceActivity -> {
                AdManager.showUnitAd(activity, unitId)
            }
        }
    }

    override fun onAdRewarded(unitId: String) {
        super.onAdRewarded(unitId)
        isRewarded = true
    }
}
