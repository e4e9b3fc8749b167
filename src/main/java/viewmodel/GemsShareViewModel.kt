/*
 * Runs a daily share-for-gems task card. getData reads the stored share count and first-share
 * timestamp on the IO dispatcher and builds the card state. convert binds that state to a list row
 * and handles clicks. Each click lowers the count, stores it, awards gems, removes the row at zero
 * and opens the system share sheet. Both methods use the same MMKV keys, so what a click writes is
 * what the next getData reads.
 */
package viewmodel

import adapter.GemsCenterAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.AnalyticsLogger
import app.parcel.GemsShareData
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.GemsRepository
import repository.GemsRepositoryImpl
import java.text.SimpleDateFormat
import widgetheme.icon.wallpaper.widgetsart.R

class GemsShareViewModel : ViewModel() {
    companion object {
        /**
         * MMKV key for the millisecond timestamp of the day's first share; getShareTime returns -1
         * when it is absent.
         */
        const val TASK_SHARE_TIME = "task_share_time"
    }

    var gemsRepository: GemsRepository = GemsRepositoryImpl.getInstance()
    /**
     * Serves both as the MMKV key for remaining shares and as the remote config key for the gem
     * reward.
     */
    private val TASK_SHARE = "task_share"

    fun convert(
        holder: BaseViewHolder, data: GemsShareData, adapter: GemsCenterAdapter
    ) {
        holder.setImageResource(R.id.ivIcon, R.drawable.ic_gems_share)
        holder.setText(R.id.tvContent, R.string.gems_share)
        holder.setText(R.id.tvCount, data.count.toString())
        holder.setVisible(R.id.tvCount, true)
        val btnGems = holder.getView<View>(R.id.btnGems)
        holder.setText(R.id.tvGems, data.gems.toString())
        btnGems.setOnClickListener {
            val bundle = Bundle()
            AnalyticsLogger.logEvent(TASK_SHARE, "click", bundle)
            // The first share of the day starts the daily window
            if (data.count == 3) {
                saveShareTime()
            }
            // Decrementing before saving means the stored count already includes this share, and
            // gems are credited before the share sheet opens, whether or not the user finishes
            // sharing.
            data.count--
            saveGems(data.gems)
            saveShareCount(data.count)
            try {
                val count = data.count
                if (count <= 0) {
                    adapter.data.removeAt(holder.layoutPosition)
                    adapter.notifyItemRemoved(holder.layoutPosition)
                } else {
                    holder.setText(R.id.tvCount, count.toString())
                }
                val message = btnGems.context.getString(
                    R.string.option_share,
                    "https://play.google.com/store/apps/details?id=widgetheme.icon.wallpaper.widgetsart&referrer=utm_source%3Dutm_source=share_button"
                )
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, message)
                // Lets startActivity run even when the view's context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                btnGems.context.startActivity(Intent.createChooser(intent, "Share"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Returns null once all of today's shares are used; the count resets on a new day
    suspend fun getData(): GemsShareData? = withContext(Dispatchers.IO) {
        val dataShare = GemsShareData()
        dataShare.count = 3
        val df = SimpleDateFormat("yyyy-MM-dd")
        val time = getShareTime()
        // Example: a stored time from yesterday formats to a different date, so the count resets
        // to 3 and both keys are cleared. A stored count of 1 today gives 1, and 0 gives null.
        if (time >= 0) {
            val today = df.format(System.currentTimeMillis())
            val shareTime = df.format(time)
            if (today == shareTime) {
                val store = MmkvStore.getInt(TASK_SHARE, 3)
                if (store <= 0) {
                    return@withContext null
                } else dataShare.count = store
            } else {
                dataShare.count = 3
                MmkvStore.remove(TASK_SHARE_TIME)
                MmkvStore.remove(TASK_SHARE)
            }
        } else {
            dataShare.count = 3
            MmkvStore.remove(TASK_SHARE_TIME)
            MmkvStore.remove(TASK_SHARE)
        }
        val gems = RemoteConfigRepository.getString2(TASK_SHARE, "10")
        // toInt throws if the remote value is not an integer.
        dataShare.gems = gems.toInt()
        dataShare
    }

    fun getShareTime(): Long {
        return MmkvStore.getLong(TASK_SHARE_TIME, -1L)
    }

    fun saveGems(value: Int) {
        (gemsRepository as GemsRepositoryImpl).addGems(value)
    }

    fun saveShareCount(value: Int) {
        // MmkvStore.putInt takes the value first and the key second.
        MmkvStore.putInt(value, TASK_SHARE)
    }

    fun saveShareTime() {
        MmkvStore.putLong(System.currentTimeMillis(), TASK_SHARE_TIME)
    }
}
