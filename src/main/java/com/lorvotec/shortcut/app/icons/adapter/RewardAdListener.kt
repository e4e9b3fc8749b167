/*
 * Takes the loading row of an icon list through a rewarded ad and reports whether the icon was
 * unlocked. onAdLoaded either shows the ad or, on a ThemeDetailActivity that is not selecting
 * icons, resets the row and reports no unlock. After that, onAdRewarded sets rewardSuccess, and
 * onAdClosed or onAdFailed restore the row, mark the IconData unlocked when the flag is set, and
 * emit the result through the adapter. adType picks the casts: 0 means ItemChangeIconBinding with
 * ChangeIconAdapter, and any other value means ItemCustomIconBinding with CustomIconAdapter. Every
 * callback except onAdRewarded returns early while mActivity is finishing.
 */
package com.lorvotec.shortcut.app.icons.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.detail.ThemeDetailActivity
import com.lorvotec.shortcut.app.icons.viewmodel.ChangeIconViewModel
import com.lorvotec.shortcut.app.vip.VipFloatHelper
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.base.BaseActivity
import com.lorvotec.shortcut.common.utils.AppDispatchers
import com.lorvotec.shortcut.databinding.ItemChangeIconBinding
import com.lorvotec.shortcut.databinding.ItemCustomIconBinding
import ads2.BaseAdListener
import com.lorvotec.shortcut.app.icons.model.IconData
import kotlinx.coroutines.launch

/** 激励广告默认监听器 */
class RewardAdListener(
    val mActivity: BaseActivity<*>,
    val mChangeIconViewModel: ChangeIconViewModel,
    val binding: ViewDataBinding,
    val adapter: BaseQuickAdapter<*, *>,
    val adState: IconData,
    val holder: BaseViewHolder,
    val adType: Int,
) : BaseAdListener() {

    /**
     * Only onAdRewarded sets this, and nothing resets it, so one listener instance serves one ad.
     * The failed and closed callbacks read it to decide whether the row unlocks.
     */
    var rewardSuccess = false

    override fun onAdRewarded(unitId: String) {
        super.onAdRewarded(unitId)
        rewardSuccess = true
    }

    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)
        // A finishing activity skips both the row reset and the showUnlockRewardAd call at the
        // end.
        if (mActivity.isFinishing) return
        // The flag is read once, so the unlock and the emitted result both use the same value.
        val rewarded = rewardSuccess
        when (adType) {
            0 -> {
                binding as ItemChangeIconBinding
                binding.tvUnlock.visibility = View.VISIBLE
                binding.lvLoading.visibility = View.GONE
                adapter as ChangeIconAdapter
                // The value -1 matches no row position, so no row still counts as loading.
                adapter.loadingAdPos = -1
                val currentAdState = adState
                if (rewarded) {
                    currentAdState.unlocked = true
                    // Rebinding the row at its current layout position makes the unlocked state
                    // visible.
                    adapter.notifyItemChanged(holder.layoutPosition)
                    // Only the change-icon path also asks the view model to unlock by image; the
                    // custom path just flags the row and emits.
                    AppDispatchers.main.launch { adapter.viewModel?.unlockIcon(currentAdState.img) }
                }
                // The result is emitted even without a reward, so collectors also learn when an ad
                // closed with nothing earned.
                AppDispatchers.main.launch { adapter.emitUnlockResult(rewarded, currentAdState) }
            }

            else -> {
                binding as ItemCustomIconBinding
                binding.tvUnlock.visibility = View.VISIBLE
                binding.lvLoading.visibility = View.GONE
                adapter as CustomIconAdapter
                adapter.loadingAdPos = -1
                val currentAdState = adState
                if (rewarded) {
                    currentAdState.unlocked = true
                    adapter.notifyItemChanged(holder.layoutPosition)
                }
                AppDispatchers.main.launch { adapter.emitUnlockResult(rewarded, currentAdState) }
            }
        }
        // This is called after either adapter's branch, whether or not the reward arrived.
        AdManager.showUnlockRewardAd(mActivity)
    }

    override fun onAdFailed(unitId: String) {
        super.onAdFailed(unitId)
        if (mActivity.isFinishing) return
        // The timeout toast is shown before the row is reset.
        AdManager.showRewardTimeoutToast(unitId)
        // This only unlocks if onAdRewarded fired before the failure.
        val rewarded = rewardSuccess
        when (adType) {
            0 -> {
                binding as ItemChangeIconBinding
                binding.tvUnlock.visibility = View.VISIBLE
                binding.lvLoading.visibility = View.GONE
                adapter as ChangeIconAdapter
                adapter.loadingAdPos = -1
                if (rewarded) {
                    adState.unlocked = true
                    adapter.notifyItemChanged(holder.layoutPosition)
                    AppDispatchers.main.launch { adapter.viewModel?.unlockIcon(adState.img) }
                }
                AppDispatchers.main.launch { adapter.emitUnlockResult(rewarded, adState) }
            }

            else -> {
                binding as ItemCustomIconBinding
                binding.tvUnlock.visibility = View.VISIBLE
                binding.lvLoading.visibility = View.GONE
                adapter as CustomIconAdapter
                adapter.loadingAdPos = -1
                if (rewarded) {
                    adState.unlocked = true
                    adapter.notifyItemChanged(holder.layoutPosition)
                }
                AppDispatchers.main.launch { adapter.emitUnlockResult(rewarded, adState) }
            }
        }
    }

    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        if (mActivity.isFinishing) return
        // The source is recorded before deciding whether to show the ad, so it is recorded even
        // when the row is reset without showing anything.
        VipFloatHelper.recordSource("icon")
        if (mChangeIconViewModel.activity is ThemeDetailActivity) {
            if ((mChangeIconViewModel.activity as ThemeDetailActivity).isSelectIcons()) {
                // While icons are being selected, the loaded ad is shown straight away.
                AdManager.showUnitAd(mActivity, unitId)
            } else {
                when (adType) {
                    0 -> {
                        binding as ItemChangeIconBinding
                        binding.tvUnlock.visibility = View.VISIBLE
                        binding.lvLoading.visibility = View.GONE
                        adapter as ChangeIconAdapter
                        adapter.loadingAdPos = -1
                        // Outside selection the ad is never shown: the row goes back to its unlock
                        // button and a false result is emitted.
                        AppDispatchers.main.launch { adapter.emitUnlockResult(false, adState) }
                    }

                    else -> {
                        binding as ItemCustomIconBinding
                        binding.tvUnlock.visibility = View.VISIBLE
                        binding.lvLoading.visibility = View.GONE
                        adapter as CustomIconAdapter
                        adapter.loadingAdPos = -1
                        AppDispatchers.main.launch { adapter.emitUnlockResult(false, adState) }
                    }
                }
            }
        } else {
            // Any activity other than ThemeDetailActivity shows the ad without a selection check.
            AdManager.showUnitAd(mActivity, unitId)
        }
    }

}
