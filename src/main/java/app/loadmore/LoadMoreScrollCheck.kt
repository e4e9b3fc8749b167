/*
 * Runs once, posted with a delay by LoadMoreModule, to decide whether the module's canLoad flag
 * may be turned back on. It compares the layout manager's completely visible positions with the
 * adapter's item count. canLoad becomes true only when some items lie off screen; otherwise it
 * stays false.
 */
package app.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

// Re-enables loading when the list does not fit on a single page.
class LoadMoreScrollCheck : Runnable {
    private val loadMore: LoadMoreModule
    private val layoutManager: RecyclerView.LayoutManager

    constructor(loadMore: LoadMoreModule, layoutManager: RecyclerView.LayoutManager) {
        this.loadMore = loadMore
        this.layoutManager = layoutManager
    }

    /**
     * Both constructors store the same pair; only the argument order differs.
     */
    constructor(layoutManager: RecyclerView.LayoutManager, loadMore: LoadMoreModule) {
        this.layoutManager = layoutManager
        this.loadMore = loadMore
    }

    override fun run() {
        if (layoutManager is LinearLayoutManager) {
            val last: Int = layoutManager.findLastCompletelyVisibleItemPosition()
            val total: Int = loadMore.adapter.itemCount
            val firstComplete: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Example: with 10 items and positions 0 to 9 fully visible, last+1 equals total and
            // first is 0, so canLoad stays false.
            if (last + 1 != total || firstComplete != 0) {
                loadMore.canLoad = true
            }
        } else if (layoutManager is StaggeredGridLayoutManager) {
            val spanCount: Int = layoutManager.spanCount
            val lastPositions = IntArray(spanCount)
            layoutManager.findLastCompletelyVisibleItemPositions(lastPositions)
            // The furthest-down span decides; spans ending at 7 and 8 give 8.
            var max = -1
            for (pos in lastPositions) {
                if (pos > max) max = pos
            }
            val total: Int = loadMore.adapter.itemCount
            if (max + 1 != total) {
                loadMore.canLoad = true
            }
        }
    }

}
