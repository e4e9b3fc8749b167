package app.permission

import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The "display over other apps" permission that the float windows need.
 */
object FloatPermission {

    @JvmStatic
    fun check(context: Context): Boolean = Settings.canDrawOverlays(context)

    /**
     * Opens the system screen for this app; the fragment gets the result under request code 199.
     */
    @JvmStatic
    fun request(fragment: Fragment) {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + fragment.activity.packageName)
        )
        fragment.startActivityForResult(intent, 199)
    }
}
