/*
 * Handles two unrelated callbacks in one class, chosen by kind at the top of each method. Window
 * insets can hide the navigation bar. A finished remote config task updates the shared flags and
 * caches on RemoteConfigRepository and may refresh AdManager's online slots. Each method casts
 * target only inside the branch for its kind, so a target that doesn't match the kind fails with a
 * ClassCastException when the callback runs.
 */
package com.lorvotec.shortcut.app.wallpaper.fragment

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository

/**
 * The app's window-insets callback (kind 1, an Activity target) and its remote config task
 * callbacks (kind 2 the fetch, any other kind an update). Each method casts target to the type it
 * needs. The library callbacks R8 had merged into this class stay with their libraries.
 */
class MultiCallbackListener (private val target: Any?, private val kind: Int) : OnApplyWindowInsetsListener, OnCompleteListener<Boolean> {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            1 -> {
                val activity = target as Activity
                // The bar is hidden only when it takes space at the bottom, so a bottom inset of 0
                // leaves it alone. The insets are returned unchanged in every branch, so nothing
                // is consumed.
                if (insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0) {
                    activity.window.let {
                        WindowInsetsControllerCompat(it, it.decorView).hide(WindowInsetsCompat.Type.navigationBars())
                    }
                }
                return insets
            }
            else -> {
                return insets
            }
        }
    }

    override fun onComplete(task: Task<Boolean>) {
        when (kind) {
            2 -> {
                // Clears the in-progress flag before anything else, so it is reset whether the
                // task succeeded or failed.
                RemoteConfigRepository.fetching = false
                val successful = task.isSuccessful
                RemoteConfigRepository.fetched = successful
                if (successful) {
                    AdManager.updateOnlineSlots()
                }
                (target as (() -> Unit)?)?.invoke()
            }
            else -> {
                val update = target as ConfigUpdate
                // A null key set skips the loop. Each changed key is dropped from both caches, and
                // the slots are refreshed only when the key equals AdManager.configKey.
                update.getUpdatedKeys()?.forEach {
                    RemoteConfigRepository.stringCache.remove(it)
                    RemoteConfigRepository.longCache.remove(it)
                    if (AdManager.configKey == it) {
                        AdManager.updateOnlineSlots()
                    }
                }
                return
            }
        }
    }

}
