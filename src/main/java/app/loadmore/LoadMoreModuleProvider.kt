package app.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

interface LoadMoreModuleProvider {
    fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreModule {
        return LoadMoreModule(baseQuickAdapter)
    }
}
