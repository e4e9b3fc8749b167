/*
 * Handles a rewarded ad shown before opening a widget's detail screen. A reward makes the image
 * visible again, hides the progress bar, then asks the view model to open the detail screen with
 * the stored widget, size and dialog. A failure also opens the detail screen, then requests
 * interstitial units. Closing adds nothing beyond the base class.
 */
package com.lorvotec.widget.viewmodel

import adcallback.AdLoadCallback
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.widget.dialog.WidgetPreviewDialogFragment
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize

class WidgetDetailAdCallback(
    private val activity: Activity,
    private val imageView: ImageView,
    private val progressBar: ProgressBar,
    private val dialogFragment: WidgetPreviewDialogFragment,
    private val widgetInfo: WidgetInfo,
    private val widgetSize: WidgetSize,
    private val viewModel: CategoryWidgetsViewModel
) : AdLoadCallback() {
    override fun onAdRewarded(unitId: String) {
        super.onAdRewarded(unitId)
        imageView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE

        viewModel.startDetailActivity(widgetSize, widgetInfo, activity, dialogFragment)
    }

    override fun onAdFailed(slotId: String) {
        super.onAdFailed(slotId)
        // A failed ad does not hold the user back: navigation is requested first, and the
        // interstitial calls follow it.
        viewModel.startDetailActivity(widgetSize, widgetInfo, activity, dialogFragment)
        AdManager.showFirstAvailableUnit(activity, "detailInterstitial")
        AdManager.showDetailInterstitial(activity)
    }

    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)
    }
}
