/*
 * Loads pages of widgets from WidgetApi on the IO dispatcher and emits each result, or an empty
 * bean on failure, to widgetsList. pageNum is shared state that each call resets, advances or
 * steps back. Home photo lists lose widgets already in the local library, and uncategorised lists
 * are shuffled.
 */
package com.lorvotec.widget.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import api.WidgetApi
import com.lorvotec.widget.manager.WidgetManager
import com.lorvotec.widget.model.WidgetInfo
import com.lorvotec.widget.model.WidgetSize
import com.lorvotec.widget.model.WidgetsListBean
import java.util.Random
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class WidgetsListViewModel : ViewModel() {

    /**
     * There is no replay, so values emitted while no collector is active are lost.
     */
    private val _widgetsList = MutableSharedFlow<WidgetsListBean?>()
    val widgetsList: SharedFlow<WidgetsListBean?> = _widgetsList.asSharedFlow()

    /**
     * 1-based page index sent to the API as text.
     */
    var pageNum = 1

    private fun addPhotoWidgetInfo(
        photoInfoList: MutableList<WidgetInfo>,
        localInfoList: List<WidgetInfo>?
    ) {
        localInfoList?.forEach {
            if ("photo" == it.category) {
                photoInfoList.add(it)
            }
        }
    }

    /**
     * 过滤已添加widget
     */
    fun filterData(infoList: MutableList<WidgetInfo>?): Boolean {
        var isChanged = false
        if (!infoList.isNullOrEmpty()) {
            // Photo entries are gathered from the small, medium and large library buckets, each
            // indexed by its WidgetSize ordinal.
            val localInfoList =
                WidgetManager.loadWidgetLibrary()

            val photoLocalInfoList = mutableListOf<WidgetInfo>()
            addPhotoWidgetInfo(photoLocalInfoList, localInfoList[WidgetSize.SMALL.ordinal])
            addPhotoWidgetInfo(photoLocalInfoList, localInfoList[WidgetSize.MEDIUM.ordinal])
            addPhotoWidgetInfo(photoLocalInfoList, localInfoList[WidgetSize.LARGE.ordinal])

            if (photoLocalInfoList.isNotEmpty()) {
                infoList.listIterator().run {
                    while (hasNext()) {
                        val info = next()
                        // Matches use WidgetInfo equality. Removing through the iterator lets the
                        // list shrink mid-walk, and isChanged records whether anything was
                        // removed.
                        if (photoLocalInfoList.contains(info)) {
                            isChanged = true
                            try {
                                remove()
                            } catch (e: Exception) {
                            }

                        }

                    }
                }
            }
        }
        return isChanged
    }

    suspend fun loadData(
        categories: String? = null,
        isLoadMore: Boolean = false,
        isHomeList: Boolean = false
    ) {

        return withContext(Dispatchers.IO) {
            // A load-more asks for the next page, and any other call restarts at page 1.
            if (isLoadMore) {
                ++pageNum
            } else {
                pageNum = 1
            }


            try {
                val size = if ("photo" == categories) {
                    "20"
                } else {
                    "10"
                }
                // Cached service instance, created through Retrofit on first use
                val className = WidgetApi::class.java.name
                var service = RequestManager.serviceCache?.get(className)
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
                // If no service could be created, the cast throws and the catch below emits an
                // empty bean.
                val result =
                    (service as WidgetApi).listWidgets(categories, "$pageNum", size)

                // A missing body or list is replaced with an empty one, so the emitted bean always
                // has a list.
                if (result.data == null) {
                    result.data = WidgetsListBean(isLoadMore, false, categories, mutableListOf())
                } else {
                    if (result.data?.list == null) {
                        result.data?.list = mutableListOf()
                    }
                }

                result.data?.isLoadMore = isLoadMore
                // A page of 3 items gives true, and an empty page gives false.
                result.data?.hasLoadMore = (result.data?.list?.size ?: 0) != 0
                val list = (result.data?.list as MutableList<WidgetInfo>?) ?: mutableListOf()

                // list is the bean's own list, so removals reach the emitted value. The flag
                // returned by filterData is unused.
                if ("photo" == categories && isHomeList) {
                    filterData(list)
                }

                if(list.size>1){
                    // The shuffle is seeded from uptime so the order differs between loads.
                    if(categories.isNullOrBlank()){
                        list.shuffle(Random(SystemClock.uptimeMillis()))
                    }
                }

                _widgetsList.emit(result.data)
            } catch (e: Exception) {
                // A failed load-more gives back its page so the next load-more retries it. Page 1
                // is never lowered.
                if (pageNum > 1) {
                    --pageNum
                }
                _widgetsList.emit(WidgetsListBean(isLoadMore, false, categories, mutableListOf()))
            }

        }
    }
}
