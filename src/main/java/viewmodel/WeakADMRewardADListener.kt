/*
 * Drives one rewarded ad for GemsWatchVideoViewModel. It shows the ad once it loads and hides the
 * placeholder on every outcome. A reward is reported only when the ad closes. onAdRewarded only
 * raises rewardPending, and onAdClosed consumes the flag, optionally bumps the saved count,
 * reports the result and preloads the next ad. The activity is held weakly so a finished screen is
 * not kept alive.
 */
package viewmodel

import android.app.Activity
import android.view.View
import androidx.lifecycle.viewModelScope
import ads2.BaseAdListener
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.utils.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeakADMRewardADListener(
    val viewModel: GemsWatchVideoViewModel,
    activity: Activity,
    var placeholderView: View?,
    val countsReward: Boolean
) : BaseAdListener() {

    val activityRef = WeakReference(activity)
    var rewardPending = false

    override fun onAdLoaded(adUnitId: String) {
        super.onAdLoaded(adUnitId)
        try {
            placeholderView?.visibility = View.GONE
            placeholderView = null
            activityRef.get()?.let { act ->
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    AdManager.showUnitAd(act, adUnitId)
                }
            }
        } catch (e: Exception) {
            viewModel.setRewarded(false)
        }
    }

    override fun onAdFailedToLoad(adUnitId: String) {
        super.onAdFailedToLoad(adUnitId)
        AdManager.showRewardTimeoutToast(adUnitId)
        placeholderView?.visibility = View.GONE
        placeholderView = null
        viewModel.setRewarded(false)
    }

    override fun onAdRewarded(adUnitId: String) {
        super.onAdRewarded(adUnitId)
        rewardPending = true
    }

    override fun onAdClosed(adUnitId: String) {
        super.onAdClosed(adUnitId)
        placeholderView?.visibility = View.GONE
        placeholderView = null
        // The flag is captured and reset before the result is reported, so a later close without a
        // new reward reports false.
        val wasRewarded = rewardPending
        if (wasRewarded) {
            if (countsReward) {
                viewModel.count++
                viewModel.saveCount(viewModel.count)
            }
            rewardPending = false
        }
        AppDispatchers.main.launch {
            viewModel.rewardAfterAdClosed(wasRewarded)
        }
        viewModel.preloadRewardAd()
    }
}
