/*
 * Shows the watch-video gems dialog from a lifecycle-scope coroutine. It first dismisses and
 * clears rewardDialog and backDialog, then reads the gem count and sets today's limit in
 * GemsRepository if it is still unset. Next it raises the shared video counter up to
 * maxVideoCount, adds the gems and builds watchVideoDialog once. If that dialog is already
 * showing, only its progress view is hidden; otherwise a dismiss listener that resets the video
 * counter is attached before it is shown.
 */
package activity

import analytics.AnalyticsLogger
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lorvotec.shortcut.app.vip.VipFloatHelper
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.DialogBuilder
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import repository.GemsRepository
import widgetheme.icon.wallpaper.widgetsart.R

internal fun GemsCenterActivity.showWatchVideoDialogContent() {
    lifecycleScope.launch {
        rewardDialog?.dismiss()
        rewardDialog = null
        // The listener is cleared first so that dismissing backDialog here does not run its
        // dismiss callback.
        backDialog?.setOnDismissListener(null)
        backDialog?.dismiss()
        backDialog = null
        val gemsJob = async { watchVideoViewModel.getGems() }
        val gems = gemsJob.await()
        val gemsRepository = GemsRepository.instance
        // Today's gem limit is computed once from the remote "task_ad" value
        if (gemsRepository.todayMaxGemsCount == -1) {
            val taskAd = Integer.parseInt(RemoteConfigRepository.getString2("task_ad", "50"))
            // -1 marks the limit as unset; for example, a maxVideoCount of 5 and a task_ad value
            // of "50" give 5 * 10 + 50 = 100. parseInt throws if the remote string is not an
            // integer.
            gemsRepository.todayMaxGemsCount = gemsRepository.maxVideoCount * 10 + taskAd
        }
        // Stays equal to gems once the daily limit is reached, and is gems + 10 otherwise, so 30
        // becomes 40.
        val clickAddGems = if (gems == gemsRepository.todayMaxGemsCount) {
            gems
        } else {
            gems + 10
        }
        val counterRepository = GemsRepository.instance
        val videoCounter = counterRepository.videoCounter
        // Incremented only while below maxVideoCount, so this step never pushes it past the cap.
        if (videoCounter.get() < counterRepository.maxVideoCount) {
            videoCounter.incrementAndGet()
        }
        GemsRepository.instance.addGems(gems)
        if (watchVideoDialog == null) {
            watchVideoDialog = DialogBuilder(this@showWatchVideoDialogContent).apply {
                canceledOnTouchOutside = false
                cancelable = true
                inflateContent(R.layout.dialog_gems_video)
                style = R.style.Dialog
                width = SystemUtils.screenWidth
                height = SystemUtils.screenHeight
                setClickListener(R.id.ok) { onOkClick(it) }
                setClickListener(R.id.ivClose) { onCloseClick(it) }
            }.create()
        }
        val tvContent = (watchVideoDialog?.findViewInContent(R.id.content) as? TextView)
        val tvTitle = (watchVideoDialog?.findViewInContent(R.id.tvTitle) as? TextView)
        setWatchVideoUi(gems, clickAddGems, tvTitle, tvContent)
        // On a repeat call while the dialog is open, only the progress view is hidden, and the
        // listener and show steps are skipped.
        if (watchVideoDialog?.isShowing == true) {
            watchVideoDialog?.findViewById<View>(R.id.rlProgress)?.visibility = View.GONE
            return@launch
        }
        watchVideoDialog?.setOnDismissListener {
            // Resetting the counter here means a new round starts from 0 after the dialog closes.
            GemsRepository.instance.videoCounter.set(0)
            AnalyticsLogger.logSimpleEvent("task_adpop", "close")
            VipFloatHelper.showFloatDialog(this@showWatchVideoDialogContent, VipFloatHelper.sourceGems)
        }
        AnalyticsLogger.logSimpleEvent("task_adpop", "show")
        watchVideoDialog?.show()
    }
}

/**
 * Private to this file, so it does not clash with the reward dialog's handler of the same name; it
 * takes rlProgress from watchVideoDialog instead.
 */
private fun GemsCenterActivity.onOkClick(view: View?) {
    val rlProgress = watchVideoDialog?.findViewById<View>(R.id.rlProgress)
    watchVideoViewModel.loadRewardAd(this, rlProgress)
    AnalyticsLogger.logSimpleEvent("task_adpop", "ok")
}

private fun GemsCenterActivity.onCloseClick(view: View?) {
    dismissGemsDialog()
}
