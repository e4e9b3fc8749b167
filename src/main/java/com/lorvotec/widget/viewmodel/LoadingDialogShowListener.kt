/*
 * Starts the loading animation as soon as the ad-loading dialog appears, then asks AdManager to
 * show an ad for the "detailInterstitial" slot. It passes every constructor value on to a
 * WidgetAdCallback, which finishes the widget click once the ad fails or closes.
 */
package com.lorvotec.widget.viewmodel

import android.app.Activity
import android.content.DialogInterface
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import kotlin.jvm.internal.Ref

class LoadingDialogShowListener(
    val binding: DialogAdLoadingBinding,
    val activity: Activity,
    val viewModel: CategoryWidgetsViewModel,
    val widgetInfo: WidgetInfo,
    val size: Ref.ObjectRef<WidgetSize?>,
    val activity1: Activity
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        binding.loadingLayout.loadingIV.playAnimation()
        AdManager.showSlotAd(
            activity,
            "detailInterstitial",
            WidgetAdCallback(binding, activity, viewModel, widgetInfo, size, activity1)
        )
    }
}
