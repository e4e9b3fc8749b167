/*
 * Turns a rewarded ad's events into one callback with two flags. onAdRewarded only sets adLoaded.
 * onAdFailed passes that flag as isCompletedTask with reload true, and onAdClosed passes it with
 * reload false. onAdLoaded shows the unit or skips it depending on the host activity. Every
 * handler casts context to BaseActivity and returns if it is finishing, so any other context
 * throws ClassCastException.
 */
package com.lorvotec.widget.viewmodel

import ads2.BaseAdListener
import android.content.Context
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.vip.VipFloatHelper
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.widget.activity.WidgetChoiceActivity
import com.lorvotec.widget.dialog.WidgetPreviewDialogFragment
import kotlinx.coroutines.launch

class WidgetWatchAdCallback(
    private val context: Context,
    private val callback: (isCompletedTask: Boolean, isNeedReloadLeftData: Boolean) -> Unit,
    private val dialogFragment: WidgetPreviewDialogFragment?
) : BaseAdListener() {
    // Set once the reward has been granted; reported to the callback afterwards
    internal var adLoaded = false

    /**
     * Only records the reward; the callback hears of it later, from onAdFailed or onAdClosed.
     */
    override fun onAdRewarded(unitId: String) {
        super.onAdRewarded(unitId)
        adLoaded = true
    }

    override fun onAdFailed(unitId: String) {
        super.onAdFailed(unitId)
        if ((context as BaseActivity<*>).isFinishing) {
            return
        }
        AdManager.showRewardTimeoutToast(unitId)
        // For example, a reward followed by a failure gives callback(true, true).
        callback.invoke(adLoaded, true)
    }

    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)
        if ((context as BaseActivity<*>).isFinishing) {
            return
        }
        AdManager.showUnlockRewardAd(context)
        // Posted to the main dispatcher, so unlike onAdFailed the callback runs after this method
        // returns.
        AppDispatchers.main.launch { callback.invoke(adLoaded, false) }
    }

    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        if ((context as BaseActivity<*>).isFinishing) {
            return
        }
        when (context) {
            is ThemeDetailActivity -> {
                if (context.isSelectWidgets()) {
                    VipFloatHelper.recordSource("widget")
                    AdManager.showUnitAd(context, unitId)
                } else {
                    // The ad goes unshown and the callback reports no completed task, with reload
                    // requested.
                    callback.invoke(false, true)
                }
            }

            is WidgetChoiceActivity -> {
                AdManager.showUnitAd(context, unitId)
            }

            else -> {
                // Any other host shows the ad only while the preview dialog is showing. A null
                // fragment or a hidden dialog drops the ad without calling the callback.
                if (dialogFragment?.dialog?.isShowing == true) {
                    VipFloatHelper.recordSource("widget")
                    AdManager.showUnitAd(context, unitId)
                }
            }
        }
    }
}
