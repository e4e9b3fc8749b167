/*
 * Collects theme download progress for the download dialog opened from PreviewActivityOne, showing
 * each percentage and, at exactly 100, switching the dialog into an apply state. Completion is
 * also recorded in a BooleanRef shared with whoever built this collector.
 */
package com.lorvotec.shortcut.app.themes.activity

import android.view.View
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.databinding.DialogThemeDownloadBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import widgetheme.icon.wallpaper.widgetsart.R

internal class DownloadProgressCollector(
    private val binding: DialogThemeDownloadBinding,
    private val completedFlag: Ref.BooleanRef,
    private val activity: PreviewActivityOne
) : FlowCollector<Pair<Theme, Int>> {

    /**
     * Only the second component, the percentage, is used; e.g. (theme, 42) shows "42%" and sets
     * the bar to 42, and nothing else changes.
     */
    override suspend fun emit(value: Pair<Theme, Int>) {
        val progress = value.component2()
        binding.tvDownloadPercent.text = "$progress%"
        binding.progress.progress = progress
        if (progress == 100) {
            completedFlag.element = true
            binding.tvDownload.text = activity.getString(R.string.theme_apply)
            // The pause suspends this emit, so the flow cannot deliver another value until the
            // dialog has switched over.
            delay(500)
            binding.pbGroup.visibility = View.GONE
            binding.tvDownload.visibility = View.VISIBLE
            // Once the download is done the dialog becomes dismissible by outside touch and back
            // press; a null dialog is skipped.
            activity.downloadDialog?.setCanceledOnTouchOutside(true)
            activity.downloadDialog?.setCancelable(true)
            activity.refreshBtn(true)
        }
    }
}
