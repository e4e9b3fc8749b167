/*
 * Shows the gems back dialog: it reads the gem count, builds the dialog once and caches it on the
 * activity, puts the count in its text, then shows it. Its two buttons lead to the private click
 * handlers below. The close button asks the activity to dismiss the dialog. The watch-ad button
 * logs an analytics click, then either loads a reward ad or shows a limit toast.
 */
package activity

import app.AppContextHolder
import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.lorvotec.shortcut.common.utils.SystemUtils
import com.lorvotec.shortcut.common.widget.DialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * 显示back对话框
 * @param activity
 */
internal suspend fun CoroutineScope.runBackDialog(activity: GemsCenterActivity) {
    //金币数量
    val coinsDeferred = async {
        activity.watchVideoViewModel.getGems()
    }
    // The count is awaited before any view work, so the dialog only appears once the gem count is
    // known.
    val coinNumber = coinsDeferred.await()

    // Later calls reuse the cached dialog, so click listeners are bound once, while the coin text
    // and dismiss listener are set again on every call.
    if (activity.backDialog == null) {
        val builder = DialogBuilder(activity)
        builder.canceledOnTouchOutside = false
        builder.cancelable = true
        builder.inflateContent(R.layout.dialog_gems_back)
        builder.style = R.style.Dialog
        builder.width = SystemUtils.screenWidth
        builder.height = SystemUtils.getScreenHeight()
        builder.setClickListener(R.id.btnGet, View.OnClickListener { onWatchAdClick(activity, it) })
        builder.setClickListener(R.id.ivClose, View.OnClickListener { onCloseClick(activity, it) })
        activity.backDialog = builder.create()
    }

    (activity.backDialog?.findViewInContent(R.id.tvGetCoin) as? TextView)?.text =
        try {
            // If the template holds one %s placeholder, a count of 50 puts "50" in its place; any
            // formatting exception leaves the text empty.
            activity.getString(R.string.gems_dialog_back_coins).format(coinNumber.toString())
        } catch (_: Exception) {
            ""
        }

    // Replaces any earlier dismiss listener, so each showing logs the close event through only one
    // listener.
    activity.backDialog?.setOnDismissListener {
        val bundle = Bundle()
        bundle.putString("type", "close")
        AnalyticsLogger.logEvent("retain_pop_button", "click", bundle)
    }
    activity.backDialog?.show()
}

/**
 * 关闭
 * @param activity
 * @param view
 */
private fun onCloseClick(activity: GemsCenterActivity, view: View) {
    activity.dismissGemsDialog()
}

/**
 * 观看广告
 * @param activity
 * @param view
 */
private fun onWatchAdClick(activity: GemsCenterActivity, view: View) {
    val bundle = Bundle()
    bundle.putString("type", "watch ad")
    AnalyticsLogger.logEvent("retain_pop_button", "click", bundle)
    // Only when the view model allows an ad is one loaded; otherwise the user sees the watch-video
    // limit message.
    if (activity.watchVideoViewModel.isShowAd()) {
        // The dialog's progress view goes to the ad loader and is null when no dialog is cached.
        val loadingView = activity.backDialog?.findViewById<View>(R.id.rlProgress)
        activity.watchVideoViewModel.loadRewardAd(activity, loadingView, true)
    } else {
        // Toast failures are swallowed, so a click never throws from here.
        try {
            Toast.makeText(
                AppContextHolder.getContext(),
                R.string.gems_watch_video_limit,
                Toast.LENGTH_SHORT
            ).show()
        } catch (_: Exception) {
        }
    }
}
