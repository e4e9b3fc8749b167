/*
 * Drives one rewarded ad for either a WallpaperFragment (kind 0) or a (Boolean) -> Unit result
 * callback (any other kind), with the hosting activity passed separately. onAdRewarded only sets
 * the rewarded flag. onAdFailed and onAdDismissed read that flag later to decide whether to unlock
 * the fragment or what to pass to the callback, so a reward counts only if its event arrives
 * first. In each method that takes a branch, the work stops early while the activity is finishing,
 * so no view or callback is touched on a closing screen.
 */
package com.lorvotec.shortcut.app.wallpaper.fragment

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.common.ad.AdManager
import ads2.BaseAdListener

class RewardAdCallback (private val target: Any, private val kind: Int, private val activity: Activity) : BaseAdListener() {
    /**
     * Set once a reward is granted and never cleared here, so any later failure or dismissal on
     * this instance reports the reward.
     */
    var rewarded: Boolean = false

    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        when (kind) {
            0 -> {
                val target = activity as FragmentActivity
                if (target.isFinishing) {
                    return
                }
                // Outside ThemeDetailActivity a loaded ad is ignored, and the loading view stays
                // as the click left it.
                if (target is ThemeDetailActivity) {
                    // When a wallpaper is selected, the loaded unit is passed to AdManager.
                    // Otherwise the spinner is swapped back for the label, where 0 is VISIBLE and
                    // 8 is GONE.
                    if (target.isSelectWallpaper()) {
                        AdManager.showUnitAd(target, unitId)
                        return
                    } else {
                        val fragment = this.target as WallpaperFragment
                        fragment.binding.includeWatchAd.tvFreeWithAd.visibility = 0
                        fragment.binding.includeWatchAd.lvLoading.visibility = 8
                        return
                    }
                } else {
                    return
                }
            }
            else -> {
                val target = activity
                if (target.isFinishing) {
                    return
                }
                if (target is ThemeDetailActivity) {
                    if (target.isSelectWallpaper()) {
                        AdManager.showUnitAd(target, unitId)
                        return
                    } else {
                        (this.target as (Boolean) -> Unit)(false)
                        return
                    }
                } else {
                    return
                }
            }
        }
    }

    override fun onAdFailed(unitId: String) {
        when (kind) {
            0 -> {
                val target = activity as FragmentActivity
                if (target.isFinishing) {
                    return
                }
                super.onAdFailed(unitId)
                AdManager.showRewardTimeoutToast(unitId)
                // A reward granted before the failure still unlocks the fragment, after the
                // watch-ad label is restored.
                val rewarded = rewarded
                val fragment = this.target as WallpaperFragment
                fragment.binding.includeWatchAd.tvFreeWithAd.visibility = 0
                fragment.binding.includeWatchAd.lvLoading.visibility = 8
                if (rewarded) {
                    fragment.unlock()
                }
                return
            }
            else -> {
                val target = activity
                if (target.isFinishing) {
                    return
                }
                super.onAdFailed(unitId)
                AdManager.showRewardTimeoutToast(unitId)
                (this.target as (Boolean) -> Unit)(rewarded)
                return
            }
        }
    }

    override fun onAdRewarded(unitId: String) {
        super.onAdRewarded(unitId)
        rewarded = true
    }

    override fun onAdDismissed(unitId: String) {
        when (kind) {
            0 -> {
                super.onAdDismissed(unitId)
                val target = activity as FragmentActivity
                // true xor isFinishing is true only while the activity is not finishing.
                if ((true xor target.isFinishing)) {
                    val success = rewarded
                    val fragment = this.target as WallpaperFragment
                    fragment.binding.includeWatchAd.tvFreeWithAd.visibility = 0
                    fragment.binding.includeWatchAd.lvLoading.visibility = 8
                    if (success) {
                        fragment.unlock()
                    }
                    AdManager.showUnlockRewardAd(target)
                    return
                }
                return
            }
            else -> {
                super.onAdDismissed(unitId)
                val target = activity
                if ((true xor target.isFinishing)) {
                    val rewarded = rewarded
                    (this.target as (Boolean) -> Unit)(rewarded)
                    AdManager.showUnlockRewardAd(target)
                    return
                }
                return
            }
        }
    }
}
