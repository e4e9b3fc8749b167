/*
 * Applies emitted download progress to the theme download dialog opened from SuperPreActivityOne.
 * When the percentage reaches exactly 100, it turns the dialog into an apply state and marks
 * completion in a BooleanRef shared with the code that created this collector.
 */
package com.lorvotec.shortcut.app.themes.activity

import android.view.View
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.databinding.DialogThemeDownloadBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import widgetheme.icon.wallpaper.widgetsart.R

internal class SuperPreDownloadProgressCollector(
    private val binding: DialogThemeDownloadBinding,
    private val completedFlag: Ref.BooleanRef,
    private val activity: SuperPreActivityOne
) : FlowCollector<Pair<Theme, Int>> {

    /**
     * The Theme half of the pair is ignored; e.g. (theme, 100) writes "100%", fills the bar and
     * then runs the completion branch.
     */
    override suspend fun emit(value: Pair<Theme, Int>) {
        val progress = value.component2()
        binding.tvDownloadPercent.text = "$progress%"
        binding.progress.progress = progress
        if (progress == 100) {
            completedFlag.element = true
            binding.tvDownload.text = activity.getString(R.string.theme_apply)
            // While this delay runs, the emit stays suspended, so later progress values wait until
            // the dialog is dismissible again.
            delay(500)
            binding.pbGroup.visibility = View.GONE
            binding.tvDownload.visibility = View.VISIBLE
            activity.downloadDialog?.setCanceledOnTouchOutside(true)
            activity.downloadDialog?.setCancelable(true)
            activity.refreshBtn(true)
        }
    }
}
