/*
 * Turns a fetched theme page into pager items and updates the preview activity's adapter,
 * load-more state and first selection. PreviewLoadJob fills the items inside a coroutine scope,
 * and the result is awaited before the adapter list is touched. The list is kept circular, with a
 * copy of the last real item at the front and a copy of the first at the back. A pending
 * selectPosition is used once and then reset to -1; after that the page change callback is
 * registered and the guide may be shown.
 */
package com.lorvotec.shortcut.app.themes.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.lorvotec.shortcut.app.themes.model.PreviewBean
import com.lorvotec.shortcut.app.themes.model.ThemeBean
import com.lorvotec.shortcut.common.utils.MmkvStore
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun PreviewActivityOne.applyThemeBean(bean: ThemeBean?, loadmore: Boolean) {
    // A null bean or a null list returns before themeBean or the adapter changes.
    bean ?: return
    val themes = bean.list ?: return
    themeBean = bean
    val items = ArrayList<PreviewBean>()
    coroutineScope {
        async {
            PreviewLoadJob(themes, this@applyThemeBean, items)()
        }.await()
    }
    if (loadmore) {
        if (items.isNotEmpty()) {
            // Drop the wrap-around copies, append, then add fresh copies at both ends
            val list = adapter.data
            // Worked example: [C,A,B,C,A] with new items D,E becomes [A,B,C], then [A,B,C,D,E],
            // then [E,A,B,C,D,E,A].
            list.removeAt(0)
            list.removeAt(list.size - 1)
            list.addAll(items)
            list.add(list[0])
            list.add(0, list[list.size - 2])
            try {
                adapter.notifyItemChanged(0)
                adapter.notifyItemChanged(binding.themeViewPager.currentItem + 1)
            } catch (_: Exception) {
            }
        }
    } else {
        // Duplicate edge items so the pager can wrap around
        if (items.isNotEmpty()) {
            // [A,B,C] becomes [A,B,C,A] and then [C,A,B,C,A]; a single item A becomes [A,A,A].
            items.add(items[0])
        }
        if (items.size > 1) {
            items.add(0, items[items.size - 2])
        }
        adapter.setList(items)
    }
    if (bean.hasLoadMore) {
        adapter.loadMoreModule.loadMoreComplete()
    } else {
        adapter.loadMoreModule.loadMoreEnd()
    }
    if (loadmore) {
        val networkInfo: NetworkInfo? = try {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        } catch (_: Exception) {
            null
        }
        // When the network is offline or unknown, load more stays enabled; when it is connected,
        // load more follows hasLoadMore.
        val enableLoad = if (networkInfo?.isConnected == true) {
            bean.hasLoadMore
        } else {
            true
        }
        adapter.loadMoreModule.isEnableLoadMore = enableLoad
    } else {
        adapter.loadMoreModule.isEnableLoadMore = true
    }
    if (selectPosition != -1) {
        enableLoadMore(selectPosition)
        binding.themeViewPager.setCurrentItem(selectPosition,false)
        try {
            // A failed cast or lookup is ignored, and currentData keeps its previous value.
            currentData = adapter.getItem(selectPosition) as PreviewBean
        } catch (_: Exception) {}
        refreshDesignerEntry()
        selectPosition = -1
        registerOnPageChangeCallback()
        if (MmkvStore.getBoolean(SHOW_GUIDE,true)) {
            binding.themeViewPager.post {
                showGuide()
            }
        }
    }
    canScroll(true)
    refreshBtn()
}
