/*
 * Receives native-ad callbacks for five screens and sends each one to the screen that asked for
 * it, chosen by adType: 0 for a GemsCenterBinder row, 1 for ThemePreviewFragment, 2 for
 * WidgetPreviewDialogFragment, 3 for WidgetThemePreviewDialogFragment, and any other value for the
 * Dynamic Island entry. On load, types 0 to 3 release the ad they held and clear the container.
 * They then render the ad cached under the unit id, or remove the ad space when the cache has
 * none, and each of them calls AdManager.showLeftTopAd with its own placement name. The entry
 * branch instead opens DynamicIslandActivity, closes the loading dialog held in AdLoadingHolder
 * and shows an interstitial. Because that load clears AdLoadingHolder.dialog, a later dismissal
 * stops at the null check in onAdDismissed.
 */
package com.lorvotec.shortcut.app.icons.adapter

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.dynamic_island.ui.DynamicIslandActivity
import com.lorvotec.shortcut.app.icons.fragment.ThemePreviewFragment
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding
import com.lorvotec.shortcut.databinding.DialogWidgetDownloadBinding
import com.lorvotec.shortcut.databinding.DialogWidgetPreviewBinding
import com.lorvotec.shortcut.databinding.FragmentThemePreviewBinding
import com.lorvotec.widget.dialog.WidgetPreviewDialogFragment
import com.lorvotec.widget.dialog.WidgetThemePreviewDialogFragment
import com.lorvotec.widget.fragment.DiscoverFragment
import analytics.AnalyticsLogger
import loading.AdLoadingHolder
import adapter2.GemsCenterBinder
import app.ads.slot.NativeAd2
import app.ads.slot.NativeAdConfig
import app.ads.slot.NativeAdConfigBuilder
import adcallback.AdLoadCallback
import util.AppUtils
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * The three untyped parameters take whatever types adType's branch casts them to, and a mismatch
 * throws ClassCastException. mContainer is a FrameLayout for types 0 to 3 and a FragmentActivity
 * for the entry branch; both implement KeyEvent.Callback, so that one type can hold either. For
 * the entry branch, mAdapter is a DialogAdLoadingBinding and binding is a DiscoverFragment.
 */
class NativeAdListener(
    val mAdapter: Any,
    val mContainer: KeyEvent.Callback,
    val binding: Any,
    val adType: Int,
) : AdLoadCallback() {

    /**
     * Dismissal removes or hides the ad. In the island entry branch it instead continues on to
     * DynamicIslandActivity, unless the load has already done so.
     */
    override fun onAdDismissed(unitId: String) {
        super.onAdDismissed(unitId)
        when (adType) {
            0 -> {
                (mAdapter as GemsCenterBinder).hideAdContainer(
                    mContainer as FrameLayout,
                    binding as BaseViewHolder,
                )
            }

            1 -> {
                (mAdapter as ThemePreviewFragment).removeAd(
                    mContainer as FrameLayout,
                    binding as FragmentThemePreviewBinding,
                )
            }

            2 -> {
                (mAdapter as WidgetPreviewDialogFragment).removeAd(
                    mContainer as FrameLayout,
                    binding as DialogWidgetPreviewBinding,
                )
            }

            3 -> {
                (mAdapter as WidgetThemePreviewDialogFragment).removeAd(
                    mContainer as FrameLayout,
                    binding as DialogWidgetDownloadBinding,
                )
            }

            else -> {
                // The load already opened the island and cleared the dialog; closing the
                // interstitial it showed returns there.
                if (AdLoadingHolder.dialog == null) return
                (mAdapter as DialogAdLoadingBinding).loadingLayout.loadingIV.cancelAnimation()
                // This event is logged here only when the dismissal arrives while the loading
                // dialog is still open, which means before the load branch has run.
                AnalyticsLogger.logSimpleEvent("Island", "entry_click")

                (this.binding as DiscoverFragment).activity?.let {
                    // If the fragment is no longer attached, activity is null and no island opens,
                    // but the dialog below is still dismissed and cleared.
                    DynamicIslandActivity.show(it)
                }
                AdLoadingHolder.dialog?.dismiss()
                AdLoadingHolder.dialog = null
            }
        }
    }

    override fun onAdImpression(unitId: String) {
        super.onAdImpression(unitId)
    }

    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        when (adType) {
            0 -> {
                (mAdapter as GemsCenterBinder).cancelAnimation()
                (mAdapter.viewModel as NativeAd2?)?.destroy()
                val adContainer = mContainer as FrameLayout
                adContainer.removeAllViews()
                // A null result means nothing is cached for this unit, and the else branch then
                // hides the container instead of rendering.
                val cachedAd = AdManager.getCachedAd(unitId)
                if (cachedAd != null) {
                    mAdapter.viewModel = cachedAd
                    // Both configs use the same layout and view ids and differ only in the network
                    // string, so the same views are bound whichever network served the ad.
                    val configs =
                        listOf(
                            NativeAdConfig(
                                NativeAdConfigBuilder(R.layout.ad_native_radius_12)
                                    .apply {
                                        network = "admob"
                                        mediaViewId = R.id.media_view
                                        buttonId = R.id.ad_button
                                        iconId = R.id.ad_icon
                                        titleId = R.id.ad_title
                                        descId = R.id.ad_desc
                                    }
                            ),
                            NativeAdConfig(
                                NativeAdConfigBuilder(R.layout.ad_native_radius_12)
                                    .apply {
                                        network = "applovin"
                                        mediaViewId = R.id.media_view
                                        buttonId = R.id.ad_button
                                        iconId = R.id.ad_icon
                                        titleId = R.id.ad_title
                                        descId = R.id.ad_desc
                                    }
                            ),
                        )
                    // If initAdManager() or its placementManager is null, nothing is rendered. The
                    // button, padding and visibility steps below still run on the emptied
                    // container.
                    AdManager.initAdManager()?.placementManager?.renderNativeAd(
                        adContainer.context,
                        cachedAd,
                        adContainer,
                        configs,
                    )
                    // Wrapping these steps in runCatching means a missing button or frame view, or
                    // a failing animation, cannot stop the padding and visibility updates that
                    // follow.
                    runCatching {
                        val textView =
                            adContainer.findViewById<TextView?>(R.id.ad_button)?.apply {
                                // The label is set after rendering, so it replaces whatever text
                                // the render put on the button.
                                text = "GO"
                            }
                        val layoutParams = textView?.layoutParams
                        // For allowed networks the button spans the full width and its frame
                        // pulses. The started animator is stored in mAdapter.host.
                        if (((mAdapter as GemsCenterBinder).viewModel as NativeAd2?)?.let { AppUtils.isAllowedAdNetwork(it) } == true) {
                            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                            (mAdapter as GemsCenterBinder).host =
                                AppUtils.pulseAnimation(
                                    adContainer
                                        .findViewById<FrameLayout>(R.id.flAdButton)
                                ).apply { start() }
                        } else {
                            layoutParams?.apply {
                                // Networks that are not allowed get a fixed button width of 163
                                // dp, converted to pixels.
                                width = SystemUtils.dipToPxFloat(163).toInt()
                            }
                        }
                        // Writing the params back is what requests a new layout; changing the
                        // width field alone does not.
                        textView?.layoutParams = layoutParams
                    }
                    // The 20 dp top padding and the visibility change are applied only when a
                    // cached ad was rendered.
                    adContainer.setPadding(0, SystemUtils.dipToPx(20), 0, 0)
                    adContainer.visibility = View.VISIBLE
                } else {
                    mAdapter.hideAdContainer(adContainer, binding as BaseViewHolder)
                }
                // This runs whether or not an ad was cached.
                AdManager.showLeftTopAd(adContainer.context, "detailNative")
            }

            1 -> {
                val contentView = mAdapter as ThemePreviewFragment
                contentView.mADMNativeAD?.destroy()
                val adContainer = mContainer as FrameLayout
                adContainer.removeAllViews()
                val cachedAd = AdManager.getCachedAd(unitId)
                binding as FragmentThemePreviewBinding
                // The loading label is made invisible before the cache check. It keeps its space
                // and disappears whether the ad renders or is removed.
                binding.tvAdLoading.visibility = View.INVISIBLE
                if (cachedAd != null) {
                    contentView.onNativeAdLoaded(cachedAd, adContainer)
                } else {
                    contentView.removeAd(adContainer, binding)
                }
                AdManager.showLeftTopAd(adContainer.context, "ThemePreviewPopNative")
            }

            2 -> {
                val contentView = mAdapter as WidgetPreviewDialogFragment
                contentView.mADMNativeAD?.destroy()
                val adContainer = mContainer as FrameLayout
                adContainer.removeAllViews()
                val cachedAd = AdManager.getCachedAd(unitId)
                binding as DialogWidgetPreviewBinding
                if (cachedAd != null) {
                    // Unlike type 1, the loading label is hidden only when an ad was cached, and
                    // with GONE it also gives up its space.
                    binding.tvAdLoading.visibility = View.GONE
                    contentView.onNativeAdLoaded(cachedAd, adContainer, binding)
                } else {
                    contentView.removeAd(adContainer, binding)
                }
                AdManager.showLeftTopAd(adContainer.context, "WidgetPreviewPopNative")
            }

            3 -> {
                val contentView = mAdapter as WidgetThemePreviewDialogFragment
                contentView.mADMNativeAD?.destroy()
                val adContainer = mContainer as FrameLayout
                adContainer.removeAllViews()
                val cachedAd = AdManager.getCachedAd(unitId)
                // Type 3 does not touch any loading label, and it shares the
                // "WidgetPreviewPopNative" placement name with type 2.
                binding as DialogWidgetDownloadBinding
                if (cachedAd != null) {
                    contentView.onNativeAdLoaded(cachedAd, adContainer, binding)
                } else {
                    contentView.removeAd(adContainer, binding)
                }
                AdManager.showLeftTopAd(adContainer.context, "WidgetPreviewPopNative")
            }

            else -> {
                (mAdapter as DialogAdLoadingBinding).loadingLayout.loadingIV.cancelAnimation()
                AnalyticsLogger.logSimpleEvent("Island", "entry_click")

                (this.binding as DiscoverFragment).activity?.let {
                    DynamicIslandActivity.show(it)
                }
                AdLoadingHolder.dialog?.dismiss()
                // Clearing the holder makes a later onAdDismissed for this listener stop at its
                // null check, so the island is not opened a second time from there.
                AdLoadingHolder.dialog = null
                val mActivity = mContainer as FragmentActivity
                // Both interstitial calls use the activity cast from mContainer, and they run only
                // after the island has been launched and the dialog closed.
                AdManager.showFirstAvailableUnit(mActivity, "detailInterstitial")
                AdManager.showDetailInterstitial(mActivity)
            }
        }
    }
}
