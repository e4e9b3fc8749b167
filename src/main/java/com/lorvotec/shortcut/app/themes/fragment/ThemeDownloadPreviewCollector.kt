/*
 * Turns each flow emission into a UI action chosen by mode. In mode 0 the value is a download
 * percentage: it updates the bottom sheet's progress bar and label, then opens the detail screen
 * at 100. In mode 1 the value is ignored and the native ad is loaded into the sheet. Any other
 * mode treats the value as a widget banner id, logs it and opens the matching screen. Target and
 * owner are cast per mode, so each must match the mode it was built with.
 */
package com.lorvotec.shortcut.app.themes.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import com.lorvotec.dynamic_island.ui.DynamicIslandActivity
import com.lorvotec.shortcut.common.extension.isFragmentInvalid
import com.lorvotec.shortcut.databinding.DialogBottomThemeThreeBinding
import com.lorvotec.widget.activity.EditShortcutLauncher
import com.lorvotec.widget.activity.MusicWidgetLauncher
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetSize
import kotlinx.coroutines.flow.FlowCollector

// Flow collector shared by ThemeDownloadThreeFragment (download progress, native ad) and ThemesFragment (widget banner clicks)
class ThemeDownloadPreviewCollector(
    private val target: Any?,
    private val owner: Fragment,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Builds the mode 1 native ad collector; mode 0 and the banner mode need the primary
     * constructor.
     */
    constructor(target: DialogBottomThemeThreeBinding, owner: ThemeDownloadThreeFragment) :
        this(target, owner, 1)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val progress = (value as Number).toInt()
                val bind = target as DialogBottomThemeThreeBinding
                val pb = bind.pbPreviewDownload
                pb.setProgress(progress)
                val tvPreviewDownload = bind.tvPreviewDownload
                tvPreviewDownload.text = "$progress%"
                // Only exactly 100 opens the screen, so 99 just shows "99%". If the fragment is
                // not resumed, the start waits until it resumes.
                if (progress == 100) {
                    val fragment = owner as ThemeDownloadThreeFragment
                    if (fragment.isResumed) {
                        fragment.startDetailActivity()
                    } else {
                        fragment.lifecycleScope.launchWhenResumed {
                            fragment.startDetailActivity()
                        }
                    }
                }
            }
            1 -> {
                val fragment = owner as ThemeDownloadThreeFragment
                // No ad is requested once isFragmentInvalid reports true.
                if (!fragment.isFragmentInvalid()) {
                    val nativeAD = fragment.nativeAdViewModel
                    val bind = target as DialogBottomThemeThreeBinding
                    nativeAD.loadNativeAd("ThemeBottomPreviewPop", bind.adLayout)
                }
            }
            else -> {
                val id = (value as Number).toInt()
                // The Number cast above runs outside this block, while failures from logging, the
                // owner cast or requireActivity are caught and dropped.
                runCatching {
                    val extras = Bundle().apply {
                        putString("type", id.toString())
                    }
                    AnalyticsLogger.logEvent("widget_banner", "click", extras)
                    val fragment = owner as ThemesFragment
                    // Ids other than 0, 1 and 2 are logged but open nothing.
                    when (id) {
                        0 -> DynamicIslandActivity.show(fragment.requireActivity())
                        1 -> MusicWidgetLauncher.startMusicWidget(fragment.requireActivity())
                        2 -> EditShortcutLauncher.startEditActivity(
                            fragment.requireActivity(),
                            WidgetManager.createCustomWidget(),
                            WidgetSize.MEDIUM.ordinal
                        )
                    }
                }
            }
        }
    }
}
