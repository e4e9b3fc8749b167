/*
 * Handles the values of one flow from the widget edit screen, and the type fixed at construction
 * picks the branch used for every emitted value. Type 0 expects a Boolean and shakes the gems
 * entry. Any other type expects a nullable WidgetsListBean: it fills the inline gallery and the
 * gallery dialog adapter, then sets the dialog's load-more state from the result and the current
 * connectivity. Each branch casts the value to the kind it expects, so a value of another kind
 * throws.
 */
package com.lorvotec.widget.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.lorvotec.shortcut.databinding.ActivityEditWidgetBinding
import com.lorvotec.widget.model.WidgetsListBean
import kotlinx.coroutines.flow.FlowCollector
import unnamed.GemsAnimHelper

/** Collects the flows of [EditWidgetActivity]; [type] selects which flow is handled. */
internal class EditWidgetCollector(private val activity: EditWidgetActivity, private val type: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // A null value also makes this non-null cast throw.
                if (value as Boolean) {
                    // The shake is skipped while the activity is paused.
                    if (!activity.isPaused)
                        GemsAnimHelper.startShake((activity.binding as ActivityEditWidgetBinding).includeTitle.includeGemsEntry.llGemsEntry)
                }
            }

            else -> {
                // A null result has a null list, so it takes the hide-gallery branch below and
                // then reaches loadMoreEnd.
                val result = value as WidgetsListBean?

                if (result?.isLoadMore == true) {
                    // A load-more page goes only to the dialog adapter; galleryList and the inline
                    // gallery keep what they had.
                    result.list?.let { activity.galleryDialogAdapter?.addData(it) }
                } else {
                    if (!result?.list.isNullOrEmpty()) {
                        result?.list?.run {
                            (activity.binding as ActivityEditWidgetBinding).llGallery.visibility =
                                View.VISIBLE
                            (activity.binding as ActivityEditWidgetBinding).rvGallery.visibility =
                                View.VISIBLE
                            // Items are appended, so each non-load-more result with items adds to
                            // galleryList rather than replacing it.
                            activity.galleryList
                                .addAll(this)
                            // The inline gallery shows at most the first five items
                            if (this.size > 5) {
                                // For example, 8 items show indices 0 to 4 inline, while
                                // galleryList gets all 8.
                                activity.galleryAdapter.setList(this.subList(0, 5))
                            } else {
                                // For example, 3 items give subList(0, 3), the whole list.
                                activity.galleryAdapter.setList(this.subList(0, this.size))
                            }
                        }
                    } else {
                        (activity.binding as ActivityEditWidgetBinding).llGallery.visibility = View.GONE
                        (activity.binding as ActivityEditWidgetBinding).rvGallery.visibility = View.GONE
                    }
                }
                // When hasLoadMore is not true, including a null result, the dialog is told that
                // no more pages follow.
                if (result?.hasLoadMore == true) {
                    activity.galleryDialogAdapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    activity.galleryDialogAdapter?.loadMoreModule?.loadMoreEnd()
                }
                // If the lookup throws, the network counts as offline. Offline always passes true
                // to isEnableLoadMore; online passes hasLoadMore, or false for a null result.
                var netInfo: NetworkInfo? = null
                try {
                    val cm =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // activeNetworkInfo is null when there is no active network, which also counts
                    // as offline.
                    netInfo = cm.activeNetworkInfo
                } catch (e: java.lang.Exception) {
                }
                val netOk = netInfo != null && netInfo.isConnected
                if (netOk) {
                    activity.galleryDialogAdapter?.loadMoreModule?.isEnableLoadMore = result?.hasLoadMore ?: false
                } else {
                    activity.galleryDialogAdapter?.loadMoreModule?.isEnableLoadMore = true
                }


            }
        }
    }
}
