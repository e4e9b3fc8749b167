/*
 * Headless fragment that asks for overlay permission and then shows or fails the pending float. On
 * Flyme, detected from the build display id, it opens the vendor security screen with request code
 * 199. If that fails, or on any other ROM, it uses FloatPermission.request, and exceptions there
 * lead straight to onPermissionResult. A code-199 result triggers the same handling 500 ms later
 * on the main looper. Handling creates the float from the shared builder's config when the
 * permission check passes, or reports the failure to the builder. It then clears the builder and
 * removes the fragment.
 */
package app.permission

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.floating.FloatWindowManager
import com.lzf.easyfloat.EasyFloat
import rom.RomUtils

class FloatWindowPermissionFragment : Fragment() {
    companion object {
        /**
         * Shared by all instances and cleared after each handled result. When it is null, handling
         * only removes the fragment.
         */
        var sharedState: EasyFloat.Builder? = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var isMeizuFlymeOSFlag = false
        val property = RomUtils.getSystemProperty("ro.build.display.id")
        if (!TextUtils.isEmpty(property)) {
            // The lowercased check also matches "Flyme" and "FLYME".
            if (property!!.contains("flyme") || property.lowercase().contains("flyme")) {
                isMeizuFlymeOSFlag = true
            }
        }
        if (isMeizuFlymeOSFlag) {
            try {
                val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
                intent.putExtra("packageName", activity.packageName)
                this@FloatWindowPermissionFragment.startActivityForResult(intent, 199)
            } catch (localException: Exception) {
                try {
                    Log.e("MeizuUtils", "获取悬浮窗权限, 打开AppSecActivity失败, " + Log.getStackTraceString(localException))
                    // Used when the Flyme screen cannot be started; if this also throws, the
                    // result is reported after logging.
                    FloatPermission.request(this@FloatWindowPermissionFragment)
                } catch (e: Exception) {
                    Log.e("MeizuUtils", "获取悬浮窗权限失败, 通用获取方法失败, " + Log.getStackTraceString(e))
                    onPermissionResult()
                }
            }

        } else {
            try {
                FloatPermission.request(this@FloatWindowPermissionFragment)
            } catch (e: Exception) {
                // Failure here is reported without logging.
                Log.getStackTraceString(e)
                onPermissionResult()
            }
        }
    }

    /**
     * With the permission granted the waiting float is shown, else its builder is told; either
     * way this headless fragment leaves.
     */
    private fun onPermissionResult() {
        // If the fragment is detached, handling stops here, leaving sharedState set and the
        // fragment attached.
        val activity = activity ?: return
        sharedState?.let {
            if (FloatPermission.check(activity)) FloatWindowManager.create(activity, it.config)
            else it.callbackCreateFailed("No permission exception. You need to turn on overlay permissions.")
        }
        sharedState = null
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Must match the code used in startActivityForResult. Other request codes are ignored.
        if (requestCode == 199) {
            Handler(Looper.getMainLooper()).postDelayed({ onPermissionResult() }, 500)
        }
    }
}
