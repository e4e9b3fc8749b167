/*
 * Passes each value from a Kotlin flow to a screen, dialog binding or fragment, with the work
 * chosen by the integer `kind` fixed when the collector is built. Both `target` and `value` are
 * cast inside `emit`, so the caller must pair each `kind` with a matching target type and flow
 * element type, or the cast throws. Ad kinds render only while the fragment is still valid. The
 * default branch drives a widget list adapter together with its loading and empty-state view
 * model.
 */
package com.lorvotec.shortcut.app.themes.fragment

import unnamed.GemsAnimHelper
import app.ads.slot.NativeAd2
import com.lorvotec.shortcut.common.activity.AddSuccessActivity
import com.lorvotec.shortcut.common.extension.isFragmentInvalid
import com.lorvotec.shortcut.databinding.OneDayVipDialogBinding
import com.lorvotec.widget.activity.MusicWidgetActivity
import com.lorvotec.widget.activity.WidgetChoiceActivity
import com.lorvotec.widget.dialog.WidgetDownloadFragment
import com.lorvotec.widget.fragment.CategoryWidgetsFragment
import com.lorvotec.widget.fragment.DiscoverFragment
import com.lorvotec.widget.fragment.WidgetLibraryFragment
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetHotBean
import com.lorvotec.widget.model.WidgetListBean
import kotlinx.coroutines.flow.FlowCollector
import widgetheme.icon.wallpaper.widgetsart.R

// Hands each collected value to the target, handled according to kind.
class CollectingFlowCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any `kind` outside 0 to 7 falls to the `else` branch, which expects a
        // `WidgetLibraryFragment` target and a `List<WidgetInfo>` value.
        when (kind) {
            // Kind 0 and kind 5 act the same way on different fragments: a null ad is still passed
            // to `renderNativeAd`, and nothing happens once the fragment is invalid.
            0 -> {
                val it = value as NativeAd2?
                with(target as ThemeDownloadThreeFragment) { if (!isFragmentInvalid()) nativeAdViewModel.renderNativeAd(it) }
            }
            1 -> {
                (target as OneDayVipDialogBinding).tvOneDayVipPrice.text = value as String?
            }
            2 -> {
                // This cast only checks the type, and a null value makes it throw; the Boolean
                // itself is ignored and any emission may open the share dialog.
                value as Boolean
                with(target as AddSuccessActivity) {
                    if (checkNeedShowShare()) {
                        showShareDialog()
                    }
                }
            }
            3 -> {
                val it = value as WidgetListBean?
                with(target as MusicWidgetActivity) {
                    setData(it)
                }
            }
            4 -> {
                // Only `true` triggers the shake, and only while the activity is not paused.
                if (value as Boolean) {
                    with(target as WidgetChoiceActivity) {
                        if (!isPaused) {
                            GemsAnimHelper.startShake(binding.includeTitle.includeGemsEntry.llGemsEntry)
                        }
                    }
                }
            }
            5 -> {
                val it = value as NativeAd2?
                with(target as WidgetDownloadFragment) { if (!isFragmentInvalid()) nativeAdViewModel.renderNativeAd(it) }
            }
            6 -> {
                val it = value as WidgetListBean?
                (target as CategoryWidgetsFragment).setData(it)
            }
            7 -> {
                val it = value as WidgetHotBean?
                (target as com.lorvotec.widget.fragment.DiscoverFragment).setData(it)
            }
            else -> {
                val list = value as List<WidgetInfo>
                with(target as com.lorvotec.widget.fragment.WidgetLibraryFragment) {
                    // An empty list clears the current rows instead of keeping stale data, then
                    // shows the empty-data image.
                    if (list.isEmpty()) {
                        widgetAdapter?.data?.clear()
                        widgetAdapter?.notifyDataSetChanged()
                        loadingViewModel.showMsg(R.drawable.empty_data)
                    } else {
                        widgetAdapter?.setList(list)
                        loadingViewModel.hideMsg()
                    }
                    // Runs on both paths, so every emission ends the loading state.
                    loadingViewModel.hideLoading()
                }
            }
        }
    }
}
