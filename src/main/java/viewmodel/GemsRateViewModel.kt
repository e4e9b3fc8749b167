/*
 * Runs the rate-us task row. getData decides on the IO dispatcher whether the task is offered and
 * what it pays, and convert binds that row. A click on the row's button logs an event and emits
 * true on showDialog. showAd opens the rate dialog after the interstitial, and complete credits
 * the gems and records the task as done, which makes later getData calls return null.
 */
package viewmodel

import activity.GemsCenterActivity
import adapter.GemsCenterAdapter
import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.icons.fragment.RateDialogFragment
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.parcel.GemsRateData
import repository.GemsRepository
import repository.GemsRepositoryImpl
import widgetheme.icon.wallpaper.widgetsart.R

class GemsRateViewModel : ViewModel() {

    var gemsRepository: GemsRepository = GemsRepositoryImpl.getInstance()
    private val _showDialog = MutableSharedFlow<Boolean>()
    /**
     * Each access wraps the same _showDialog, so every collector sees the same emissions.
     */
    val showDialog: SharedFlow<Boolean>
        get() = _showDialog.asSharedFlow()

    fun convert(holder: BaseViewHolder, data: GemsRateData, adapter: GemsCenterAdapter) {
        holder.setImageResource(R.id.ivIcon, R.drawable.ic_gems_rateus)
        holder.setText(R.id.tvContent, R.string.rate_us)
        holder.setText(R.id.tvGems, data.amount.toString())
        holder.getView<View>(R.id.btnGems).setOnClickListener { view ->
            Bundle().apply {
                AnalyticsLogger.logEvent(
                    "task_rate",
                    "click",
                    this
                )
            }
            viewModelScope.launch {
                _showDialog.emit(true)
            }
        }
    }

    suspend fun getData(): GemsRateData? {
        return withContext(Dispatchers.IO) {
            // The row exists only while the remote "task_rate_show" value is "0" and the local
            // "task_rate" flag is unset.
            if (RemoteConfigRepository.getString2(
                    "task_rate_show", "0"
                ) == "0" && !MmkvStore.getBoolean("task_rate", false)
            ) {
                val data = GemsRateData()
                // This stays at 50 when the remote value fails to parse, for example "fifty".
                var gemsGot = 50
                try {
                    gemsGot = RemoteConfigRepository.getString2(
                        "task_rate", "50"
                    ).toInt()
                } catch (_: Exception) {
                }
                data.amount = gemsGot
                return@withContext data
            }
            null
        }
    }

    /**
     * The rate dialog was answered: the rate row pays its gems, once.
     */
    suspend fun finishTask() {
        // getData checks the conditions again, so once complete has set the flag a repeat call
        // pays nothing.
        getData()?.let { complete(it) }
    }

    /**
     * Opens the activity's rate dialog once the interstitial that goes before it has closed (at
     * once when none is ready).
     */
    fun showAd(activity: GemsCenterActivity) {
        activity.dailyGiftViewModel.showInterstitialAd(activity) {
            activity.rateDialog?.showDialog(activity.supportFragmentManager, RateDialogFragment::class.java.simpleName)
        }
    }

    fun complete(it: GemsRateData) {
        gemsRepository.addGems(it.amount)
        // The flag is set after the gems are added, and it hides the row on later getData calls.
        MmkvStore.putBoolean("task_rate", true)
    }

}
