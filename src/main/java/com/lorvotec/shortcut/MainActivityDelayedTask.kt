/*
 * MainActivity posts this Runnable to run one action later, chosen by taskId. The possible actions
 * are queueing the Facebook logger setup on a background executor, showing the unlock reward ad,
 * refreshing subscription state or starting billing, showing the detail interstitial, and showing
 * native ads at fixed placements. The int constructor stores the activity and a descriptive name
 * for the ID, while the string constructor sets only the name. run() needs activity to be set, and
 * every branch except 0 does nothing when the activity is finishing or destroyed.
 */
package com.lorvotec.shortcut

import com.lorvotec.shortcut.common.ad.AdManager
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.extension.isActivityInvalid
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.shortcut.common.utils.AppExecutors
import com.xm.play.billing.BillingManager

/**
 * Named deferred task for MainActivity, chosen by [taskId].
 */
class MainActivityDelayedTask : Runnable {
    var activity: MainActivity? = null
    var taskId: Int = 0
    var taskName: String = ""
        private set

    constructor(activity: MainActivity, taskId: Int) {
        this.taskId = taskId
        // Every ID stores the activity and only the name differs, so IDs outside 1 to 5 all get
        // the last name.
        when (taskId) {
            1 -> {
                this.activity = activity
                taskName = "loadRewardAd"
            }
            2 -> {
                this.activity = activity
                taskName = "refreshSubscribeState"
            }
            3 -> {
                this.activity = activity
                taskName = "loadInterStitialAd"
            }
            4 -> {
                this.activity = activity
                taskName = "loadDownloadAd"
            }
            5 -> {
                this.activity = activity
                taskName = "loadThemePreviewAd"
            }
            else -> {
                this.activity = activity
                taskName = "FacebookReporter"
            }
        }
    }

    constructor(name: String) {
        taskName = name
    }

    override fun run() {
        // activity must be set before run, as the int constructor does.
        val act = activity!!
        when (taskId) {
            // ID 0 hands the Facebook logger setup (MainActivityTask type 1) to the executor
            // instead of running it on this thread.
            0 -> AppExecutors.executor().execute(MainActivityTask(act, taskType = 1))
            1 -> if (!act.isFinishing && !act.isDestroyed) AdManager.showUnlockRewardAd(act) else Unit
            2 -> if (!act.isActivityInvalid()) {
                // If billing is ready, the subscription state is refreshed; otherwise this run
                // only starts the billing client and does not refresh.
                if (BillingManager.getInstance().isBillingReady()) SubscribeManager.refreshSubscribeState()
                else BillingManager.getInstance().initBillingSdkClient()
            } else Unit
            3 -> if (!act.isFinishing && !act.isDestroyed) AdManager.showDetailInterstitial(act)
            4 -> if (!act.isFinishing && !act.isDestroyed) AdManager.showAdAtPlacement(act, "download_native", "right_top") else Unit
            else -> if (!act.isFinishing && !act.isDestroyed && RemoteConfigRepository.getString2("theme_previewpop_switch", "0") != "0") {
                AdManager.showAdAtPlacement(act, "ThemePreviewPopNative", "left_top")
            }
        }
    }
}
