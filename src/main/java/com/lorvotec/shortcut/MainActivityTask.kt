package com.lorvotec.shortcut

import analytics.AnalyticsLogger
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import repository.GemsRepository
import repository.GemsRepositoryImpl

/**
 * Runs one of several MainActivity tasks, chosen by [taskType].
 */
class MainActivityTask(
    val activity: MainActivity,
    val taskType: Int  // 0=onInitViewReady, 1=Facebook logger setup, else=gift points
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> MainActivity.onInitViewReady(activity)
            1 -> {
                // Create the Facebook event logger once, initializing the SDK first if needed
                if (AnalyticsLogger.logger == null) {
                    if (FacebookSdk.isInitialized()) {
                        AnalyticsLogger.logger = AppEventsLogger.newLogger(activity)
                    } else {
                        // When the SDK is not initialized yet, this run only starts
                        // initialization; the logger is assigned once it completes.
                        FacebookSdk.sdkInitialize(activity) {
                            AnalyticsLogger.logger = AppEventsLogger.newLogger(activity)
                        }
                    }
                }
            }
            else -> {
                // Any task type other than 0 and 1 credits gift_points_amount gems. The cast
                // throws ClassCastException if the repository is another implementation.
                val gemsRepository: GemsRepository = GemsRepositoryImpl.getInstance()
                (gemsRepository as GemsRepositoryImpl).addGems(activity.gift_points_amount)
            }
        }
    }
}
