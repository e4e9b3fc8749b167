/*
 * Lists the launcher activities reported by the package manager as AppInfo entries and keeps the
 * result in memory for ten minutes. queryApp searches that same cached list by package name, so
 * both calls share appList and lastQueryTime.
 */
package com.lorvotec.shortcut.app.applist.manager

import android.content.Intent
import app.info.AppInfo
import com.lorvotec.shortcut.ShortCutApplication
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppListManager(val context: ShortCutApplication) {

    var appList = emptyList<AppInfo>()

    private var lastQueryTime = 0L

     suspend fun queryApp(packageName: String?): AppInfo? {
        if (packageName == null) return null
        return try {
            queryAppList().firstOrNull {
                it.activityInfo.packageName == packageName
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

     suspend fun queryAppList(): List<AppInfo> {
        // 10分钟内直接返回已缓存的应用列表
        if (appList.isNotEmpty() && System.currentTimeMillis() - lastQueryTime < 1000 * 60 * 10) {
            return appList
        }
        lastQueryTime = System.currentTimeMillis()
        return withContext(Dispatchers.Default) {
            val filter = Intent(Intent.ACTION_MAIN)
            filter.addCategory(Intent.CATEGORY_LAUNCHER)
            val resolvedList = context.packageManager.queryIntentActivities(filter, 0)
            appList = resolvedList.asSequence().map {
                AppInfo(
                    it.activityInfo.loadLabel(context.packageManager).toString(),
                    it.activityInfo
                )
            }.toList()
            appList
        }
    }
}
