/*
 * Fetches pages of icon packs, ten at a time, on the IO dispatcher. Each result, or an empty page
 * on failure, is published through a shared flow. pageNum is the only state kept between calls: a
 * fresh load resets it to 1, a load-more advances it, and a failure rolls the advance back.
 */
package com.lorvotec.shortcut.app.icons.viewmodel

import androidx.lifecycle.ViewModel
import com.lorvotec.shortcut.app.icons.api.IconApi
import com.lorvotec.shortcut.app.icons.model.IconList
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class IconsViewModel : ViewModel() {

    /**
     * With no replay or buffer, pages emitted while nothing is collecting are dropped.
     */
    private val _iconList = MutableSharedFlow<IconList?>()
    val iconList = _iconList.asSharedFlow()

    var pageNum: Int = 1

    suspend fun loadData(isLoadMore: Boolean = false) {

        withContext(Dispatchers.IO) {
            if (isLoadMore) {
                pageNum++
            } else {
                pageNum = 1
            }

            try {
                // 先从缓存取接口实例，没有则用 Retrofit 创建并放入缓存
                val className = IconApi::class.java.name
                var service: Any? = RequestManager.serviceCache?.get(className)
                val api: IconApi
                if (service != null) {
                    api = service as IconApi
                } else {
                    try {
                        service = RequestManager.retrofit?.create(IconApi::class.java)
                        if (service != null) {
                            RequestManager.serviceCache?.put(className, service)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If creation failed, service is still null here, so the cast throws and the
                    // outer catch emits an empty page.
                    api = service as IconApi
                }

                val it = api.getIcons(pageNum.toString(), "10")

                if (it.data == null) {
                    it.data = IconList(isLoadMore, false, arrayListOf())
                } else {
                    if (it.data?.list == null) {
                        it.data?.list = arrayListOf()
                    }
                }

                it.data?.isLoadMore = isLoadMore

                // Any non-empty page allows another request. For example, a page of 3 items sets
                // true, and an empty page ends paging.
                it.data?.hasLoadMore = (it.data?.list?.size ?: 0) != 0

                _iconList.emit(it.data)

            } catch (e: Exception) {
                // Undo the increment so the next load-more asks for the same page again. For
                // example, a failure on page 3 leaves pageNum at 2.
                if (pageNum > 1) {
                    pageNum--
                }

                _iconList.emit(IconList(isLoadMore, false, arrayListOf()))
            }
        }
    }
}
