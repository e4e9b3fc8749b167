package com.lorvotec.shortcut.app.themes.fragment

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.common.ad.AdManager
import loading.AdLoadingHolder
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding
import adcallback.AdLoadCallback

// Opens the theme preview once the interstitial ad closes or fails
class PreviewAdCallback(
    private val loadingBinding: DialogAdLoadingBinding,
    private val context: FragmentActivity,
    private val fragment: ThemeListFragment,
    private val theme: Theme,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val activity: FragmentActivity
) : AdLoadCallback() {

    override fun onAdStarted(unitId: String) {
        super.onAdStarted(unitId)
    }

    /**
     * The preview opens after the ad closes. The shared loading dialog is then dismissed and
     * cleared, so no stale reference stays on AdLoadingHolder.
     */
    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)
        loadingBinding.loadingLayout.loadingIV.cancelAnimation()
        fragment.startPreviewActivity(theme, adapter, position, activity)
        AdLoadingHolder.dialog?.dismiss()
        AdLoadingHolder.dialog = null
    }

    /**
     * A failed ad still opens the preview, so a missing ad never blocks the user.
     */
    override fun onAdFailed(slotId: String) {
        super.onAdFailed(slotId)
        loadingBinding.loadingLayout.loadingIV.cancelAnimation()
        fragment.startPreviewActivity(theme, adapter, position, activity)
        AdLoadingHolder.dialog?.dismiss()
        AdLoadingHolder.dialog = null
        AdManager.showFirstAvailableUnit(context, "detailInterstitial")
        AdManager.showDetailInterstitial(context)
    }
}
