/*
 * Handles the values of one flow from the shortcut edit screen, and the type fixed at construction
 * picks the branch for every value. Type 0 logs a photo click and opens gallery picking. Type 1
 * fills the gallery dialog and sets its load-more state. Type 2 shakes the gems entry, type 3
 * applies a selected app, and any other type sets the app name. Each branch casts the value to the
 * kind it expects, so a value of another kind throws.
 */
package com.lorvotec.widget.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import analytics.AnalyticsLogger
import app.info.AppInfo
import background.BackGroundItem
import com.lorvotec.widget.model.WidgetsListBean
import kotlinx.coroutines.flow.FlowCollector
import unnamed.GemsAnimHelper

/** Collects the flows of [EditShortcutWidgetActivity]; [type] selects which flow is handled. */
internal class ShortcutEditCollector(
    private val activity: EditShortcutWidgetActivity,
    private val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val bean = value as BackGroundItem
                // The event is logged before the gallery picker opens.
                AnalyticsLogger.logSimpleEvent("shortcut_photo", "click")
                activity.viewModel.pickGallery(activity)
            }

            1 -> {
                // A null result has a null list, so it shows the empty hint and ends load-more.
                val result = value as WidgetsListBean?
                if (result?.isLoadMore == true) {
                    // A load-more page is appended and the empty hint is left as it is.
                    result.list?.let { activity.galleryDialogAdapter?.addData(it) }
                } else {
                    if (result?.list.isNullOrEmpty()) {
                        activity.galleryBinding?.emptyLayout?.hintTitleTV?.visibility = View.VISIBLE
                        activity.galleryBinding?.emptyLayout?.hintIV?.visibility = View.VISIBLE
                    } else {
                        // A first page replaces the dialog's contents with setList.
                        result?.list?.let { activity.galleryDialogAdapter?.setList(it) }
                        activity.galleryBinding?.emptyLayout?.hintTitleTV?.visibility = View.GONE
                        activity.galleryBinding?.emptyLayout?.hintIV?.visibility = View.GONE
                    }
                }
                // The loading view is hidden after every result, whichever branch ran.
                activity.galleryBinding?.loading?.visibility = View.GONE
                if (result?.hasLoadMore == true) {
                    activity.galleryDialogAdapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    activity.galleryDialogAdapter?.loadMoreModule?.loadMoreEnd()
                }
                var netInfo: NetworkInfo? = null
                // If the lookup throws, netInfo stays null and the network counts as offline.
                try {
                    val cm =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    netInfo = cm.activeNetworkInfo
                } catch (e: Exception) {
                }
                val netOk = netInfo != null && netInfo.isConnected
                // Offline always passes true to isEnableLoadMore. Online passes hasLoadMore, or false when the
                // result is null.
                if (netOk) {
                    activity.galleryDialogAdapter?.loadMoreModule?.isEnableLoadMore = result?.hasLoadMore ?: false
                } else {
                    activity.galleryDialogAdapter?.loadMoreModule?.isEnableLoadMore = true
                }
            }

            2 -> {
                val aBoolean = value as Boolean
                if (aBoolean && !activity.isPaused)
                    GemsAnimHelper.startShake(activity.binding.includeTitle.includeGemsEntry.llGemsEntry)
            }

            3 -> {
                // The pair carries a nullable AppInfo first and a Number count second.
                val pair = value as Pair<*, *>
                // This cast is outside the try, so a wrong first element throws from emit.
                val selectedApp = pair.first as AppInfo?
                try {
                    // A null app skips both updates.
                    if (selectedApp != null) {
                        // If this cast or updateWidgetShortcut throws, the catch swallows it, and
                        // updateCurrentAppName is then skipped.
                        val allAppCount = (pair.second as Number).toInt()
                        activity.updateWidgetShortcut(selectedApp, allAppCount)
                        activity.updateCurrentAppName(
                            selectedApp.activityInfo.packageName,
                            selectedApp.appName
                        )
                    }
                } catch (e: Exception) {
                }
            }

            else -> {
                // The package name is null here, and the emitted string, which may be null,
                // becomes the name.
                activity.updateCurrentAppName(null, value as String?)
            }
        }
    }

}
