/*
 * Holds the daily gem gift row of the gems center, with its state persisted in MmkvStore under the
 * companion keys. getData builds the item off the main thread: cooldown stays -1 (claimable)
 * unless the stored click time falls on today's date. convert binds that item into a row and
 * enables the button only for a negative cooldown. handleConvertClick records a claim by counting
 * and logging it, adding gems, storing the click time and disabling the row. It then emits the gem
 * amount on the shared flow returned by getShowDialog.
 */
package viewmodel

import activity.GemsCenterActivity
import adapter.GemsCenterAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.app.icons.activity.AdEventRouter
import com.lorvotec.shortcut.app.icons.adapter.AdapterItemClickListener
import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lihang.ShadowLayout
import analytics.AnalyticsLogger
import app.parcel.DailyGiftItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.GemsRepository
import repository.GemsRepositoryImpl
import java.text.SimpleDateFormat

class GemsDailyGiftViewModel : ViewModel() {
    var gemsRepository: GemsRepository = GemsRepositoryImpl.getInstance()

    /**
     * Created with no replay, so an amount emitted while nothing collects getShowDialog is
     * dropped.
     */
    private val _showDialog = MutableSharedFlow<Int>()
    companion object {
        const val CHECK_IN_DAYS = "check_in_days"
        const val GEMS_DAILY_FIRST = "gems_daily_first"
        const val TASK_DAILY = "task_gift"

        @JvmStatic
        fun handleConvertClick(
            model: GemsDailyGiftViewModel,
            item: DailyGiftItem,
            adapter: GemsCenterAdapter,
            helper: BaseViewHolder,
            it: View
        ) {
            model.reportTaskClick()
            model.saveGems(item.gems)
            model.saveClickTime()
            // Any non-negative cooldown fails the enable check in convert, so the rebind from
            // notifyItemChanged greys out the button; the value is one day in milliseconds,
            // 86,400,000.
            item.cooldown = 24 * 60 * 60 * 1000L
            adapter.notifyItemChanged(helper.layoutPosition)
            // emit is a suspending call, so it runs in a coroutine tied to this ViewModel's
            // lifetime.
            model.viewModelScope.launch {
                model._showDialog.emit(item.gems)
            }
        }
    }

    fun saveCheckInDays(days: Int) {
        MmkvStore.putInt(days, CHECK_IN_DAYS)
    }

    fun getCheckInDays(): Int {
        return MmkvStore.getInt(CHECK_IN_DAYS, 0)
    }

    private fun reportTaskClick() {
        val bundle = Bundle()
        // The count grows on each claim and is never reset here, e.g. a stored 2 is saved and
        // logged as "3".
        val days = getCheckInDays() + 1
        saveCheckInDays(days)
        bundle.putString("time", "${days}")
        AnalyticsLogger.logEvent("task_daily", "click", bundle)
    }

    fun getClickTime(): Long {
        // -1 means no claim has been stored yet, which getData treats as claimable.
        return MmkvStore.getLong(TASK_DAILY, -1)
    }

    fun saveClickTime() {
        MmkvStore.putLong(System.currentTimeMillis(), TASK_DAILY)
    }

    suspend fun getData(): DailyGiftItem {
        return withContext(Dispatchers.IO) {
            val item = DailyGiftItem().apply {
                cooldown = -1
            }
            val timeStamp = getClickTime()
            // Compares calendar dates in the default time zone, not elapsed time: a claim at 23:50
            // and a check at 00:10 the next day give different strings, so the gift is claimable
            // again.
            val data = SimpleDateFormat("yyyy-MM-dd")
            if (timeStamp >= 0) {
                val clickTimeStamp = data.format(System.currentTimeMillis())
                val time = data.format(timeStamp)
                if (clickTimeStamp == time) {
                    item.cooldown = System.currentTimeMillis()
                } else {
                    item.cooldown = -1L
                }
            } else {
                item.cooldown = -1L
            }
            // The remote value is a string with a default of "100"; a non-numeric value makes
            // toInt throw NumberFormatException.
            item.gems = RemoteConfigRepository.getString2(TASK_DAILY, "100").toInt()
            item
        }
    }

    fun saveGems(gems: Int) {
        gemsRepository.addGems(gems)
    }

    fun getShowDialog(): SharedFlow<Int> {
        return _showDialog.asSharedFlow()
    }

    fun convert(
        holder: BaseViewHolder,
        data: DailyGiftItem,
        adapter: GemsCenterAdapter
    ) {
        holder.setImageResource(widgetheme.icon.wallpaper.widgetsart.R.id.ivIcon, widgetheme.icon.wallpaper.widgetsart.R.drawable.ic_gems_gift)
        holder.setText(widgetheme.icon.wallpaper.widgetsart.R.id.tvContent, widgetheme.icon.wallpaper.widgetsart.R.string.gems_daily_gift)
        val tvGems = holder.getView<TextView>(widgetheme.icon.wallpaper.widgetsart.R.id.tvGems)
        val btnBg = holder.getView<ShadowLayout>(widgetheme.icon.wallpaper.widgetsart.R.id.btnBg)
        val btnGems = holder.getView<View>(widgetheme.icon.wallpaper.widgetsart.R.id.btnGems)
        // A negative cooldown, as set by getData when nothing was claimed today, is the only case
        // that enables the button.
        val enable = data.cooldown < 0
        btnBg.isClickable = enable
        btnGems.isClickable = enable
        btnGems.isEnabled = enable
        tvGems.text = "${data.gems}"
        val context = btnBg.context
        // The green shadow marks a claimable gift; a transparent shadow marks a claimed one.
        if (enable) btnBg.setShadowColor(Color.parseColor("#2630E73E"))
        else btnBg.setShadowColor(ContextCompat.getColor(context, widgetheme.icon.wallpaper.widgetsart.R.color.transparent))

        btnGems.setOnClickListener(AdapterItemClickListener(this, data, adapter, holder))
    }

    fun isFirstComplete(): Boolean {
        // Returns true when the key has never been written.
        return MmkvStore.getBoolean(GEMS_DAILY_FIRST, true)
    }

    fun showInterstitialAd(context: GemsCenterActivity, onAdClosed: () -> Unit) {
        // A null manager or slot loader counts as not ready, so onAdClosed still runs and the
        // caller always continues.
        val isReady = AdManager.initAdManager()?.slotLoader?.hasCachedAd("detailInterstitial") ?: false
        if (isReady) {
            AdManager.showSlotAd(context, "detailInterstitial",
                AdEventRouter(9, context, onAdClosed))
        } else {
            //广告未就绪时直接回调
            onAdClosed()
        }
    }
}
