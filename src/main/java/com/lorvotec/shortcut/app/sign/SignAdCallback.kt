/*
 * Handles the rewarded-ad callbacks for one receive button of a sign dialog. The button is one of
 * tvReceiveOne, tvReceiveTwo or tvReceiveDay. When an ad loads, the button is shown again and the
 * ad is displayed. When loading fails, the button comes back and a timeout toast appears.
 * onAdRewarded only sets isPremium, so a reward counts only if it arrives before onAdClosed.
 * onAdClosed then stores progress in MmkvStore, updates the dialog's views and requests the unlock
 * reward ad.
 */
package com.lorvotec.shortcut.app.sign

import ads2.BaseAdListener
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.lorvotec.shortcut.MainActivity
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * receiveView is matched by reference against the dialog's binding views. A view that matches none
 * of them changes no views and no counters. rewardIndex is only acted on when it is 1L or 2L.
 */
class SignAdCallback(
    val dialog: SignDialogFragment,
    val receiveView: AppCompatTextView,
    val activity: MainActivity,
    val rewardIndex: Long
) : BaseAdListener() {
    // Set once the reward has been earned; checked when the ad is closed
    var isPremium = false
    override fun onAdClosed(unitId: String) {
        super.onAdClosed(unitId)
        // The null check comes first, so requireActivity, which throws when there is no activity,
        // is only reached while an activity exists.
        if (dialog.activity == null || dialog.isDetached || dialog.requireActivity().isFinishing) {
            return
        }
        // This path dismisses the dialog and returns early, so it skips both the view restore and
        // showUnlockRewardAd.
        if (dialog.needDismiss) {
            dialog.dismiss()
            return
        }
        val receiveView = receiveView
        if (isPremium) {
            // putInt takes the value first and the key second. The count is checked right after
            // the increment: rewards one to four leave it below 5 and call upDateText. The fifth
            // reward reaches 5, which hides the ad icon and sets the plain receive label.
            if (receiveView == dialog.binding.tvReceiveDay) {
                MmkvStore.putInt(
                    MmkvStore.getInt("sign_reward_premium_count", 0) + 1,
                    "sign_reward_premium_count"
                )
                if (MmkvStore.getInt("sign_reward_premium_count", 0) < 5) {
                    dialog.upDateText(receiveView)
                } else {
                    dialog.binding.ivPremiumAd.visibility = View.GONE
                    dialog.binding.tvReceiveDay.text = dialog.getString(R.string.sign_receive)
                }
                dialog.binding.lvPreceiveLoading.visibility = View.GONE
                dialog.binding.tvReceiveDay.visibility = View.VISIBLE
            } else {
                if (receiveView == dialog.binding.tvReceiveTwo) {
                    // With rewardIndex 1L, every reward adds one. The first reward gives a count
                    // of 1, which is still below 2. The second gives 2, which hides ivTwoAd.
                    if (rewardIndex == 1L) {
                        MmkvStore.putInt(
                            MmkvStore.getInt("sign_reward_count", 0) + 1,
                            "sign_reward_count"
                        )
                        if (MmkvStore.getInt("sign_reward_count", 0) < 2) {
                            dialog.upDateText(receiveView)
                        } else {
                            dialog.binding.ivTwoAd.visibility = View.GONE
                            dialog.binding.tvReceiveTwo.text = dialog.getString(R.string.sign_receive)
                        }
                    } else if (rewardIndex == 2L) {
                        // The first reward of this step only marks it; later ones are counted
                        if (MmkvStore.getBoolean("sign_check_one_day_second", false)) {
                            MmkvStore.putInt(
                                MmkvStore.getInt("sign_reward_count", 0) + 1,
                                "sign_reward_count"
                            )
                        } else {
                            MmkvStore.putBoolean("sign_check_one_day_second", true)
                        }
                        // Starting from a count of 0 and no flag, the first reward sets only the
                        // flag and leaves the count at 0. The second reward raises it to 1. The
                        // third raises it to 2, which hides the ad icon.
                        if (MmkvStore.getInt("sign_reward_count", 0) < 2) {
                            dialog.upDateText(receiveView)
                        } else {
                            dialog.binding.ivTwoAd.visibility = View.GONE
                            dialog.binding.tvReceiveTwo.text = dialog.getString(R.string.sign_receive)
                        }
                    }
                    dialog.binding.lvSecondLoading.visibility = View.GONE
                    dialog.binding.tvReceiveTwo.visibility = View.VISIBLE
                } else {
                    // This step keeps no counter. A single reward sets a flag chosen by
                    // rewardIndex and switches the button straight to its received look.
                    // firstResId records the drawable that was just applied to ivFirst.
                    if (receiveView == dialog.binding.tvReceiveOne) {
                        if (rewardIndex == 1L) {
                            MmkvStore.putBoolean("sign_check_second_first", true)
                        } else if (rewardIndex == 2L) {
                            MmkvStore.putBoolean("sign_check_one_day_first", true)
                        }
                        dialog.binding.ivOneAd.visibility = View.GONE
                        dialog.binding.lvFirstLoading.visibility = View.GONE
                        dialog.binding.tvReceiveOne.visibility = View.VISIBLE
                        dialog.binding.tvReceiveOne.text = dialog.getString(R.string.sign_receive)
                        dialog.binding.ivFirst.background =
                            AppCompatResources.getDrawable(dialog.requireContext(), R.drawable.bg_gold_receive)
                        dialog.firstResId = R.drawable.bg_gold_receive
                    }
                }
            }
        } else {
            // Without a reward, the matching button is only made visible again and nothing is
            // stored.
            if (receiveView == dialog.binding.tvReceiveDay) {
                dialog.binding.lvPreceiveLoading.visibility = View.GONE
                dialog.binding.tvReceiveDay.visibility = View.VISIBLE
            } else if (receiveView == dialog.binding.tvReceiveTwo) {
                dialog.binding.lvSecondLoading.visibility = View.GONE
                dialog.binding.tvReceiveTwo.visibility = View.VISIBLE
            } else if (receiveView == dialog.binding.tvReceiveOne) {
                dialog.binding.lvFirstLoading.visibility = View.GONE
                dialog.binding.tvReceiveOne.visibility = View.VISIBLE
            }
        }
        // This is reached after every close that passes the two early returns, rewarded or not.
        AdManager.showUnlockRewardAd(activity)
    }

    override fun onAdFailed(unitId: String) {
        super.onAdFailed(unitId)
        // This uses the same guard as onAdClosed, so no views are touched once the dialog's
        // activity is gone or finishing.
        if (dialog.activity == null || dialog.isDetached || dialog.requireActivity().isFinishing){
            return
        }
        val receiveView = receiveView
        if (receiveView == dialog.binding.tvReceiveOne) {
            dialog.binding.lvFirstLoading.visibility = View.GONE
            dialog.binding.tvReceiveOne.visibility = View.VISIBLE
        } else if (receiveView == dialog.binding.tvReceiveTwo) {
            dialog.binding.lvSecondLoading.visibility = View.GONE
            dialog.binding.tvReceiveTwo.visibility = View.VISIBLE
        } else if (receiveView == dialog.binding.tvReceiveDay) {
            dialog.binding.lvPreceiveLoading.visibility = View.GONE
            dialog.binding.tvReceiveDay.visibility = View.VISIBLE
        }
        // The toast runs after the button is restored, whichever button it is.
        AdManager.showRewardTimeoutToast(unitId)
    }

    override fun onAdLoaded(unitId: String) {
        super.onAdLoaded(unitId)
        if (dialog.activity == null || dialog.isDetached || dialog.requireActivity().isFinishing){
            return
        }
        val receiveView = receiveView
        // The spinner is hidden before showUnitAd displays the loaded ad, so the button is back in
        // place once the ad closes.
        if (receiveView == dialog.binding.tvReceiveOne) {
            dialog.binding.lvFirstLoading.visibility = View.GONE
            dialog.binding.tvReceiveOne.visibility = View.VISIBLE
        } else if (receiveView == dialog.binding.tvReceiveTwo) {
            dialog.binding.lvSecondLoading.visibility = View.GONE
            dialog.binding.tvReceiveTwo.visibility = View.VISIBLE
        } else if (receiveView == dialog.binding.tvReceiveDay) {
            dialog.binding.lvPreceiveLoading.visibility = View.GONE
            dialog.binding.tvReceiveDay.visibility = View.VISIBLE
        }
        AdManager.showUnitAd(activity, unitId)
    }

    override fun onAdShowed(unitId: String) {
        super.onAdShowed(unitId)
        // This is set on the dialog and never cleared in this listener.
        dialog.isShow = true
    }

    override fun onAdRewarded(unitId: String) {
        super.onAdRewarded(unitId)
        // isPremium is never reset in this listener, so once it is set, every later onAdClosed on
        // the same instance counts as rewarded.
        isPremium = true
    }

}
