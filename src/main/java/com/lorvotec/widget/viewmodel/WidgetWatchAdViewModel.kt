/*
 * Logs an unlock_ad click with the widget name and page source, then shows a rewarded unlock ad
 * whose callback gets the unlock lambda and the optional preview fragment.
 */
package com.lorvotec.widget.viewmodel

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.widget.dialog.WidgetPreviewDialogFragment

class WidgetWatchAdViewModel : ViewModel() {
    fun watchAd(
        context: Context?,
        pageSource: String,
        name: String? = null,
        fragment: WidgetPreviewDialogFragment? = null,
        unlock: (Boolean, Boolean) -> Unit
    ) {
        val bundle = Bundle()
        bundle.putString("name", name)
        AnalyticsLogger.logEventWithSource("unlock_ad", "click", bundle, pageSource)
        // Other or null contexts only log the event: no ad is shown and unlock is not called.
        if (context is BaseActivity<*>) {
            AdManager.showUnlockRewardAdWithListener(
                context,
                WidgetWatchAdCallback(context, unlock, fragment)
            )
        }
    }
}
