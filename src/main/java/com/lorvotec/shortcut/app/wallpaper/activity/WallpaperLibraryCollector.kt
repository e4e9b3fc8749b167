/*
 * Handles values from one of three flows of WallpaperLibraryActivity, and kind picks which one: 0
 * shows the progress bar, 1 handles the result of setting a wallpaper, and any other kind
 * refreshes the wallpaper list. Each branch casts the value to its own expected type, so a
 * collector must only be attached to the flow that matches its kind. After a successful set, the
 * current wallpaper is added to the saved library, a toast is shown and the success screen opens.
 * The open bottom sheet is then dismissed and cleared.
 */
package com.lorvotec.shortcut.app.wallpaper.activity

import android.view.View
import android.widget.Toast
import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper
import com.lorvotec.shortcut.app.wallpaper.utils.ConfigSaveTask
import com.lorvotec.shortcut.app.wallpaper.viewmodel.WallpaperViewModel
import com.lorvotec.shortcut.common.activity.AddSuccessActivity
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.lorvotec.shortcut.common.utils.WidgetUtils
import app.AppContextHolder
import kotlinx.coroutines.flow.FlowCollector
import widgetheme.icon.wallpaper.widgetsart.R

class WallpaperLibraryCollector(
    private val activity: WallpaperLibraryActivity,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The Boolean is only cast and never read, so every emission shows the bar.
                value as Boolean
                activity.progressBar?.visibility = View.VISIBLE
            }
            1 -> {
                // The String names the target screen and selects the toast text below.
                val (success, it) = value as Pair<Boolean, String>
                if (success) {
                    val mtext = when (it) {
                        WallpaperViewModel.HOME_SCREEN -> activity.getString(R.string.set_wallpaper_success)
                        WallpaperViewModel.SCREEN_LOCK -> activity.getString(R.string.set_wallpaper_lock_success)
                        WallpaperViewModel.ALL -> activity.getString(R.string.set_wallpaper_all_success)
                        else -> ""
                    }

                    activity.wallpaper?.let { wallpaper ->
                        val wallpaperList = WidgetUtils.loadWallpaperLibrary()
                        // Only a wallpaper not yet in the library is added and saved, so setting
                        // the same one again writes no duplicate. Saving runs on the executor, not
                        // in the collecting coroutine.
                        if (!wallpaperList.contains(wallpaper)) {
                            wallpaperList.add(wallpaper)
                            AppExecutors.executor().execute(ConfigSaveTask(wallpaperList, 2))
                        }
                        wallpaper.id
                    }
                    if (activity.bottomSheetDialog !== null) {
                        try {
                            if (mtext != null) {
                                Toast.makeText(
                                    AppContextHolder.getContext(),
                                    mtext, Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                        }

                        AddSuccessActivity.startAddSuccessActivity(
                            activity,
                            "wall",
                            activity.wallpaper?.wallpaperUrl
                        )
                        activity.bottomSheetDialog?.dismiss()
                        // Clearing the field stops a later success from opening the success screen
                        // again for the same dialog.
                        activity.bottomSheetDialog = null
                    }
                }
                // The bar is hidden whether or not the set succeeded.
                activity.progressBar?.visibility = View.GONE
            }
            else -> {
                val currentList = value as List<Wallpaper>
                activity.apply {
                    // An empty list clears the adapter's data in place and shows the empty message
                    // instead of the list.
                    if (currentList.isEmpty()) {
                        wallpaperAdapter.data.clear()
                        wallpaperAdapter.notifyDataSetChanged()
                        loadingViewModel.showMsg()
                    } else {
                        wallpaperAdapter.setList(currentList)
                        loadingViewModel.hideMsg()
                    }
                    loadingViewModel.hideLoading()
                }
            }
        }
    }
}
