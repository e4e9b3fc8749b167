/*
 * Tracks the paging state of one BaseQuickAdapter and its trailing load-more row. Once
 * checkLoadMore sees a position near the end, it moves the status to Loading and fires the
 * listener. The caller then reports back through loadMoreComplete or markEnd, which redraw the row
 * at getLoadMorePosition. The canLoad flag is shared with LoadMoreScrollCheck, which the module
 * posts to decide when loading may start again.
 */
package app.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModuleConfig

class LoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) {
    /**
     * Only Complete lets checkLoadMore fire. Loading blocks new requests until loadMoreComplete or
     * markEnd moves the status on.
     */
    private var loadMoreStatus: LoadMoreStatus = LoadMoreStatus.Complete
    private var loadMoreEnabled: Boolean = false
    private var autoLoadEnabled: Boolean = true
    private var scrollLoadEnabled: Boolean = true
    private var placeholder: BaseLoadMoreView = LoadMoreModuleConfig.defLoadMoreView
    /**
     * postScrollCheck clears this and LoadMoreScrollCheck sets it again; checkLoadMore fires only
     * while it is true.
     */
    internal var canLoad: Boolean = true
    private val preloadCount: Int = 1
    private var endPending: Boolean = false
    fun checkLoadMore(position: Int) {
        // 没有开启加载更多记载监听
        if (!autoLoadEnabled) return

        if (!canLoadMore()) {
            return
        }

        // With 10 items and preloadCount 1, positions below 9 return here, so only the last
        // position starts a load.
        if (position < adapter.itemCount - preloadCount) {
            return
        }

        // 没有初始化 或者 还在 loading
        if (loadMoreStatus != LoadMoreStatus.Complete || loadMoreStatus == LoadMoreStatus.Loading) return

        if (!canLoad) {
            return
        }

        // The status is set before the callback runs, so further positions checked in the meantime
        // are turned away.
        loadMoreStatus = LoadMoreStatus.Loading
        // Posting runs the callback in a later main-thread message; with no attached RecyclerView
        // it is called at once.
        adapter.recyclerViewOrNull?.post { listener?.onLoadMore() } ?: listener?.onLoadMore()
    }

    private var listener: OnLoadMoreListener? = null
    internal val adapter: BaseQuickAdapter<*, *> = baseQuickAdapter

    fun postScrollCheck() {
        if (!scrollLoadEnabled) {
            // Loading stays blocked until the delayed LoadMoreScrollCheck finds items lying off
            // screen.
            canLoad = false
            val recyclerView = adapter.recyclerViewOrNull ?: return
            val layoutManager: RecyclerView.LayoutManager = recyclerView.layoutManager ?: return
            if (layoutManager is LinearLayoutManager) {
                recyclerView.postDelayed(
                    LoadMoreScrollCheck(
                        this,
                        layoutManager
                    ),
                    50
                )
            } else if (layoutManager is StaggeredGridLayoutManager) {
                recyclerView.postDelayed(
                    LoadMoreScrollCheck(
                        layoutManager,
                        this
                    ),
                    50
                )
            }
        }
    }

    /**
     * The row sits after headers, data and footers: 1 header, 20 items and 0 footers give 21.
     * While the empty view shows, it returns -1.
     */
    private fun getLoadMorePosition(): Int {
        if (adapter.hasEmptyView()) {
            return -1
        }
        return adapter.headerLayoutCount + adapter.data.size + adapter.footerLayoutCount
    }

    fun canLoadMore(): Boolean {
        if (listener == null) {
            return false
        }
        if (!loadMoreEnabled) {
            return false
        }
        if (loadMoreStatus == LoadMoreStatus.End && endPending) {
            return false
        }
        // Empty data never counts as loadable, so paging needs at least one item.
        return adapter.data.isNotEmpty()
    }

    fun loadMoreComplete() {
        if (!canLoadMore()) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Complete
        // Redraws the row out of its loading look, then rechecks whether the page still allows
        // loading.
        adapter.notifyItemChanged(getLoadMorePosition())
        postScrollCheck()
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        // Comparing canLoadMore before and after the flag change means the row is inserted or
        // removed only when its visibility flips; with empty data neither happens.
        val isEnabled = canLoadMore()
        loadMoreEnabled = enabled
        val isDisEnabled = canLoadMore()

        if (isEnabled) {
            if (!isDisEnabled) {
                adapter.notifyItemRemoved(getLoadMorePosition())
            }
        } else {
            if (isDisEnabled) {
                // Resetting to Complete lets the re-shown row start a fresh load.
                loadMoreStatus = LoadMoreStatus.Complete
                adapter.notifyItemInserted(getLoadMorePosition())
            }
        }
    }

    fun setLoadMoreListener(callback: OnLoadMoreListener) {
        // The listener is set before enabling because canLoadMore is false without one, so the
        // enable step is what inserts the row.
        listener = callback
        setLoadMoreEnabled(true)
    }

    companion object {
        @JvmStatic
        fun markEnd(loadMoreModule: LoadMoreModule) {
            if (loadMoreModule.canLoadMore()) {
                // End keeps checkLoadMore from firing, while endPending false keeps canLoadMore
                // true, so the row stays to show the end state.
                loadMoreModule.endPending = false
                loadMoreModule.loadMoreStatus = LoadMoreStatus.End
                val position = loadMoreModule.getLoadMorePosition()
                loadMoreModule.adapter.notifyItemChanged(position)
            }
        }
    }
}
