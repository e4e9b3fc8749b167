/*
 * Chooses the settings screen that lets the user manage this app's permissions, using a
 * manufacturer-specific activity where one is known and the standard application details page
 * otherwise. getValidIntent matches the lowercased manufacturer string and, in one branch, a ROM
 * version that getMiUiVersion reads through a getprop child process. openPermissionSettings
 * launches that intent and retries with createAppDetailsIntent if the launch throws.
 * createAppDetailsIntent is the fallback for every branch that cannot decide.
 */
package com.lorvotec.shortcut.common.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object PermissionIntentUtils {
    /** 小写的手机厂商名 */
    val manufacturer = Build.MANUFACTURER.lowercase()

    /** 根据给定的上下文返回一个有效的 Intent */
    fun getValidIntent(context: Context): Intent {

        // These two manufacturers go straight to the app details page. For any other device, a
        // Build.DISPLAY containing the checked marker also selects it, before further
        // manufacturers are tested.
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return createAppDetailsIntent(context)
        } else {
            // Build.DISPLAY may be null; the safe call then makes the comparison false and
            // matching continues by manufacturer.
            val emuiVersion = Build.DISPLAY?.uppercase()
            return if (emuiVersion?.contains("EMUI") == true) {
                val intent = createAppDetailsIntent(context)
                intent
            } else {
                if (manufacturer.contains("xiaomi")) {
                    // An empty result, returned when the property cannot be read, routes to the
                    // app details page.
                    val rom = getMiUiVersion()
                    if (TextUtils.isEmpty(rom)) {
                        return createAppDetailsIntent(context)
                    } else {
                        try {
                            // Drops the first character and parses the rest. "V12" gives 12, which
                            // selects the editor with an explicit component. "V8" gives 8, which
                            // sets the action only, with no component. "V" or "V12.5" fails to
                            // parse and goes to the catch.
                            val versionInt = rom!!.substring(1).toInt()
                            return if (versionInt >= 9) {
                                Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                                    component = ComponentName(
                                        "com.miui.securitycenter",
                                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                                    )
                                    putExtra("extra_pkgname", context.packageName)
                                }
                            } else if (versionInt >= 7) {
                                Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                                    putExtra("extra_pkgname", context.packageName); // 注意格式
                                } // MIUI权限管理面板
                            } else {
                                return createAppDetailsIntent(context)
                            }
                        } catch (ignore: NumberFormatException) {
                            ignore.printStackTrace()
                            // A version string that does not parse yields the app details page.
                            return createAppDetailsIntent(context)
                        }
                    }

                } else if (manufacturer.contains("oppo")) {
                    // Tries the launcher's shortcut settings activity first; queryIntentActivities
                    // with MATCH_DEFAULT_ONLY confirms something resolves it before it is
                    // returned.
                    val intent = Intent()
                    intent.putExtra("packageName", context.packageName) // 注意格式
                    intent.setClassName(
                        "com.oppo.launcher",
                        "com.oppo.launcher.shortcut.ShortcutSettingsActivity"
                    )
                    try {
                        if (context.packageManager.queryIntentActivities(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            ).size > 0
                        ) {
                            return intent
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    // Reached when the first target does not resolve or the query throws. Only the
                    // component is swapped, so the packageName extra carries over. This second
                    // target is returned without a resolve check.
                    intent.apply {
                        component = ComponentName(
                            "com.color.safecenter",
                            "com.color.safecenter.permission.PermissionManagerActivity"
                        )
                    }
                } else if (manufacturer.contains("vivo")) {
                    // Same two-step pattern as the previous branch, but the extra key here is the
                    // lowercase "packagename".
                    val intent = Intent()
                    intent.apply {
                        putExtra("packagename", context.packageName)
                        component = ComponentName(
                            "com.bbk.launcher2",
                            "com.bbk.launcher2.installshortcut.PurviewActivity"
                        )
                    }
                    try {
                        if (context.packageManager.queryIntentActivities(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            ).size > 0
                        ) {
                            return intent
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    intent.apply {
                        component = ComponentName(
                            "com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                        )
                    }
                } else if (manufacturer.contains("meizu")) {
                    createAppDetailsIntent(context)
                } else if (manufacturer.contains("meizu")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        createAppDetailsIntent(context)
                    } else {
                        Intent("com.meizu.safe.security.SHOW_APPSEC")
                            .apply { putExtra("packageName", context.packageName) }
                            .apply {
                                component = ComponentName(
                                    "com.meizu.safe",
                                    "com.meizu.safe.security.AppSecActivity"
                                )
                            }
                    }
                } else if (manufacturer.contains("sony")) {
                    Intent()
                        .apply { putExtra("packageName", context.packageName) }
                        .apply {
                            component = ComponentName(
                                "com.sonymobile.cta",
                                "com.sonymobile.cta.SomcCTAMainActivity"
                            )
                        }
                } else if (manufacturer.contains("LG")) {
                    Intent(Intent.ACTION_MAIN)
                        .apply { putExtra("packageName", context.packageName) }
                        .apply {
                            component = ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings\$AccessLockSummaryActivity"
                            )
                        }
                } else if (manufacturer.contains("LeMobile")) {
                    Intent(Intent.ACTION_MAIN)
                        .apply { putExtra("packageName", context.packageName) }
                        .apply {
                            component = ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings\$AccessLockSummaryActivity"
                            )
                        }
                } else {
                    createAppDetailsIntent(context)
                }
            }
        }
    }

    fun openPermissionSettings(context: Context) {
        val intent = getValidIntent(context)
        // getValidIntent can return a component the device lacks; startActivity then throws and
        // the catch retries with the app details page.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // The retry is outside any try, so an exception from it reaches the caller.
            e.printStackTrace()
            // 如果启动失败，尝试打开应用详情页面
            context.startActivity(createAppDetailsIntent(context))
        }
    }


    /** 返回 Miui 版本的系统属性 */
    private fun getMiUiVersion(): String {
        // Reads the property by running getprop as a child process and taking the first line of
        // its output.
        val propName = "ro.miui.ui.version.name"
        lateinit var line: String
        var input: BufferedReader? = null
        try {
            // Any failure while starting the process or reading returns an empty string, which
            // getValidIntent treats as an unknown version.
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
        } catch (ex: Exception) {
            return ""
        } finally {
            // The reader is closed on every path, including the early return in the catch; close
            // errors are ignored.
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                }
            }
        }
        return line
    }

    /** 返回打开应用设置页面的 Intent */
    fun createAppDetailsIntent(context: Context): Intent {
        // The data URI has the form package:<packageName>, which the details action uses to pick
        // the app to show.
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
    }

}
