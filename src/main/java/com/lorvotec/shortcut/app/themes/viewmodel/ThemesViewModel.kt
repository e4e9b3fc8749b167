/*
 * Fetches pages of themes for a category on the IO dispatcher and publishes every outcome, success
 * or failure, as a ThemeBean on a hot SharedFlow. pageNum is state shared across calls: loadData
 * moves it forward for load-more, resets it to 1 otherwise, and steps it back when a request
 * throws. The ThemeApi service is taken from RequestManager's cache, or created through Retrofit
 * and then cached.
 */
package com.lorvotec.shortcut.app.themes.viewmodel

import androidx.lifecycle.ViewModel
import app.themes.network.ThemeApi
import com.lorvotec.shortcut.app.themes.model.ThemeBean
import com.lorvotec.shortcut.common.http.RequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

class ThemesViewModel : ViewModel() {

    // 使用热流存储主题列表数据
    private val _themeList = MutableSharedFlow<ThemeBean?>()
    /**
     * With no replay and no buffer, a result emitted while nothing is collecting is dropped, so
     * collectors must subscribe before loadData runs.
     */
    val themeList: SharedFlow<ThemeBean?> = _themeList.asSharedFlow()

    var pageNum = 1

    // 异步加载主题数据
    suspend fun loadData(
        isLoadMore: Boolean = false,
        category: String,
    ) {
        withContext(Dispatchers.IO) {
            // 更新页码
            if (isLoadMore) {
                pageNum++
            } else {
                pageNum = 1
            }
            try {
                // 先从缓存取 ThemeApi 实例，没有则由 Retrofit 创建并放入缓存
                val className = ThemeApi::class.java.name
                var service: Any? = RequestManager.serviceCache?.get(className)
                if (service == null) {
                    try {
                        service = RequestManager.retrofit?.create(ThemeApi::class.java)
                        if (service != null) {
                            RequestManager.serviceCache?.put(className, service)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // If the service could not be found or created, this cast throws, and the outer
                // catch emits an empty page instead.
                val themeApi = service as ThemeApi
                val result =
                    themeApi.fetchThemeList(
                        pageNum.toString(),
                        "20",
                        category,
                    )
                if (result.data == null) {
                    result.data = ThemeBean(isLoadMore, false, mutableListOf())
                } else if (result.data?.list == null) {
                    result.data?.list = mutableListOf()
                }
                result.data?.isLoadMore = isLoadMore
                // 根据加载结果判断是否还有更多
                result.data?.hasLoadMore = ((result.data?.list?.size ?: 0) != 0)
                _themeList.emit(result.data)
            } catch (e: Exception) {
                // This undoes the increment so the next load-more asks for the same page again,
                // for example a failed page 3 sets pageNum back to 2. The guard keeps it at 1 or
                // above.
                if (pageNum > 1) pageNum--
                _themeList.emit(ThemeBean(isLoadMore, false, mutableListOf()))
            }
        }
    }
}
