/*
 * Follows the same flow as the theme callback but for widgets. After an interstitial load failure
 * or close, it stops the loading animation and calls widgetItemClick with the widget and the size
 * held in the shared reference. It then dismisses and clears AdLoadingHolder.dialog.
 */
package com.lorvotec.widget.viewmodel

import loading.AdLoadingHolder
import android.app.Activity
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import kotlin.jvm.internal.Ref
import adcallback.AdLoadCallback

class WidgetAdCallback(
    val binding: DialogAdLoadingBinding,
    val activity: Activity,
    val viewModel: CategoryWidgetsViewModel,
    val widgetInfo: WidgetInfo,
    val size: Ref.ObjectRef<WidgetSize?>,
    val activity1: Activity
) : AdLoadCallback() {
    override fun onAdStartLoad(unitId: String) {
        super.onAdStartLoad(unitId)
    }

    override fun onAdLoadFailed(unitId: String) {
        super.onAdLoadFailed(unitId)
        binding.loadingLayout.loadingIV.cancelAnimation()
        // size.element must be set before either callback fires. A null value throws here, before
        // the dialog is dismissed.
        viewModel.widgetItemClick(widgetInfo, size.element!!, activity1)
        AdLoadingHolder.dialog?.dismiss()
        AdLoadingHolder.dialog = null
    }

    override fun onAdClosed(slotId: String) {
        super.onAdClosed(slotId)
        binding.loadingLayout.loadingIV.cancelAnimation()
        viewModel.widgetItemClick(widgetInfo, size.element!!, activity1)
        AdLoadingHolder.dialog?.dismiss()
        AdLoadingHolder.dialog = null
        // Only the close path requests further detailInterstitial ads.
        AdManager.showFirstAvailableUnit(activity, "detailInterstitial")
        AdManager.showDetailInterstitial(activity)
    }
}
