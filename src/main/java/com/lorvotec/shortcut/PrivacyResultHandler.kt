/*
 * Handles the privacy dialog result. A decline records that the dialog was shown, and either way
 * the gift-points task is posted onto the title view. Afterwards it either asks once for the
 * notification permission on Android 13+ or continues to launchComplianceOrReward.
 */
package com.lorvotec.shortcut

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lorvotec.shortcut.common.utils.MmkvStore
import app.privacy.PrivacyDialogListener

class PrivacyResultHandler(val activity: MainActivity) : PrivacyDialogListener {

    override fun onPrivacyResult(agreed: Boolean) {
        if (!agreed) MmkvStore.putBoolean("privacy_has_show", true)

        // The task is queued on the view's message queue, so it runs after this callback returns.
        activity.binding.llTitle.post(MainActivityTask(activity, taskType = 2))

        // On Android 13+ ask once for the notification permission, otherwise continue directly
        val afterPrivacy = {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // The flag defaults to true and is set false after the first request, so this path
                // asks for the permission at most once.
                val isNotFirst = MmkvStore.getBoolean("notify_first_request", true)
                if (isNotFirst &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED
                ) {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 999
                    )
                    MmkvStore.putBoolean("notify_first_request", false)
                } else {
                    // When the permission is requested instead, launchComplianceOrReward is not
                    // called here, and request code 999 identifies the result.
                    activity.launchComplianceOrReward()
                }
            } else {
                activity.launchComplianceOrReward()
            }
        }

        afterPrivacy()
    }
}
