/*
 * Runs a rewarded-video task row that earns gems: it binds the row's button, progress text and
 * reward, caps how many videos count per day, and starts reward ads. The day's count and a
 * timestamp live in MmkvStore, and getCont resets both when the timestamp falls on another
 * calendar day, so convert and isShowAd always read a count for today. A click goes through
 * onConvertClick, which either loads an ad or shows a limit toast; VIP users skip the ad and are
 * rewarded at once. Results are published on the isReward flow. The gem amount is a remote base
 * plus 10 per repository unlock, capped at its limit.
 */
package viewmodel

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.parcel.GemsTaskItem
import analytics.AnalyticsLogger
import app.AppContextHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lihang.ShadowLayout
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.GemsRepository
import repository.GemsRepositoryImpl
import widgetheme.icon.wallpaper.widgetsart.R

class GemsWatchVideoViewModel : ViewModel() {
    /**
     * getIncrementGems casts this to GemsRepositoryImpl, so assigning any other implementation
     * makes that cast throw.
     */
    var gemsRepository: GemsRepository = GemsRepositoryImpl.getInstance()

    /**
     * With no replay or buffer, a value emitted while nothing collects is dropped, and emit waits
     * for any active collectors to take it.
     */
    private val _isRewarded = MutableSharedFlow<Boolean>()
    val isReward = _isRewarded.asSharedFlow()

    /**
     * MMKV keys: the first holds the timestamp that marks the counted day, the second holds the
     * count for that day.
     */
    private val TASK_WATCHVIDEO = "task_watchvideo"
    private val TASK_WATCHVIDEO_COUNT = "task_watchvideo_count"

    // Daily cap on rewarded videos from remote config, 6 when missing or invalid
    private val TASK_ADNUM_DAILY_LIMIT by lazy {
        // Being lazy, this is read once per ViewModel, so a changed remote value applies only to a
        // new instance.
        try {
           RemoteConfigRepository.getString2("task_adnum_daily_limit","6").toInt()
        } catch (_: Exception) {
            6
        }
    }

    /**
     * Example: with a limit of 6 and 3 videos today, the text ends in "(3/6)" and the button shows
     * its normal style.
     */
    fun convert(holder: BaseViewHolder, data: GemsTaskItem) {
        holder.setImageResource(R.id.ivIcon, R.drawable.ic_gems_video)
        val gemsButton = holder.getView<View>(R.id.btnGems)
        val shadowLayout = holder.getView<ShadowLayout>(R.id.btnBg)
        val watchVideoCount = getCont()
        // saveCount clamps stored values at the limit, so a capped day reads as exactly equal
        // here.
        if (watchVideoCount == TASK_ADNUM_DAILY_LIMIT) {
            gemsButton.setBackgroundResource(R.drawable.bg_gems_task_btn_disabled)
            shadowLayout.setShadowColor(
                ContextCompat.getColor(
                    shadowLayout.context,
                    R.color.transparent
                )
            )
            shadowLayout.isClickable = false
        } else {
            gemsButton.setBackgroundResource(R.drawable.bg_gems_task_btn_normal)
            shadowLayout.setShadowColor(Color.parseColor("#2630E73E"))
            shadowLayout.isClickable = true
        }
        holder.setText(
            R.id.tvContent,
            gemsButton.context.getString(R.string.gems_watch_video) + "($watchVideoCount" + "/${TASK_ADNUM_DAILY_LIMIT})"
        )
        holder.setText(R.id.tvGems, data.gems.toString())
        val rlProgress = holder.getView<View>(R.id.rlProgress)
        // The listener is set in either state; onConvertClick checks isShowAd again, so a capped
        // click shows the limit toast instead.
        gemsButton.setOnClickListener { onConvertClick(this@GemsWatchVideoViewModel, rlProgress, it) }
    }

    /**
     * Launching in viewModelScope lets non-suspending callers emit, and a pending emit is
     * cancelled with the ViewModel.
     */
    fun setRewarded(isRewarded: Boolean) {
        viewModelScope.launch {
            _isRewarded.emit(isRewarded)
        }
    }

    var count = 0

    companion object {
        @JvmStatic
        fun onConvertClick(viewModel: GemsWatchVideoViewModel, container: View, v: View): Unit {
            if (viewModel.isShowAd()) {
                val context = container.context
                if (context is Activity)
                    viewModel.loadRewardAd(container.context as Activity, container, true)
            } else {
                try {
                    Toast.makeText(
                        AppContextHolder.getContext(),
                        R.string.gems_watch_video_limit,
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (_: Exception) {}
            }
            val bundle = Bundle()
            AnalyticsLogger.logEvent("task_ad", "click", bundle)
        }
    }

    fun getTime(): Long {
        // -1 when never saved; that formats to a date around 1970, which never matches today, so
        // the first getCont resets the count.
        return MmkvStore.getLong(TASK_WATCHVIDEO, -1L)
    }

    fun saveTime() {
        MmkvStore.putLong(System.currentTimeMillis(), TASK_WATCHVIDEO)
    }

    // The stored count only holds for the day it was saved; a new day starts again at 0
    fun getCont(): Int {
        val last = getTime()
        val format = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = format.format(System.currentTimeMillis())
        val lastDate = format.format(last)
        if (currentDate != lastDate) {
            count = 0
            saveCount(0)
            // Stamping now makes later calls on the same day match and read the stored count.
            saveTime()
            return 0
        }
        count = MmkvStore.getInt(TASK_WATCHVIDEO_COUNT, 0)
        return count
    }

    fun saveCount(count: Int) {
        // Example: with a limit of 6, saveCount(9) stores 6.
        if (count > TASK_ADNUM_DAILY_LIMIT) {
            MmkvStore.putInt(TASK_ADNUM_DAILY_LIMIT, TASK_WATCHVIDEO_COUNT)
        } else {
            MmkvStore.putInt(count, TASK_WATCHVIDEO_COUNT)
        }
    }

    fun isShowAd(): Boolean {
        // Goes through getCont, so it can also trigger the daily reset.
        return getCont() < TASK_ADNUM_DAILY_LIMIT
    }

    suspend fun getGems(): Int {
        return withContext(Dispatchers.IO) {
            getBaseGems() + getIncrementGems()
        }
    }

    suspend fun getData(): GemsTaskItem {
        return withContext(Dispatchers.IO) {
            val gemsItem = GemsTaskItem()
            gemsItem.gems = getBaseGems() + getIncrementGems()
            gemsItem
        }
    }

    private fun getBaseGems(): Int {
        return RemoteConfigRepository.getString2("task_ad","50").toInt()
    }

    private fun getIncrementGems(): Int {
        val repository = gemsRepository as GemsRepositoryImpl
        // Example: counter 7, limit 5 gives 5 * 10 = 50; with a base of 50, getGems returns 100.
        val unlockCount = minOf(repository.counter.get(), repository.counterLimit)
        return unlockCount * 10
    }

    /**
     * Weak, so the ViewModel does not keep the Activity alive; once it is collected, loading and
     * preloading do nothing.
     */
    private var mActivityRef: WeakReference<Activity>? = null

    fun loadRewardAd(activity: Activity, container: View? = null, isManualClick: Boolean = false) {
        if (SubscribeManager.isVip()) {
            setRewarded(true)
            return
        }
        // A visible progress view means a load is already running
        if (container?.visibility == View.VISIBLE) {
            return
        }

        mActivityRef = WeakReference(activity)

        proceedLoadRewardAd(container, isManualClick)
    }

    private fun proceedLoadRewardAd(container: View?, isManualClick: Boolean) {
        mActivityRef?.get()?.let { activity ->
            if (container != null) {
                container.visibility = View.VISIBLE
            }
            AdManager.showUnlockRewardAdWithListener(activity, WeakADMRewardADListener(this, activity, container, isManualClick))
        }
    }

    /**
     * Reuses the Activity from the last loadRewardAd call; before any call it does nothing.
     */
    internal fun preloadRewardAd() {
        mActivityRef?.get()?.let { activity ->
            AdManager.showUnlockRewardAd(activity)
        }
    }
}
