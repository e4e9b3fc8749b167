/*
 * Collects a flow into the widget download dialog. Which branch runs is fixed by the order of the
 * constructor arguments: binding first gives flag 0 for download progress, fragment first gives
 * flag 1 for loading the native ad.
 */
package com.lorvotec.widget.dialog

import androidx.lifecycle.lifecycleScope
import com.lorvotec.shortcut.common.extension.isFragmentInvalid
import com.lorvotec.shortcut.databinding.DialogBottomWidgetDownloadBinding
import kotlinx.coroutines.flow.FlowCollector

class WidgetDownloadCollector private constructor(
    private val flag: Int,
    private val binding: DialogBottomWidgetDownloadBinding,
    private val fragment: WidgetDownloadFragment,
) : FlowCollector<Any?> {

    /**
     * 构造函数重载: 接收DialogBottomWidgetDownloadBinding和WidgetDownloadFragment
     */
    constructor(binding: DialogBottomWidgetDownloadBinding, fragment: WidgetDownloadFragment) : this(
        0,
        binding,
        fragment
    )

    /**
     * 构造函数重载: 接收WidgetDownloadFragment和DialogBottomWidgetDownloadBinding
     */
    constructor(fragment: WidgetDownloadFragment, binding: DialogBottomWidgetDownloadBinding) : this(
        1,
        binding,
        fragment
    )

    override suspend fun emit(value: Any?) {
        when (flag) {
            0 -> {
                // Values must be Numbers and are truncated: 42.7 shows as 42 and "42%". At exactly
                // 100, the detail activity opens now if the fragment is resumed, otherwise once it
                // resumes.
                val itValue = (value as Number).toInt()
                binding.pbPreviewDownload.progress = itValue
                binding.tvPreviewDownload.text = "$itValue%"
                if (itValue == 100) {
                    if (fragment.isResumed) {
                        fragment.startDetailActivity()
                    } else {
                        fragment.lifecycleScope.launchWhenResumed { fragment.startDetailActivity() }
                    }
                }
            }

            else -> {
                // The emitted value is ignored; it only triggers the ad load, skipped when the
                // fragment is no longer valid.
                if (fragment.isFragmentInvalid()) return
                fragment.nativeAdViewModel.loadNativeAd("ThemeBottomPreviewPop", binding.adLayout)
            }
        }
    }
}
