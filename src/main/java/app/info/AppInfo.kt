/*
 * Holds an app name together with an ActivityInfo, compared by value.
 */
package app.info

import android.content.pm.ActivityInfo

data class AppInfo (val appName: String, val activityInfo: ActivityInfo)
