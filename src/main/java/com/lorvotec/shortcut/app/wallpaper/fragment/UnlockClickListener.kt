/*
 * Handles taps on the wallpaper fragment's watch-ad or save control, ignoring taps while the
 * loading view is visible so a second rewarded ad is not requested. A non-VIP user on a locked VIP
 * wallpaper gets a rewarded ad. Its RewardAdCallback (kind 0) later restores the label and unlocks
 * the fragment. Everyone else logs a save event and opens the bottom sheet dialog.
 */
package com.lorvotec.shortcut.app.wallpaper.fragment

import android.os.Bundle
import android.view.View
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.subscribe.SubscribeManager

class UnlockClickListener (private val fragment: WallpaperFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val wallpaperFragment = fragment
        if (wallpaperFragment.binding.includeWatchAd.lvLoading.visibility == View.VISIBLE) {
            return
        } else {
            // All three conditions must hold for the ad path, so a subscriber, an unlocked theme
            // or a free theme goes straight to saving.
            if (!SubscribeManager.isVip() && !wallpaperFragment.unlock && wallpaperFragment.vip) {
                AnalyticsLogger.logSourcedEvent("unlock_ad", "click", "wallpaper")
                wallpaperFragment.binding.includeWatchAd.tvFreeWithAd.visibility = View.GONE
                wallpaperFragment.binding.includeWatchAd.lvLoading.visibility = View.VISIBLE
                wallpaperFragment.viewModel
                val activity = wallpaperFragment.activity
                // When the host is not a BaseActivity, no ad is requested and the loading view
                // stays visible.
                if (activity != null && activity is BaseActivity<*>) {
                    AdManager.showUnlockRewardAdWithListener(activity, RewardAdCallback(wallpaperFragment, 0, activity))
                }
            } else {
                AnalyticsLogger.logEventWithSource(
                    "wallpaper",
                    "save",
                    Bundle().apply { putString("name", wallpaperFragment.theme.name) },
                    wallpaperFragment.pageSource
                )
                wallpaperFragment.showBottomSheetDialog(wallpaperFragment.theme)
            }
            return
        }
    }
}
