/*
 * Handles ad loading for the preview screen. On failure it hides both the container and its
 * placeholder. On success it passes the cached ad to PreviewViewModel to render into the
 * container, then shows the "download_native" placement.
 */
package com.lorvotec.shortcut.app.wallpaper.viewmodel

import adcallback.AdLoadCallback
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lorvotec.shortcut.common.ad.AdManager

class PreviewAdListener(
    private val adContainer: FrameLayout,
    private val adPlaceholder: TextView,
    private val shouldShowAd: () -> Boolean,
    private val previewViewModel: PreviewViewModel,
) : AdLoadCallback() {
    override fun onAdFailedToLoad(slotId: String) {
        super.onAdFailedToLoad(slotId)
        adContainer.visibility = View.GONE
        adPlaceholder.visibility = View.GONE
    }

    override fun onAdLoaded(slotId: String) {
        super.onAdLoaded(slotId)
        // This is checked when the load finishes, so a late load is ignored once showing is no
        // longer wanted.
        if (!shouldShowAd()) return
        
        AdManager.getCachedAd(slotId)?.let { ad ->
            previewViewModel.onNativeAdLoaded(ad, adContainer)
            adPlaceholder.visibility = View.GONE
        }
        // This call still runs when getCachedAd returns null.
        AdManager.showAdAtPlacement(adContainer.context, "download_native", "right_top")
    }
}
