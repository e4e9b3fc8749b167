package com.lorvotec.widget.dialog

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsLogger

class WidgetDetailDismissListener(
    private val owner: WidgetDetailDialog,
    private val activity: FragmentActivity,
    private val adContainer: FrameLayout,
    private val source: String,
) : DialogInterface.OnDismissListener {

    /**
     * Releases everything show() attached to the owner, so a later show() starts from empty state.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        val viewPager = owner.viewPager
        val fragmentManager = activity.supportFragmentManager
        if (viewPager != null) {
            // The removal is committed allowing state loss, so it still runs once the activity state
            // is saved. The finally block still clears the list and detaches the adapter either way.
            try {
                val transaction = fragmentManager.beginTransaction()
                owner.fragments.forEach { transaction.remove(it) }
                transaction.commitNowAllowingStateLoss()
            } catch (e: Exception) {

            } finally {
                owner.fragments.clear()
                viewPager.adapter = null
            }
        }
        owner.viewPager = null
        owner.loadingBar = null
        owner.saveButton = null
        owner.fragment = null
        owner.animator?.removeAllListeners()
        owner.animator?.cancel()
        owner.animator = null
        owner.pendingRequest?.destroy()
        owner.pendingRequest = null
        adContainer.removeAllViews()
        // Resetting the timestamp lets show() open again at once instead of waiting out its 2500
        // ms guard.
        owner.lastShowTime = 0L

        AnalyticsLogger.logSourcedEvent("wid_choice", "back", source)
    }
}
