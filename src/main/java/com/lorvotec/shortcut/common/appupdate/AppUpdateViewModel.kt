/*
 * Checks Play for a flexible update, publishes it through updateInfo for the UI, and later starts
 * and tracks the update flow. checkAppUpdate must run first, because it creates the
 * AppUpdateManager that performAppUpdate reuses; calling performAppUpdate before that does
 * nothing. onActivityResult logs the user's choice and, on acceptance, registers the shared
 * AppUpdateSession listener that reports the finished download.
 */
package com.lorvotec.shortcut.common.appupdate

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.AppContextHolder
import analytics.AnalyticsLogger
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.lorvotec.shortcut.common.utils.MmkvStore

public class AppUpdateViewModel(
) : ViewModel() {

    private var appUpdateManager: AppUpdateManager? = null

    private val _updateInfo: MutableLiveData<AppUpdateInfo> = MutableLiveData<AppUpdateInfo>()

    public val updateInfo: LiveData<AppUpdateInfo>
        get() = this._updateInfo

    public fun checkAppUpdate() {
        // Creates the manager on the first check and reuses it on later ones.
        val updateManager = this.appUpdateManager ?: AppUpdateManagerFactory.create(AppContextHolder.getContext())
        this.appUpdateManager = updateManager
        val updateTask = updateManager.appUpdateInfo
        updateTask.addOnSuccessListener { info ->
            val availableVersionCode = info.availableVersionCode().toString()
            // Each available version is offered at most twice.
            val count = MmkvStore.getInt(availableVersionCode, 0)
            // Example: for version 57 the stored counter is 0 on the first offer and 1 on the
            // second; once it reads 2, the check returns without posting anything.
            if (count == 2) {
                return@addOnSuccessListener
            }
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // The counter rises only when an update is both available and allowed as flexible,
                // so checks that find no update do not use up the two offers.
                MmkvStore.putInt(count + 1, availableVersionCode)
                _updateInfo.setValue(info)
            }
        }
    }

    public fun onActivityResult(resultCode: Int) {
        // Type 1 marks any result other than RESULT_OK; type 2 marks an accepted flow.
        if (resultCode != Activity.RESULT_OK) {
            val eventBundle = Bundle()
            eventBundle.putString("type", "1")
            AnalyticsLogger.logEvent("renew_pop_button", "click", eventBundle)
        } else {
            val eventBundle = Bundle()
            eventBundle.putString("type", "2")
            AnalyticsLogger.logEvent("renew_pop_button", "click", eventBundle)
            if (AppUpdateSession.instance == null) {
                AppUpdateSession.instance = AppUpdateSession()
            }
            val versionSession = AppUpdateSession.instance
            if (versionSession != null) {
                val updateManager = versionSession.appUpdateManager ?: AppUpdateManagerFactory.create(AppContextHolder.getContext())
                versionSession.appUpdateManager = updateManager
                // Unregistering before registering keeps only one listener attached, even if the
                // flow is accepted twice.
                if (versionSession.registered) {
                    updateManager.unregisterListener(versionSession.listener)
                }
                versionSession.registered = true
                updateManager.registerListener(versionSession.listener)
            }
        }
    }

    public fun performAppUpdate(
        appUpdateInfo: AppUpdateInfo,
        activity: Activity,
        requestCode: Int,
    ) {
        try {
            // With a null manager nothing is called, and any Throwable from starting the flow is
            // dropped.
            this.appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, requestCode)
        } catch (t: Throwable) {
        }
    }
}
