/*
 * Shows the widget-adding guide screen and, when opened from a widget detail flow, may offer a
 * share dialog that rewards gems. onCreate logs the visit, sets the Compose page and asks
 * checkNeedShowShare whether to call showShareDialog. The dialog and the check share MmkvStore
 * keys: "wall_share_time", "no_more_time", "task_share_time" and the TASK_SHARE counter. Sharing
 * writes these keys, and the check reads them on later visits, so that the dialog appears at most
 * once a day and stops after the daily share limit.
 */
package com.lorvotec.shortcut.app.guide

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsLogger
import com.lorvotec.shortcut.common.activity.ThemeSuccessActivity
import com.lorvotec.shortcut.common.activity.ThemeSuccessActivity.Companion.TASK_SHARE
import com.lorvotec.shortcut.common.config.getConfigRemoteValue
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import com.lorvotec.shortcut.compose.ui.page.help.GuideWidgetPage
import com.lorvotec.shortcut.databinding.DialogShareBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import repository.GemsRepository
import repository.GemsRepositoryImpl
import java.text.SimpleDateFormat
import java.util.Locale
import widgetheme.icon.wallpaper.widgetsart.R

class GuideWidgetActivity : ComponentActivity() {

    /**
     * Credited with awardCount gems each time the share button is tapped.
     */
    var gemsRepository: GemsRepository = GemsRepositoryImpl.getInstance()
    /**
     * Read once when the activity is constructed, from the remote value keyed by TASK_SHARE, with
     * "10" as the default.
     */
    val awardCount: Int =
        (ThemeSuccessActivity.TASK_SHARE.getConfigRemoteValue("10")).toInt()

    /**
     * Window setup runs before super.onCreate so that it is in place before any content is
     * attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(0, 0)
        if (Build.VERSION.SDK_INT == 26) {
            val decorView: View = window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility or 16
        }
        super.onCreate(savedInstanceState)
        val tag = intent?.getStringExtra("source")
        // Passed to GuideWidgetPage: 1 for entry from "widget_detail", and 2 otherwise.
        var tagNew = 2
        if (tag == "widget_detail") {
            tagNew = 1
            // Counts entries from widget detail in persistent storage, for example 4 becomes 5.
            val save = MmkvStore.getInt("widget_save_success", 0)
            MmkvStore.putInt(save + 1, "widget_save_success")
        }
        AnalyticsLogger.logSimpleEvent("help_widget", "click")
        setContent {
            MaterialTheme {
                GuideWidgetPage(onBackPress = {
                    finish()
                }, onAddPress = {
                    toDesktop()
                }, tagNew)
            }
        }

        val sourceNew = intent?.getStringExtra("source_new")
        // The share check uses the separate "source_new" extra, so the page variant and the dialog
        // can be triggered independently.
        if ("widget_detail" == sourceNew) {
            val check = checkNeedShowShare()
            if (check) {
                showShareDialog()
            }
        }
    }


    /**
     * Dismissing here keeps the dialog from outliving its activity window.
     */
    override fun onDestroy() {
        shareDialog?.dismiss()
        super.onDestroy()
    }

    private var shareDialog: Dialog? = null

    /**
     * Builds the dialog inside lifecycleScope, so the optional delay suspends without blocking the
     * main thread and is cancelled if the activity is destroyed.
     */
    private fun showShareDialog() {
        lifecycleScope.launch {
            if (isFinishing) {
                return@launch
            }
            // Stops a second dialog from stacking over one that is already showing.
            if (shareDialog != null && shareDialog?.isShowing == true) {
                return@launch
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                delay(300)
            }
            val binding = DialogShareBinding.inflate(LayoutInflater.from(this@GuideWidgetActivity))
            shareDialog = Dialog(this@GuideWidgetActivity)
            shareDialog?.setContentView(binding.root)
            shareDialog?.setOnKeyListener(GuideShareDialogKeyListener())
            shareDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val lp = shareDialog?.window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            shareDialog?.window?.attributes = lp
            shareDialog?.show()
            AnalyticsLogger.logSimpleEvent("pop_share", "show")

            // Stamps today as a show day, so checkNeedShowShare returns false for the rest of the
            // day.
            MmkvStore.putLong(System.currentTimeMillis(), "wall_share_time")

            // Ticking the checkbox before closing records "no_more_time", which suppresses the
            // dialog until the date difference reaches 3 days.
            binding.ivClose.setOnClickListener {
                if (binding.cb.isChecked) {
                    MmkvStore.putLong(System.currentTimeMillis(), "no_more_time")
                }
                val bundle = Bundle()
                bundle.putString("state", if (binding.cb.isChecked) "1" else "0")

                AnalyticsLogger.logEvent("pop_share_3d", "noshow", bundle)

                AnalyticsLogger.logSimpleEvent("pop_share_close", "click")
                shareDialog?.dismiss()
            }

            // runCatching swallows any failure in logging, storage or starting the chooser, so a
            // failed share does not crash the dialog.
            binding.tvShare.setOnClickListener {
                runCatching {
                    val bundle = Bundle()
                    bundle.putString("state", if (binding.cb.isChecked) "1" else "0")

                    AnalyticsLogger.logEvent("pop_share_3d", "noshow", bundle)

                    AnalyticsLogger.logSimpleEvent("pop_share_apply", "click")
                    // Disabling the button blocks a second tap, which would otherwise award gems
                    // and decrement the counter twice.
                    binding.tvShare.isClickable = false

                    if (binding.cb.isChecked) {
                        MmkvStore.putLong(System.currentTimeMillis(), "no_more_time")
                    }
                    // The counter defaults to 3. The first share of a day (counter still 3) stamps
                    // "task_share_time", and each share then decrements it, so three shares take
                    // it 3→2→1→0.
                    var shareTime = MmkvStore.getInt(TASK_SHARE, 3)
                    shareDialog?.dismiss()
                    if (shareTime == 3) {
                        MmkvStore.putLong(System.currentTimeMillis(), "task_share_time")
                    }
                    shareTime--
                    gemsRepository.addGems(awardCount)
                    MmkvStore.putInt(shareTime, TASK_SHARE)
                    val urlStr = "https://play.google.com/store/apps/details?id=widgetheme.icon.wallpaper.widgetsart&referrer=utm_source%3Dutm_source=share_button"
                    val sendText = getString(R.string.option_share, urlStr)
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, sendText)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    // Wrapping the intent in a chooser lets the user pick the target app, and
                    // FLAG_ACTIVITY_NEW_TASK applies to the send intent.
                    startActivity(Intent.createChooser(sendIntent, "Share"))
                }
            }

            binding.root.setOnClickListener(null) //防止穿透
            binding.tvShareContent.text = getString(
                R.string.you_will_get_n_coins, awardCount.toString()
            ) + "." + getString(R.string.your_support)
            // Shows the same configured reward, for example "X10" with the default value.
            binding.tvAward.text = "X${awardCount}"
        }
    }

    /**
     * Opens the home screen through an ACTION_MAIN/CATEGORY_HOME intent. runCatching ignores a
     * failure to start it.
     */
    fun toDesktop() {
        AnalyticsLogger.logSimpleEvent("go_desktop", "click")
        runCatching {
            Intent(Intent.ACTION_MAIN).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                addCategory(Intent.CATEGORY_HOME)
                startActivity(this)
            }
        }

    }

    /**
     * Returns true only for the back key's down event, consuming it. All other keys and events are
     * left to the dialog's default handling.
     */
    private class GuideShareDialogKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean =
            (i == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN)
    }

    /**
     * Subscribed users never see the dialog. Other users must pass a 3-day gap since "no more",
     * must not have been shown the dialog today (wall or widget stamp), and must have share count
     * left for today.
     */
    fun checkNeedShowShare(): Boolean {
        if (SubscribeManager.isVip()) {
            return false
        }

        val dfd = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val todayTime = dfd.format(System.currentTimeMillis())
        //获取上次点击(不显示)的时间
        val noShowTime = MmkvStore.getLong("no_more_time", 0)
        val lastNoShowTime = dfd.format(noShowTime)

        // 计算天数差
        var dayDiff = 0

        // Rounding absorbs clock-change hours: 47 hours gives 1.96 days, which rounds to 2. If
        // parsing throws, dayDiff stays 0 and the method returns false.
        try {
            //获取两个days的时间戳差
            val fm = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date1 = fm.parse(todayTime)
            val date2 = fm.parse(lastNoShowTime)
            val diff: Long = date1.time - date2.time //这样得到的差值是毫秒级别
            dayDiff = Math.round(diff / (1000.0 * 60 * 60 * 24)).toInt()

        } catch (e: Exception) {
        }
        //点击不显示时间做两个分享弹窗的间隔控制
        if (dayDiff < 3) {
            return false
        }
        //分享弹窗逻辑
        val lastResultAd = MmkvStore.getLong("wall_share_time", 0)
        val dataTime = dfd.format(lastResultAd)

        // Read here but not written in this activity.
        val lastResultWidget = MmkvStore.getLong("widget_share_time", 0)
        val dataTimeWidget = dfd.format(lastResultWidget)

        // Both show stamps must be from another day for the dialog to be considered.
        if (todayTime != dataTime && todayTime != dataTimeWidget) {
            val lastTime = MmkvStore.getLong("task_share_time", 0)
            val lastShowTime = dfd.format(lastTime)
            if (todayTime != lastShowTime) {
                // A new day clears the counter, so getInt falls back to 3 shares again.
                MmkvStore.remove("task_share_time")
                MmkvStore.remove(TASK_SHARE)
            } else {
                // The same day keeps the count, and a count of 0 means the daily shares are used
                // up.
                val tasTime = MmkvStore.getInt(TASK_SHARE, 3)
                if (tasTime <= 0) {
                    return false
                }
            }
            return true
        }
        return false
    }

}
