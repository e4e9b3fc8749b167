package com.lorvotec.widget.dialog

import android.widget.ImageView
import android.widget.ProgressBar
import com.lorvotec.widget.model.WidgetInfo

/**
 * The preview dialog's "Get" button: onBtnClick starts the download page, onAdsClick the
 * interstitial before the widget opens. close and progressBar are the dialog's own views, hidden
 * or shown while the next page loads.
 */
interface OnButtonClickListener {
    fun onBtnClick(item: WidgetInfo, close: ImageView, progressBar: ProgressBar, dialogFragment: WidgetPreviewDialogFragment)

    fun onAdsClick(item: WidgetInfo, close: ImageView, progressBar: ProgressBar, dialogFragment: WidgetPreviewDialogFragment)
}
