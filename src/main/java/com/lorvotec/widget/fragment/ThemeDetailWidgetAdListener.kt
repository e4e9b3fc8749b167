package com.lorvotec.widget.fragment

import ads2.BaseAdListener
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.vip.VipFloatHelper
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.widget.activity.WidgetChoiceActivity
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import kotlinx.coroutines.launch

/**
 * BaseAdListener for unlocking a widget item from a [ThemeDetailWidgetFragment].
 *
 * - [onAdClosed] and [onAdFailed]: unlock the widget, refresh the item and show the detail
 *   dialog only when [onAdRewarded] was called before; otherwise only the item is refreshed.
 * - [onAdLoaded]: on [ThemeDetailActivity] with `isSelectWidgets() == true` and on
 *   [WidgetChoiceActivity] the Activity shows the unit ad; otherwise the item is refreshed.
 */
class ThemeDetailWidgetAdListener(
    val activity: BaseActivity<*>,
    val widgetInfo: Any,
    val fragment: ThemeDetailWidgetFragment,
    val position: Int,
    val widgetSize: WidgetSize,
) : BaseAdListener() {

    /**
     * Set only by onAdRewarded; onAdClosed and onAdFailed read it to decide whether the widget unlocks.
     */
    var isRewarded = false

    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)

        // Every callback returns early once the activity is finishing, so no ad or UI work runs on
        // a closing screen.
        if (activity.isFinishing) return

        AdManager.showUnlockRewardAd(activity)
        // Launched on AppDispatchers.main, not a fragment lifecycle scope.
        AppDispatchers.main.launch {
            ThemeDetailWidgetFragment.onWatchAdFinished(fragment, this@ThemeDetailWidgetAdListener, widgetInfo, position, widgetSize)
        }
    }

    override fun onAdFailed(unitId: String) {
        super.onAdFailed(unitId)
        if (activity.isFinishing) return
        AdManager.showRewardTimeoutToast(unitId)
        if (isRewarded) {
            // This cast throws if widgetInfo is not a WidgetInfo; it runs only after a reward.
            val widget = widgetInfo as WidgetInfo
            WidgetManager.unlockWidget(widget, -1)
            // Both branches clear the watch-ad position with -1 before redrawing the item at
            // position.
            fragment.widgetAdapter.watchAdDataPos = -1
            fragment.widgetAdapter.notifyItemChanged(position)
            fragment.showDetailDialog(widget, widgetSize, true)
            fragment.refreshBottomBtn()
        } else {
            fragment.widgetAdapter.watchAdDataPos = -1
            fragment.widgetAdapter.notifyItemChanged(position)
        }
    }

    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        if (activity.isFinishing) return
        // Any other activity type does nothing on failure; a ThemeDetailActivity that is not
        // selecting widgets only resets the item.
        when (activity) {
            is ThemeDetailActivity -> {
                if (activity.isSelectWidgets()) {
                    VipFloatHelper.recordSource("widget")
                    AdManager.showUnitAd(activity, unitId)
                } else {
                    fragment.widgetAdapter.watchAdDataPos = -1
                    fragment.widgetAdapter.notifyItemChanged(position)
                }
            }
            is WidgetChoiceActivity -> AdManager.showUnitAd(activity, unitId)
        }
    }

    override fun onAdRewarded(unitId: String) {
        super.onAdRewarded(unitId)
        isRewarded = true
    }
}
