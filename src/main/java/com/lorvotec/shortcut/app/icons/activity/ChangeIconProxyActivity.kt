/*
 * Launches another app's activity from a package name and activity class name passed as extras,
 * first checking with the package manager that the target resolves. An unresolvable target shows a
 * failure toast, an exception during the attempt is printed and logged as an analytics event, and
 * the activity then finishes itself.
 */
package com.lorvotec.shortcut.app.icons.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.AppContextHolder
import analytics.AnalyticsLogger
import widgetheme.icon.wallpaper.widgetsart.R

/**
 * 代理 Activity：根据传入的包名和主 Activity 启动目标应用，
 * 目标 Activity 无法解析时提示失败，启动异常时上报事件。
 */
class ChangeIconProxyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            0, 0
        )
        // If either extra is missing, or either one is empty, nothing is launched and no toast
        // appears.
        intent?.getStringExtra("packageName")?.let { packageName ->
            intent?.getStringExtra("mainActivity")?.let { mainActivity ->
                try {
                    if (packageName.isNotEmpty() && mainActivity.isNotEmpty()) {
                        val intentStable1 = Intent()
                        intentStable1.component =
                            ComponentName(packageName, mainActivity)
                        // Resolving first sends a missing target down the toast path instead of
                        // throwing a launch error.
                        if (packageManager.resolveActivity(
                                intentStable1, 0
                            ) != null
                        ) {
                            // Starts the target in a new task rather than on top of this proxy.
                            intentStable1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intentStable1)
                        } else {
                            try {
                                Toast.makeText(
                                    AppContextHolder.getContext(),
                                    R.string.proxy_failed,
                                    Toast.LENGTH_LONG
                                ).show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Only the package name is attached; the activity name is not reported.
                    AnalyticsLogger.logEvent("Proxy",  "failed", Bundle().apply {
                        putString("packageName", packageName)
                    })
                }
            }
        }
        finish()
    }

}
