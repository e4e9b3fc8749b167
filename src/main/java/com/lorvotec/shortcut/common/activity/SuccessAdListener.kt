/*
 * Ad callback for the success screens. A loaded ad is shown on mainActivity. When loading fails or
 * the ad is closed, a non-VIP user may see the VIP float dialog and then a share dialog. type
 * selects whether baseActivity is cast to AddSuccessActivity (0) or ThemeSuccessActivity (any
 * other value), and a mismatched activity makes the cast throw ClassCastException. Closing the ad
 * also requests the "detailInterstitial" slot before the dialogs.
 */
package com.lorvotec.shortcut.common.activity

import adcallback.AdLoadCallback
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.app.vip.VipFloatHelper
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity

internal class SuccessAdListener(
    private val mainActivity: MainActivity,
    private val showFloatDialog: Boolean,
    private val isVip: Boolean,
    private val baseActivity: BaseActivity<*>,
    // 0 为 AddSuccessActivity，其他为 ThemeSuccessActivity
    private val type: Int
) : AdLoadCallback() {

    override fun onAdLoaded(slotId: String) {
        super.onAdLoaded(slotId)
        // The ad is shown on mainActivity, not on baseActivity.
        AdManager.showFirstAvailableUnit(mainActivity, slotId)
    }

    override fun onAdFailedToLoad(unitId: String) {
        super.onAdFailedToLoad(unitId)
        // Dialogs appear only when showFloatDialog is true and isVip is false. Both are fixed when
        // the listener is built.
        if (showFloatDialog) {
            if (!isVip) {
                when (type) {
                    0 -> {
                        // For example, type 1 takes the else branch and needs a
                        // ThemeSuccessActivity.
                        val activity = baseActivity as AddSuccessActivity
                        VipFloatHelper.showFloatDialog(activity, activity.source)
                        // The share dialog can only follow the float dialog, and only when the
                        // activity's own check allows it.
                        if (activity.checkNeedShowShare()) {
                            activity.showShareDialog()
                        }
                    }
                    else -> {
                        val activity = baseActivity as ThemeSuccessActivity
                        VipFloatHelper.showFloatDialog(activity, activity.source)
                        if (activity.checkNeedShowShare()) {
                            activity.showShareDialog()
                        }
                    }
                }
            }
        }
    }

    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)
        // This runs on every close, before and regardless of the VIP and float-dialog flags.
        AdManager.showSlotAd(mainActivity, "detailInterstitial", null)
        if (showFloatDialog) {
            if (!isVip) {
                when (type) {
                    0 -> {
                        val activity = baseActivity as AddSuccessActivity
                        VipFloatHelper.showFloatDialog(activity, activity.source)
                        if (activity.checkNeedShowShare()) {
                            activity.showShareDialog()
                        }
                    }
                    else -> {
                        val activity = baseActivity as ThemeSuccessActivity
                        VipFloatHelper.showFloatDialog(activity, activity.source)
                        if (activity.checkNeedShowShare()) {
                            activity.showShareDialog()
                        }
                    }
                }
            }
        }
    }

}
