/*
 * Reacts to ad events raised while a loading dialog is shown. It cancels the dialog's loading
 * animation, logs a click event, opens one of three screens chosen by variant, and closes the
 * dialog. The dialog is kept in the shared AdLoadingHolder, so every branch both dismisses it and
 * clears the reference. onAdShown repeats the onAdDismissed steps and then asks AdManager for more
 * ads, while onAdLoading only defers to the base class.
 */
package com.lorvotec.widget.fragment

import androidx.fragment.app.FragmentActivity
import com.lorvotec.dynamic_island.ui.DynamicIslandActivity
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.databinding.DialogAdLoadingBinding
import com.lorvotec.widget.activity.EditShortcutLauncher
import com.lorvotec.widget.activity.MusicWidgetLauncher
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetSize
import adcallback.AdLoadCallback
import analytics.AnalyticsLogger
import loading.AdLoadingHolder

// variant: 0 opens the music widget, 1 the launcher widget editor, anything else the dynamic island
class LoadingAdCallback(
    val binding: DialogAdLoadingBinding,
    val activity: FragmentActivity,
    val fragment: WidgetsFragment,
    val variant: Int
) : AdLoadCallback() {

    /**
     * Each branch calls the base implementation first and stops the animation before the dialog
     * goes away. It logs under a name set by the variant, so variant 1 logs "Launcher_button" with
     * "click".
     */
    override fun onAdDismissed(slotId: String) {

        when (variant) {
            0 -> {
                super.onAdDismissed(slotId)
                binding.loadingLayout.loadingIV.cancelAnimation()
                AnalyticsLogger.logSimpleEvent(
                    "music_button",
                    "click"
                )
                // fragment.activity is null once the fragment is detached. The launch is then
                // skipped, but the dialog below is still dismissed.
                fragment.activity?.let {
                    MusicWidgetLauncher.startMusicWidget(it)
                }
                AdLoadingHolder.dialog?.dismiss()
                // Clearing the holder drops the closed dialog. Because of the ?. call above, a
                // later pass through any of these branches finds null and does nothing.
                AdLoadingHolder.dialog = null
            }

            1 -> {
                super.onAdDismissed(slotId)
                binding.loadingLayout.loadingIV.cancelAnimation()
                AnalyticsLogger.logSimpleEvent(
                    "Launcher_button",
                    "click"
                )
                fragment.activity?.let {
                    // Opens the editor for a newly created custom widget. The size is passed as
                    // the Int WidgetSize.MEDIUM.ordinal, and the source tag is "widget".
                    EditShortcutLauncher.startEditActivity(
                        it,
                        WidgetManager.createCustomWidget(),
                        WidgetSize.MEDIUM.ordinal,
                        "widget"
                    )
                }
                AdLoadingHolder.dialog?.dismiss()
                AdLoadingHolder.dialog = null

            }

            else -> {
                super.onAdDismissed(slotId)
                binding.loadingLayout.loadingIV.cancelAnimation()
                AnalyticsLogger.logSimpleEvent(
                    "Island_button",
                    "click"
                )
                fragment.activity?.let {
                    DynamicIslandActivity.show(it)
                }
                AdLoadingHolder.dialog?.dismiss()
                AdLoadingHolder.dialog = null
            }
        }
    }

    /**
     * Runs the same launch, logging and dialog cleanup as onAdDismissed for the same variant.
     * After that it asks AdManager for the "detailInterstitial" unit and the detail interstitial.
     * These calls use the constructor's activity rather than fragment.activity, so they still run
     * when the fragment is detached.
     */
    override fun onAdShown(slotId: String) {

        when (variant) {
            0 -> {

                super.onAdShown(slotId)
                binding.loadingLayout.loadingIV.cancelAnimation()
                AnalyticsLogger.logSimpleEvent(
                    "music_button",
                    "click"
                )
                fragment.activity?.let {
                    MusicWidgetLauncher.startMusicWidget(it)
                }
                AdLoadingHolder.dialog?.dismiss()
                AdLoadingHolder.dialog = null
                AdManager.showFirstAvailableUnit(
                    activity,
                    "detailInterstitial"
                )
                AdManager.showDetailInterstitial(activity)
            }

            1 -> {

                super.onAdShown(slotId)
                binding.loadingLayout.loadingIV.cancelAnimation()
                AnalyticsLogger.logSimpleEvent(
                    "Launcher_button",

                    "click"
                )
                fragment.activity?.let {
                    EditShortcutLauncher.startEditActivity(
                        it,
                        WidgetManager.createCustomWidget(),
                        WidgetSize.MEDIUM.ordinal,
                        "widget"
                    )
                }
                AdLoadingHolder.dialog?.dismiss()
                AdLoadingHolder.dialog = null
                AdManager.showFirstAvailableUnit(
                    activity,
                    "detailInterstitial"
                )
                AdManager.showDetailInterstitial(activity)
            }

            else -> {
                super.onAdShown(slotId)
                binding.loadingLayout.loadingIV.cancelAnimation()
                AnalyticsLogger.logSimpleEvent(
                    "Island_button",
                    "click"
                )
                fragment.activity?.let {
                    DynamicIslandActivity.show(it)
                }
                AdLoadingHolder.dialog?.dismiss()
                AdLoadingHolder.dialog = null
                AdManager.showFirstAvailableUnit(
                    activity,
                    "detailInterstitial"
                )
                AdManager.showDetailInterstitial(activity)
            }
        }

    }

    /**
     * Every variant only calls the base implementation, so loading behaviour is whatever
     * AdLoadCallback provides.
     */
    override fun onAdLoading(slotId: String) {
        when (variant) {
            0 -> {
                super.onAdLoading(slotId)
            }
            1 -> {
                super.onAdLoading(slotId)
            }
            else -> {
                super.onAdLoading(slotId)
            }
        }
    }
}
