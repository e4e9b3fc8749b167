/*
 * Listens to rewarded ad events for an activity and reports through the callback whether the
 * reward was earned. Once the activity is finishing, no event does any work. The flag set in
 * onAdRewarded is read when the ad closes or fails.
 */
package com.lorvotec.shortcut.app.icons.viewmodel

import ads2.BaseAdListener
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.vip.VipFloatHelper
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity

class RewardedAdCallback(
    private val activity: BaseActivity<*>,
    private val viewModel: ChangeIconViewModel,
    private val callback: (Boolean) -> Unit
) : BaseAdListener() {
    private var rewarded = false

    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)
        if (activity.isFinishing) return

        callback(rewarded)
        AdManager.showUnlockRewardAd(activity)
    }

    override fun onAdFailed(unitId: String) {
        super.onAdFailed(unitId)
        if (activity.isFinishing) return

        AdManager.showRewardTimeoutToast(unitId)
        callback(rewarded)
    }

    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        if (activity.isFinishing) return

        VipFloatHelper.recordSource("icon")

        // On a ThemeDetailActivity the loaded ad is shown only when isSelectIcons() is true.
        // Otherwise the callback gets false and the ad is not shown.
        if (viewModel.activity is ThemeDetailActivity) {
            if ((viewModel.activity as ThemeDetailActivity).isSelectIcons()) {
                AdManager.showUnitAd(activity, unitId)
            } else {
                callback(false)
            }
        } else {
            AdManager.showUnitAd(activity, unitId)
        }
    }

    override fun onAdRewarded(unitId: String) {
        super.onAdRewarded(unitId)
        rewarded = true
    }
}
