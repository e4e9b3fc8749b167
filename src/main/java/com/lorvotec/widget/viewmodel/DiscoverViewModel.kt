/*
 * Supplies the discover screen with its hot-widget list and places banner and ad placeholders into
 * it. loadData fetches the page on the IO dispatcher and always emits on widgetsList, using an
 * empty bean when anything fails. getWidgetHotList inserts the placeholders at positions read once
 * from remote config. subscribeStateChange strips the placeholders and rebuilds the list when
 * subscription status changes. moreClick logs the click and emits a tab index to the fragment's
 * shared flow.
 */
package com.lorvotec.widget.viewmodel

import android.os.Bundle
import analytics.AnalyticsLogger
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvotec.shortcut.common.config.RemoteConfigRepository
import com.lorvotec.shortcut.common.subscribe.SubscribeManager
import com.lorvotec.widget.adapter.WidgetHotAdapter
import api.WidgetApi
import com.lorvotec.widget.fragment.DiscoverFragment
import com.lorvotec.widget.model.WidgetHot
import com.lorvotec.widget.model.WidgetHotBean
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class DiscoverViewModel : ViewModel() {
    /**
     * No replay buffer is configured, so a value emitted while nothing is collecting is dropped.
     */
    private val _widgetsList = MutableSharedFlow<WidgetHotBean?>()
    val widgetsList = _widgetsList.asSharedFlow()

    /**
     * Read once per view model; a value that is not numeric falls back to 0.
     */
    private val dynamicIslandIndex by lazy {
        try {
            RemoteConfigRepository.getString2("island_banner_show", "0").toInt()
        } catch (_: Exception) {
            0
        }
    }


    /**
     * Falls back to 2; a value of 0 turns off ad placement through the check in getWidgetHotList.
     */
    private val adIndex by lazy {
        try {
            RemoteConfigRepository.getString2("widgetsart_discover", "2").toInt()
        } catch (_: Exception) {
            2
        }
    }


    private fun getTabIndex(category: String): Int {
        when (category) {
            "clock" -> return 6
            "digital_clock" -> return 3
            "weather" -> return 5
            "calendar" -> return 4
            "equipment_panel" -> return 1
            "Themes" -> return 100
            "battery" -> return 2
        }
        // Any unlisted category, including a case mismatch, gives -1, and moreClick then skips
        // navigation.
        return -1

    }

    // region ad/find
    fun getWidgetHotList(items: List<WidgetHot>?): ArrayList<WidgetHot> {
        val list = arrayListOf<WidgetHot>()

        if (items == null) return list
        val isVip = SubscribeManager.isVip()
        val tempList = arrayListOf<WidgetHot>()
        for (i in items.indices) {
            tempList.add(items[i])
            // Item i is already appended, so inserting at i puts the banner just before it; for
            // example, index 1 with items [A, B, C] gives [A, banner, B, C]. An index outside the
            // list adds no banner.
            if (i == dynamicIslandIndex) {
                // -200: dynamic island banner item
                tempList.add(i, WidgetHot(null, viewType = -200))
            }
        }

        if (isVip.not()) {
            // An ad goes before every element whose index is a nonzero multiple of adIndex, and
            // the banner counts as an element; with adIndex 2, [X0..X4] becomes X0, X1, ad, X2,
            // X3, ad, X4.
            tempList.forEachIndexed { index, it ->
                if (index != 0 && adIndex != 0 && index % adIndex == 0) {
                    // -100: ad banner item
                    list.add(WidgetHot(null, viewType = -100))
                }
                list.add(it)
            }
        } else {
            list.addAll(tempList)
        }
        return list

    }


    // endregion

    suspend fun loadData() {
        withContext(Dispatchers.IO) {
            // If the service is still null, the cast throws and the outer catch emits an empty
            // bean.
            val body = try {
                // Look up the cached API service, creating and caching it when absent.
                val className = WidgetApi::class.java.name
                var service: Any? = RequestManager.serviceCache?.get(className)
                if (service == null) {
                    try {
                        service = RequestManager.retrofit?.create(WidgetApi::class.java)
                        if (service != null) {
                            RequestManager.serviceCache?.put(className, service)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                (service as WidgetApi).getHotWidgetPage()
            } catch (_: Exception) {
                _widgetsList.emit(WidgetHotBean(arrayListOf()))
                return@withContext
            }
            try {
                // Null data or a null list is replaced, so collectors always receive a bean with a
                // non-null list.
                if (body.data == null) {
                    body.data = WidgetHotBean(arrayListOf())
                } else if (body.data?.list == null) {
                    body.data?.list = arrayListOf()
                }
                _widgetsList.emit(body.data)
            } catch (_: Exception) {
                _widgetsList.emit(
                    WidgetHotBean(arrayListOf())
                )
            }

        }
    }

    fun subscribeStateChange(isVip: Boolean, mAdapter: WidgetHotAdapter?) {
        mAdapter ?: return
        try {
            // The adapter's own list is edited in place before it is rebuilt. If an exception
            // occurs, the adapter is left with whatever was removed so far.
            val items = mAdapter.data
            val iterator = items.iterator()
            // Remove inserted island (-200), ad (-100) and header (-300) items
            while (iterator.hasNext()) {
                val it = iterator.next()
                // Header items (-300) are removed as well and are not re-added by
                // getWidgetHotList.
                if (it.viewType == -200 || it.viewType == -100 || it.viewType == -300) {
                    iterator.remove()
                }
            }
            val newItems = getWidgetHotList(items)
            mAdapter.setNewInstance(newItems)
        } catch (_: Exception) {
        }

    }

    fun moreClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        try {
            // A position out of range or an item that is not a WidgetHot throws and is swallowed;
            // an item with no category does nothing.
            val item = adapter.data[position] as WidgetHot
            item.category?.let { id ->
                val bundle = Bundle()
                bundle.putString("name", id)
                // The event is logged before the tab lookup, so clicks on unmapped categories are
                // still recorded.
                AnalyticsLogger.logEvent(
                    "more", "click", bundle
                )
                val index = getTabIndex(id)
                if (index == -1) return
                // A coroutine is launched because emit is a suspending call.
                viewModelScope.launch {
                    DiscoverFragment._selectTab.emit(index)
                }
            }
        } catch (_: Throwable) {
        }
    }
}
