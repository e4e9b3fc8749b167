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
 * - On ad close the widget is unlocked at the fragment's widget size only when
 *   [onAdRewarded] was called before; the adapter item is refreshed in both cases.
 * - On ad-failed-to-show on the parent Activity (ThemeDetailActivity or WidgetChoiceActivity)
 *   the Activity shows the unit ad via `AdManager.showUnitAd`.
 */
class WidgetPreviewAdListener(
    val activity: BaseActivity<*>,
    val widgetInfo: Any,
    val fragment: WidgetPreviewFragment,
    val adapter: WidgetAdapter,
    val position: Int
) : BaseAdListener() {

    /**
     * Set only by onAdRewarded; onAdClosed reads it to decide whether the widget unlocks.
     */
    var isRewarded = false

    override fun onAdShowed(unitId: String) {
        super.onAdShowed(unitId)
        // Every callback returns early once the activity is finishing.
        if (activity.isFinishing) return
        AdManager.showUnlockRewardAd(activity)
        AppDispatchers.main.launch {
            handlePreviewReward(widgetInfo, fragment, adapter, position)
        }
    }

    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)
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
            fragment.lifecycleScope.launch { refreshPreviewAfterUnlock() }
        } else {
            adapter.watchAdDataPos = -1
            adapter.notifyItemChanged(position)
        }
        // The preview ad is dismissed after either branch, rewarded or not.
        fragment.lifecycleScope.launch { dismissPreviewAd() }
    }

    override fun onAdFailedToShow(unitId: String) {
        super.onAdFailedToShow(unitId)
        if (activity.isFinishing) return
        // Activities of any other type get no handling when the ad fails to show.
        when (activity) {
            is ThemeDetailActivity -> {
                if (activity.isSelectWidgets()) {
                    VipFloatHelper.recordSource(VipFloatHelper.sourceWidget)
                    AdManager.showUnitAd(activity, unitId)
                } else {
                    adapter.watchAdDataPos = -1
                    adapter.notifyItemChanged(position)
                    // Unlike the theme detail listener, this failure path also dismisses the
                    // preview ad.
                    fragment.lifecycleScope.launch { dismissPreviewAd() }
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
