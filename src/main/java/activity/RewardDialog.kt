/*
 * Shows the gems reward dialog for GemsCenterActivity. A coroutine on the activity's lifecycle
 * scope reads the gem count from watchVideoViewModel, builds the dialog once into the shared
 * rewardDialog field, fills its text and shows it. Its OK button hands the dialog's rlProgress
 * view to loadRewardAd.
 */
package activity

import analytics.AnalyticsLogger
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.DialogBuilder
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import widgetheme.icon.wallpaper.widgetsart.R

fun GemsCenterActivity.showRewardDialogContent() {
    lifecycleScope.launch {
        val gemsJob = async { watchVideoViewModel.getGems() }
        val gems = gemsJob.await()
        // The dialog is built only while rewardDialog is null, so later calls reuse the same
        // instance and its click listeners.
        if (rewardDialog == null) {
            rewardDialog = DialogBuilder(this@showRewardDialogContent).apply {
                canceledOnTouchOutside = false
                cancelable = true
                inflateContent(R.layout.dialog_gems_reward)
                style = R.style.Dialog
                width = SystemUtils.screenWidth
                height = SystemUtils.screenHeight
                setClickListener(R.id.ok) { onOkClick(it) }
                setClickListener(R.id.ivClose) { dismissGemsDialog() }
            }.create()
        }
        val tvContent = (rewardDialog?.findViewInContent(R.id.content) as? TextView)
        // Passes 0 as the first count and no title view; the fetched gems go in as the second
        // count.
        setWatchVideoUi(0, gems, null, tvContent)
        rewardDialog?.setOnDismissListener {
            AnalyticsLogger.logSimpleEvent("task_adpop", "close")
        }
        AnalyticsLogger.logSimpleEvent("task_adpop", "show")
        rewardDialog?.show()
    }
}

private fun GemsCenterActivity.onOkClick(view: View?) {
    val rlProgress = rewardDialog?.findViewById<View>(R.id.rlProgress)
    watchVideoViewModel.loadRewardAd(this, rlProgress)
    AnalyticsLogger.logSimpleEvent("task_adpop", "ok")
}
