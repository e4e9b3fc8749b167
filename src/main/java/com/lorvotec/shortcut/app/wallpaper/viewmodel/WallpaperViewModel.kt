/*
 * Applies downloaded images as the home, lock or both wallpapers, and reports each outcome to the
 * UI. A public request emits a progress signal, then a coroutine downloads the image through Glide
 * on the IO dispatcher. It hands the file to WallpaperUtils, falls back to a chooser when the
 * manager call fails, deletes the file and emits a (success, type) pair on result. In-flight Glide
 * requests sit in a shared list so onCleared can cancel them. Unlock flags are kept in MmkvStore,
 * and rewarded ads go through AdManager.
 */
package com.lorvotec.shortcut.app.wallpaper.viewmodel

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import com.lorvotec.shortcut.app.themes.model.Theme
import com.lorvotec.shortcut.app.wallpaper.fragment.RewardAdCallback
import com.lorvotec.shortcut.app.wallpaper.model.Wallpaper
import com.lorvotec.shortcut.app.wallpaper.utils.WallpaperUtils
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.utils.MmkvStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asSharedFlow

class WallpaperViewModel : ViewModel() {

    companion object {
        const val ALL = "all"
        const val HOME_SCREEN = "home_screen"
        const val SCREEN_LOCK = "screen_lock"
        const val LIVE = "live"
    }

    /**
     * Without replay, emissions made while nothing collects are dropped; only true is ever emitted
     * here.
     */
    private val _progress = kotlinx.coroutines.flow.MutableSharedFlow<Boolean>()
    val progress = _progress.asSharedFlow()

    private val _result = kotlinx.coroutines.flow.MutableSharedFlow<Pair<Boolean, String>>()
    internal val result = _result.asSharedFlow()

    /**
     * Guarded by synchronized, since download adds and removes entries from IO threads while
     * onCleared iterates it.
     */
    private val downloadTasks = mutableListOf<FutureTarget<File>?>()

    fun isUnlock(id: String?): Boolean {
        // The key is "theme_unlock" plus the id, so a null id becomes the text "null"; unlockTheme
        // writes the same prefix, and callers must pass the same string to both.
        return MmkvStore.getBoolean("theme_unlock$id", false)
    }

    suspend fun unlockTheme(imgUrl: String?): Boolean = withContext(Dispatchers.IO) {
        MmkvStore.putBoolean("theme_unlock$imgUrl", true)
    }

    fun setWallpaper(context: Context, wallpaper: Wallpaper, type: String) {
        // A null URL returns before the progress emission, so neither progress nor a result is
        // emitted.
        val toSet = wallpaper.wallpaperUrl ?: return
        viewModelScope.launch {
            _progress.emit(true)
        }
        // Any other type, including LIVE, hits the empty branch: progress was emitted but no
        // result follows.
        when (type) {
            HOME_SCREEN -> setWallpaper(
                context,
                WallpaperManager.FLAG_SYSTEM,
                toSet, type
            )

            SCREEN_LOCK -> setWallpaper(
                context,
                WallpaperManager.FLAG_LOCK,
                toSet, type
            )

            ALL -> {
                setWallpaperAndLockScreen(context, toSet, type)
            }

            else -> {

            }
        }
    }

    private suspend fun download(imageUrl: String?, context: Context): File? {
        return withContext(Dispatchers.IO) {
            var file: File? = null
            var task: FutureTarget<File>? = null
            try {
                val requestBuilder = Glide.with(context).asFile().load(imageUrl)
                    .skipMemoryCache(true)
                // SIZE_ORIGINAL fetches the source file unscaled; get() blocks this IO thread
                // until the request finishes, fails or is cancelled.
                val futureTarget = requestBuilder.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                task = futureTarget
                synchronized(downloadTasks) { downloadTasks.add(futureTarget) }
                file = futureTarget.get()
            } catch (_: Exception) {
                // a failed or cancelled download yields no file
            } finally {
                // Runs on success, failure and cancellation alike, so the list only ever holds
                // unfinished requests and each Glide request is released.
                task?.let { t ->
                    synchronized(downloadTasks) { downloadTasks.remove(t) }
                    Glide.with(context).clear(t)
                }
            }
            file
        }
    }

    private fun setWallpaperAndLockScreen(context: Context, imageUrl: String?, type: String) {
        viewModelScope.launch {
            var result =
                false
            val download = download(imageUrl, context)
            if (download != null) {
                var target =
                    WallpaperUtils.transformTargetWallpaperFiles(context, download)
                // This return value is discarded; only the lock-screen call decides success, so a
                // system failure followed by a lock success still reports true.
                WallpaperUtils.setWallpaperByWallpaperManager(
                    context,
                    target, WallpaperManager.FLAG_SYSTEM
                )
                result = WallpaperUtils.setWallpaperByWallpaperManager(
                    context,
                    target, WallpaperManager.FLAG_LOCK
                )
                if (!result) {
                    // The chooser receives the original download rather than the transformed
                    // target.
                    result = WallpaperUtils.openSetAsChooser(context, download)
                }
                withContext(Dispatchers.IO) {
                    download.delete()
                }
            }
            _result.emit(Pair(result, type))
        }
    }

    private fun setWallpaper(context: Context, which: Int, imageUrl: String?, type: String) {
        // The public setWallpaper passes only FLAG_SYSTEM or FLAG_LOCK, so from there this guard
        // always passes; a rejected flag emits no result.
        if (which != WallpaperManager.FLAG_SYSTEM &&
            which != WallpaperManager.FLAG_LOCK &&
            which != (WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
        ) return
        viewModelScope.launch {
            var result =
                false
            val download = download(imageUrl, context)
            if (download != null) {
                var target =
                    WallpaperUtils.transformTargetWallpaperFiles(context, download)
                result = WallpaperUtils.setWallpaperByWallpaperManager(context, target, which)
                if (!result) {
                    result = WallpaperUtils.openSetAsChooser(context, download)
                }

                withContext(Dispatchers.IO) {
                    download.delete()
                }
            }
            _result.emit(Pair(result, type))
        }
    }

    fun watchAd(
        activity: Activity?,
        unlock: ((success: Boolean) -> Unit)
    ) {
        activity ?: return
        // Only BaseActivity hosts can show the ad; anything else silently skips, and unlock is
        // never invoked.
        if (activity !is BaseActivity<*>) return
        AdManager.showUnlockRewardAdWithListener(activity, RewardAdCallback(unlock, 1, activity))
    }

    override fun onCleared() {
        synchronized(downloadTasks) {
            for (task in downloadTasks) {
                // cancel(true) makes the blocked get() in download throw, which its catch
                // swallows.
                task?.cancel(true)
            }
            downloadTasks.clear()
        }
        super.onCleared()
    }

    fun getWallpaperUrl(theme: Theme): String? {
        // Yields the first URL, or null when the list is null or empty.
        return theme.wallpaper?.takeIf { it.isNotEmpty() }?.get(0)
    }

    fun setVideoWallpaperResult(result: Int) {
        viewModelScope.launch {
            // Only RESULT_OK counts as success; cancellation or any other code emits false for
            // LIVE.
            if (result == Activity.RESULT_OK) {
                _result.emit(Pair(true, LIVE))
            } else {
                _result.emit(Pair(false, LIVE))
            }
        }
    }
}
