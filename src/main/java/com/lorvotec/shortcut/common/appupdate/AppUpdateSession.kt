package com.lorvotec.shortcut.common.appupdate

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * Lives from the user's acceptance of a flexible update until the download is done or the app
 * terminates. registered tells whether listener is currently registered on appUpdateManager.
 */
class AppUpdateSession {

    var registered = false

    var appUpdateManager: AppUpdateManager? = null

    val listener: InstallStateUpdatedListener = AppUpdateInstallListener(this)

    companion object {
        var instance: AppUpdateSession? = null
    }
}
