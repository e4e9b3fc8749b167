package com.lorvotec.shortcut.app.icons.activity

import adcallback.AdLoadCallback
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import app.ads.slot.NativeAd2
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.viewmodel.NativeAdViewModel
import com.lorvotec.shortcut.common.viewmodel.WidgetChoiceNativeAdModel
import com.lorvotec.widget.dialog.WidgetDetailDialog

/**
 * The listener of a slot request made from a screen; kind says what the screen wants done with the
 * outcome, host and target are what it passed for that:
 *  - 0: host is the activity the loaded interstitial is shown on.
 *  - 2: host is the ad container and target a function (ad, container) that renders the loaded
 *    native ad.
 *  - 3: host is a NativeAdViewModel, 5: host is a WidgetChoiceNativeAdModel; the loaded native ad
 *    is handed to it.
 *  - 6: host is the ad container of a WidgetDetailDialog, target the dialog that renders the loaded
 *    native ad.
 *  - 9: host is the activity the loaded interstitial is shown on and target a function that runs
 *    once the ad is closed or could not be had.
 * Any other kind only receives the events.
 */
class AdEventRouter(
    val kind: Int,
    val host: Any?,
    val target: Any?,
) : AdLoadCallback() {

    /** Shows the loaded interstitial on activity; host is only the screen that asked. */
    constructor(activity: Activity, host: Any?) : this(0, activity, host)

    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        when (kind) {
            0, 9 -> AdManager.showFirstAvailableUnit(host as Context, unitId)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val render = target as (NativeAd2?, FrameLayout) -> Unit
                if (AdManager.isAdReady(unitId) == true) {
                    render(AdManager.getCachedAd(unitId), host as FrameLayout)
                }
            }
            3 -> if (AdManager.isAdReady(unitId) == true) {
                (host as NativeAdViewModel).onNativeAdLoaded(AdManager.getCachedAd(unitId))
            }
            5 -> if (AdManager.isAdReady(unitId) == true) {
                (host as WidgetChoiceNativeAdModel).onNativeAdLoaded(AdManager.getCachedAd(unitId))
            }
            6 -> if (AdManager.isAdReady(unitId) == true) {
                (target as WidgetDetailDialog).onNativeAdLoaded(AdManager.getCachedAd(unitId), host as FrameLayout)
            }
        }
    }

    override fun onAdFailed(unitId: String) {
        super.onAdFailed(unitId)
        if (kind == 9) {
            @Suppress("UNCHECKED_CAST")
            (target as () -> Unit).invoke()
        }
    }

    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)
        if (kind == 9) {
            @Suppress("UNCHECKED_CAST")
            (target as () -> Unit).invoke()
        }
    }
}
