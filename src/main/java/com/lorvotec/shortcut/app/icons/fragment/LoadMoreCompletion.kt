/*
 * After a 200 ms pause, hides the fragment's loading view, marks the running load-more as complete
 * and decides whether paging stays on. With no connected network, or if the ConnectivityManager
 * query throws, load-more is left enabled so that scrolling can retry. Otherwise it follows
 * bean.hasLoadMore, and a null bean turns paging off. The network check and the flag are skipped
 * when the fragment has no activity.
 */
package com.lorvotec.shortcut.app.icons.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.lorvotec.shortcut.app.icons.model.IconList
import kotlinx.coroutines.delay

/**
 * Hides the loading state and updates load-more once an icon list has arrived.
 */
internal class LoadMoreCompletion(
    private val fragment: IconsFragment,
    private val bean: IconList?,
) {
    suspend fun complete() {
        delay(200)
        fragment.loadingViewModel.hideLoading()
        fragment.iconsAdapter.loadMoreModule.loadMoreComplete()
        fragment.activity?.apply {
            val noNetwork = try {
                val activeNetworkInfo: NetworkInfo? =
                    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo
                activeNetworkInfo == null || !activeNetworkInfo.isConnected
            } catch (e: Exception) {
                true
            }
            if (noNetwork)
                fragment.iconsAdapter.loadMoreModule.isEnableLoadMore = true
            else
                fragment.iconsAdapter.loadMoreModule.isEnableLoadMore = bean?.hasLoadMore ?: false
        }
    }
}
