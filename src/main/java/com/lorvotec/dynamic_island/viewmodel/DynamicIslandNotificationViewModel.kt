/*
 * Builds two observable lists of the apps returned by appListManager, split by whether each
 * package is in the notification whitelist, and moves an app between them when the user toggles
 * it. Construction logs two analytics events and launches a coroutine. On the IO dispatcher it
 * drops system apps unless they are whitelisted, keeps one row per package and draws each icon
 * into a pooled bitmap. It then replaces both lists. A toggle moves the entity, rewrites the
 * stored whitelist set and broadcasts that set as JSON under the package-prefixed
 * NOTIFICATION_APPS_UPDATE action.
 */
package com.lorvotec.dynamic_island.viewmodel

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import app.AppContextHolder
import com.bumptech.glide.Glide
import com.lorvotec.dynamic_island.ui.notification.NotificationEntity
import com.lorvotec.shortcut.app.applist.manager.AppListManager
import com.lorvotec.shortcut.common.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.DynamicIslandConfig

class DynamicIslandNotificationViewModel(private val appListManager: AppListManager): ViewModel() {
    /**
     * The load puts each entity into exactly one of these two lists, and toggles move entities
     * between them.
     */
    val notificationEnabledApps = mutableStateListOf<NotificationEntity>()
    val notificationDisabledApps = mutableStateListOf<NotificationEntity>()

    init {
        loadNotificationAppsInfo()
    }

    /**
     * True only when the package's ApplicationInfo has FLAG_SYSTEM set; an unknown package or
     * missing info gives false, so such apps are kept as user apps.
     */
    private fun isSystemApplication(packageName: String): Boolean {
        val packageManager = AppContextHolder.getContext().packageManager

        try {
            val packageInfo = packageManager.getPackageInfo(
                packageName,
                android.content.pm.PackageManager.GET_CONFIGURATIONS
            )

            packageInfo?.applicationInfo?.let { applicationInfo ->
                return (applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Returns (whitelisted, not whitelisted) in the order the app list gives them; the work runs
     * on Dispatchers.IO because it queries packages and draws icons.
     */
    private suspend fun loadAppList(): Pair<List<NotificationEntity>, List<NotificationEntity>> = withContext(Dispatchers.IO) {
        val appList = appListManager.queryAppList()
        val enabledAppList = ArrayList<NotificationEntity>()
        val disabledAppList = ArrayList<NotificationEntity>()
        val whitePackageNames = DynamicIslandConfig.getWhitePackageNames()
        // The default list only keeps system apps from being dropped; it never puts an app in the
        // enabled list, which depends on whitePackageNames alone.
        val defaultWhitePackageNames = DynamicIslandConfig.DEFAULT_WHITE_PACKAGES

        val notificationApps = mutableSetOf<String>()

        for (appInfo in appList) {
            val packageName = appInfo.activityInfo.packageName

            // System apps are listed only when they are whitelisted
            if (isSystemApplication(packageName) &&
                whitePackageNames?.contains(packageName) != true &&
                !defaultWhitePackageNames.contains(packageName)) {
                continue
            }

            // Several entries can share one package; only the first keeps a row, e.g. two entries
            // for package p give one entity.
            if (!notificationApps.add(packageName)) {
                continue
            }

            val packageManager = AppContextHolder.getContext().packageManager
            val drawable = appInfo.activityInfo.loadIcon(packageManager)

            val iconBitmap = if (drawable != null) {
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                // A zero width or height gives no bitmap, and the entity is built with a null
                // icon.
                if (width == 0 || height == 0) null
                else {
                    // Takes a bitmap from Glide's pool at the drawable's own size in ARGB_8888;
                    // the bounds set below match that size so the icon fills it exactly.
                    val recycledBitmap = Glide.get(AppContextHolder.getContext())
                        .bitmapPool
                        .get(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(recycledBitmap)
                    drawable.setBounds(0, 0, width, height)
                    drawable.draw(canvas)
                    recycledBitmap
                }
            } else null

            val notificationEntity = NotificationEntity(
                iconBitmap = iconBitmap,
                appName = appInfo.appName,
                packageName = packageName
            )

            // When whitePackageNames is null, every app goes to the disabled list, including
            // system apps kept by the default list.
            if (whitePackageNames?.contains(packageName) == true) {
                enabledAppList.add(notificationEntity)
            } else {
                disabledAppList.add(notificationEntity)
            }
        }

        return@withContext Pair(enabledAppList, disabledAppList)
    }

    private fun loadNotificationAppsInfo() {
        AnalyticsLogger.logEvent("Island", "app_click")
        AnalyticsLogger.logEvent("Island", "app_show")
        // Runs in viewModelScope, so the lists are replaced on the main dispatcher after
        // loadAppList returns, and the work stops if the view model is cleared.
        viewModelScope.launch {
            val (enabledApps, disabledApps) = loadAppList()
            // Both lists are cleared before refilling, so loading again does not duplicate rows.
            notificationEnabledApps.clear()
            notificationDisabledApps.clear()
            if (enabledApps.isNotEmpty()) {
                notificationEnabledApps.addAll(enabledApps)
            }
            if (disabledApps.isNotEmpty()) {
                notificationDisabledApps.addAll(disabledApps)
            }
        }
    }

    private fun onNotificationAppsUpdate() {
        val context = AppContextHolder.getContext()
        val notificationAppsUpdateBroadcastIntent = "${context.packageName}.NOTIFICATION_APPS_UPDATE"
        val broadcastIntent = Intent(notificationAppsUpdateBroadcastIntent)

        // Sends what is stored under this key, not the lists; a stored set {a.b} goes out as
        // ["a.b"], and a missing set goes out as an empty string rather than a JSON array.
        val whitePackageNames = MmkvStore.getStringSet("NOTIFICATION_WHITE_PACKAGENAMES")
        val whitePkgNamesJson = if (whitePackageNames != null) {
            MmkvStore.gson.toJson(whitePackageNames)
        } else {
            ""
        }

        broadcastIntent.putExtra("notification_white_pkgnames", whitePkgNamesJson)
        context.sendBroadcast(broadcastIntent)
    }

    /**
     * Nothing happens when the entity is not in the list it would leave, so repeating a toggle
     * with the same value neither writes storage nor broadcasts.
     */
    fun onNotificationAppSwitchChange(enabled: Boolean, notificationEntity: NotificationEntity) {
        if (enabled) {
            if (notificationDisabledApps.contains(notificationEntity)) {
                if (notificationDisabledApps.remove(notificationEntity)) {
                    notificationEnabledApps.add(notificationEntity)
                }
                val pkgName = notificationEntity.packageName
                val whitePkgNames = DynamicIslandConfig.getWhitePackageNames()
                // Copies the current whitelist into a new set, so the set DynamicIslandConfig
                // returned is not changed in place.
                val tempPkgNames = mutableSetOf<String>()
                whitePkgNames?.let {
                    tempPkgNames.addAll(it)
                }
                // Writes only when the package was new to the set; the broadcast below is sent
                // either way.
                tempPkgNames.add(pkgName).let {
                    if (it) {
                        MmkvStore.putStringSet("NOTIFICATION_WHITE_PACKAGENAMES", tempPkgNames)
                    }
                }
                onNotificationAppsUpdate()
            }
        } else {
            if (notificationEnabledApps.contains(notificationEntity)) {
                if (notificationEnabledApps.remove(notificationEntity)) {
                    notificationDisabledApps.add(notificationEntity)
                }
                val pkgName = notificationEntity.packageName
                val whitePkgNames = DynamicIslandConfig.getWhitePackageNames()
                val tempPkgNames = mutableSetOf<String>()
                whitePkgNames?.let {
                    tempPkgNames.addAll(it)
                }
                // Writes only when the package was in the set, e.g. disabling an app that is in
                // the enabled list but missing from the stored whitelist leaves storage as it is
                // but still broadcasts.
                tempPkgNames.remove(pkgName).let {
                    if (it) {
                        MmkvStore.putStringSet("NOTIFICATION_WHITE_PACKAGENAMES", tempPkgNames)
                    }
                }
                onNotificationAppsUpdate()
            }
        }
    }

}
