/*
 * Collects three flows for the wallpaper screen, chosen by kind. Kind 0 handles the (success,
 * screen type) result of setting a wallpaper, and kind 1 toggles the set-wallpaper dialog's
 * progress. Any other kind adjusts an ad dialog binding based on whether the ad filled. owner is
 * cast to WallpaperFragment for kinds 0 and 1 and to DialogSetWallpaperAb4Binding otherwise.
 */
package com.lorvotec.shortcut.app.wallpaper.fragment

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper
import com.lorvotec.shortcut.app.wallpaper.viewmodel.WallpaperViewModel
import com.lorvotec.shortcut.common.activity.ThemeSuccessActivity
import com.lorvotec.shortcut.common.utils.WidgetUtils
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.lorvotec.shortcut.app.wallpaper.utils.ConfigSaveTask
import com.lorvotec.shortcut.databinding.DialogSetWallpaperAb4Binding
import app.AppContextHolder
import kotlinx.coroutines.flow.FlowCollector
import widgetheme.icon.wallpaper.widgetsart.R

class WallpaperStateCollector (private val owner: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A failed result (first == false) does nothing at all.
                val pair = value as Pair<Boolean, String>
                val success = pair.first
                val type = pair.second
                if (success) {
                    val fragment = owner as WallpaperFragment
                    val theme = fragment.theme
                    // Builds the library entry from the first preview and the first wallpaper.
                    // contains uses Wallpaper equality, so an equal entry is not added twice.
                    val wallpaper = Wallpaper(theme.id, theme.name, theme.vip, theme.preview?.firstOrNull(), theme.wallpaper?.get(0))
                    val library = WidgetUtils.loadWallpaperLibrary()
                    if (!library.contains(wallpaper)) {
                        library.add(wallpaper)
                        // Only a newly added entry starts the save task, which runs on
                        // AppExecutors' executor rather than in this coroutine.
                        AppExecutors.executor().execute(ConfigSaveTask(library, 1))
                        wallpaper.id
                    }
                    // ALL and LIVE share one message, and an unknown type gives an empty string
                    // that is still passed to Toast.
                    val resultTip = when (type) {
                        WallpaperViewModel.HOME_SCREEN -> fragment.getString(R.string.set_wallpaper_success)
                        WallpaperViewModel.SCREEN_LOCK -> fragment.getString(R.string.set_wallpaper_lock_success)
                        WallpaperViewModel.ALL -> fragment.getString(R.string.set_wallpaper_all_success)
                        WallpaperViewModel.LIVE -> fragment.getString(R.string.set_wallpaper_all_success)
                        else -> ""
                    }
                    if (resultTip != null) {
                        try {
                            Toast.makeText(AppContextHolder.getContext(), resultTip, Toast.LENGTH_SHORT).show()
                        } catch (t: Exception) {
                        }
                    }
                    // A detached fragment stops here after the toast. Past this point the host is
                    // cast to ThemeDetailActivity.
                    val activity = fragment.activity ?: return
                    fragment.lifecycleScope.launchWhenResumed { (fragment.activity as? ThemeDetailActivity)?.upDateWallpaperState() }
                    val detail = activity as ThemeDetailActivity
                    detail.getIconList(4)
                    detail.getWidgetPreview()
                    val imageUrl = fragment.wallpaperUrl
                    ThemeSuccessActivity.startThemeSuccessFromImage(activity, "wall", imageUrl)
                    // Runs only once the fragment is resumed, so while the success screen is on
                    // top it waits for the user to come back.
                    fragment.lifecycleScope.launchWhenResumed { fragment.dismissSetDialogIfNotAlive() }
                }
            }
            1 -> {
                val show = value as Boolean
                val fragment = owner as WallpaperFragment
                val dialog = fragment.wallpaperSetDialog
                // true shows the progress, false hides it.
                if (show) dialog?.showProgress() else dialog?.hideProgress()
            }
            else -> {
                val hasFill = value as Boolean
                val binding = owner as DialogSetWallpaperAb4Binding
                // A filled ad hides only the loading text, while no fill hides the whole ad frame.
                if (hasFill) {
                    binding.tvAdLoading.visibility = View.GONE
                    return
                } else {
                    binding.adFrameLayout.visibility = View.GONE
                }
            }
        }
    }
}
