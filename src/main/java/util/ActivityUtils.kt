package util

import android.app.ActivityManager
import android.content.Context

object ActivityUtils {

    /**
     * Null until the memory is first read (CustomGlideModule or shouldSkipTransition).
     */
    @JvmStatic
    var lowRamDevice: Boolean? = null

    /**
     * Glide cross-fades are skipped on low-RAM devices, those with less than about 3 GB.
     */
    @JvmStatic
    fun shouldSkipTransition(context: Context): Boolean {
        if (lowRamDevice == null) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            lowRamDevice = memoryInfo.totalMem / 1000 / 1000 < 3000L
        }
        return lowRamDevice ?: false
    }
}
